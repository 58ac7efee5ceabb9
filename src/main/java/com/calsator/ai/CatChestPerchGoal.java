/*
 * Now and then sends the cat to the nearest class_2246.field_10034 block in a disc around it and
 * holds it on the block above. method_6264 rations the search with a countdown, then a
 * one-in-CHANCE roll, then findChest, which needs the two blocks above a candidate to pass
 * method_26215. perchTime, set in method_6269, is the budget that method_6268 spends, and
 * method_6266 ends the goal when it reaches zero. method_6270 resets the target, the timer and the
 * method_6179 flag.
 */
package com.calsator.ai;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class CatChestPerchGoal extends class_1352 {
    private final class_1451 cat;
    private final double speed;
    private class_2338 chestTarget;
    private int perchTime;
    private int checkCooldown;
    
    /**
     * One static generator is shared by every instance of this goal.
     */
    private static final Random RANDOM = new Random();
    /**
     * Counted in method_6264 calls that pass the method_6181 check: 600 calls return false, and
     * the 601st resets the countdown and rolls.
     */
    private static final int CHECK_INTERVAL = 600;
    /**
     * Any nextInt(CHANCE) result other than 0 rejects, so each roll passes with probability 1 in
     * 100.
     */
    private static final int CHANCE = 100;
    private static final int PERCH_TIME = 1200;
    private static final int SEARCH_RADIUS = 8;

    public CatChestPerchGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = speed;
        this.checkCooldown = CHECK_INTERVAL;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // This check comes before the countdown, so calls where method_6181 is false do not
        // advance checkCooldown.
        if (!this.cat.method_6181()) return false;
        
        if (checkCooldown > 0) {
            checkCooldown--;
            return false;
        }
        
        // The interval restarts before the roll. A failed roll, busy navigation or finding no
        // chest each wait a full interval again.
        checkCooldown = CHECK_INTERVAL;
        if (RANDOM.nextInt(CHANCE) != 0) return false;
        
        // The scan runs only when method_6357 is true; otherwise the interval that was just reset
        // is spent with no search.
        if (!this.cat.method_5942().method_6357()) return false;
        
        this.chestTarget = findChest();
        return this.chestTarget != null;
    }

    /**
     * Stays active while the cat walks. perchTime drops on each tick within 1.5 of the perch, and
     * on each new path after one that ended short of it, so 1200 of those end it.
     */
    @Override
    public boolean method_6266() {
        if (this.chestTarget == null) return false;
        if (!this.cat.method_5805()) return false;
        return this.perchTime > 0;
    }

    @Override
    public void method_6269() {
        this.perchTime = PERCH_TIME;
        moveToChest();
    }

    @Override
    public void method_6268() {
        if (this.chestTarget == null) return;
        
        // The perch is the block above chestTarget, the same one findChest tested with
        // method_26215.
        class_2338 perchPos = chestTarget.method_10084();
        double distance = this.cat.method_5649(
            perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5
        );
        
        // Between re-paths the cat walks without spending perchTime, so the budget counts paths
        // and calls on the perch, not elapsed time.
        if (distance > 1.5) {
            if (this.cat.method_5942().method_6357()) {
                moveToChest();
                perchTime--;
            }
            return;
        }
        
        // Inside 1.5 the cat is halted, and method_5814 snaps it to the perch centre on every
        // call, holding it there for the rest of the budget.
        this.cat.method_5942().method_6340();
        this.cat.method_5814(perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5);
        // Set again on each call here. method_6270 is the only place that resets it to false.
        this.cat.method_6179(true);
        perchTime--;
    }

    @Override
    public void method_6270() {
        this.chestTarget = null;
        // Zeroing perchTime keeps method_6266 false until method_6269 sets it again.
        this.perchTime = 0;
        this.cat.method_6179(false);
        this.cat.method_5942().method_6340();
    }

    private void moveToChest() {
        if (this.chestTarget == null) return;
        
        class_2338 perchPos = this.chestTarget.method_10084();
        this.cat.method_5942().method_6337(
            perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5,
            this.speed
        );
    }

    private class_2338 findChest() {
        class_2338 catPos = this.cat.method_24515();
        class_2338 closestChest = null;
        double closestDistance = Double.MAX_VALUE;

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    // Keeps only columns inside a horizontal disc of radius 8. For example, x=6,
                    // z=6 gives 72 > 64 and is skipped, while x=8, z=0 gives 64 and is kept. The y
                    // range -2..2 is not limited by the disc.
                    if (x * x + z * z > SEARCH_RADIUS * SEARCH_RADIUS) continue;
                    
                    class_2338 pos = catPos.method_10069(x, y, z);
                    if (this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_10034)) {
                        class_2338 perchPos = pos.method_10084();
                        if (this.cat.method_37908().method_8320(perchPos).method_26215() &&
                            this.cat.method_37908().method_8320(perchPos.method_10084()).method_26215()) {
                            
                            double distance = this.cat.method_5649(
                                perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5
                            );
                            // A strict comparison keeps the first of equally near candidates in x,
                            // y, z loop order.
                            if (distance < closestDistance) {
                                closestDistance = distance;
                                // Stores the block itself, not the perch, so callers apply
                                // method_10084 again.
                                closestChest = pos;
                            }
                        }
                    }
                }
            }
        }
        
        return closestChest;
    }
}
