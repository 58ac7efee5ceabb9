/*
 * Every so often sends the cat to the nearest block one to three levels above it that fails
 * method_26215 and has two blocks over it that pass, then keeps it still there for a random count.
 * method_6264 counts down CHECK_INTERVAL calls, rolls CHANCE in 100, requires method_6181 and
 * finished navigation, then runs findHighPlace. method_6266 stays true while a path is running,
 * and afterwards while sitTime is positive. method_6268 acts only once the path is done, and drops
 * target if the cat stopped more than 1.5 away. method_6270 clears target and sitTime but does not
 * stop navigation.
 */
package com.calsator.ai;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class CatHighPlaceGoal extends class_1352 {
    private final class_1451 cat;
    private final double speed;
    private class_2338 target;
    private int checkCooldown;
    private int sitTime;

    private static final Random RANDOM = new Random();
    /**
     * Counted in method_6264 calls. The countdown runs before the method_6181 check, so it
     * advances whatever that check would return.
     */
    private static final int CHECK_INTERVAL = 4800;
    /**
     * Out of 100: only nextInt(100) results 0 and 1 pass, a 2% chance per roll.
     */
    private static final int CHANCE = 2;
    private static final int MIN_HEIGHT = 1;
    private static final int MAX_HEIGHT = 3;
    private static final int MIN_SIT_TIME = 1200;
    private static final int MAX_SIT_TIME = 3600;
    private static final int SEARCH_RADIUS = 8;

    public CatHighPlaceGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = speed;
        this.checkCooldown = CHECK_INTERVAL;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        if (checkCooldown > 0) {
            checkCooldown--;
            return false;
        }

        // Reset before any other check, so each failure waits another full 4800 calls.
        checkCooldown = CHECK_INTERVAL;
        if (RANDOM.nextInt(100) >= CHANCE) {
            return false;
        }

        if (!this.cat.method_6181()) {
            return false;
        }

        if (!this.cat.method_5942().method_6357()) {
            return false;
        }

        this.target = findHighPlace();
        return this.target != null;
    }

    @Override
    public boolean method_6266() {
        if (!this.cat.method_5805()) {
            return false;
        }

        if (this.target == null) {
            return false;
        }

        // While navigation is still running the goal continues regardless of sitTime, and no
        // sitTime is spent.
        if (!this.cat.method_5942().method_6357()) {
            return true;
        }

        return sitTime > 0;
    }

    @Override
    public void method_6269() {
        // A bound of 2401 gives sitTime from 1200 to 3600 inclusive, since nextInt excludes its
        // bound.
        sitTime = MIN_SIT_TIME + RANDOM.nextInt(MAX_SIT_TIME - MIN_SIT_TIME + 1);
        moveToTarget();
    }

    @Override
    public void method_6268() {
        // sitTime counts down only once the path is done; from then on the cat is halted every
        // tick. A path that ended away from the high place drops it, which ends the goal.
        if (!this.cat.method_5942().method_6357()) {
            return;
        }

        // Measures to one block above the target's centre, the point moveToTarget paths to.
        double distance = this.cat.method_5649(
            target.method_10263() + 0.5, target.method_10264() + 1.0, target.method_10260() + 0.5
        );
        // A path that finished more than 1.5 away nulls target, and method_6266 then returns
        // false.
        if (distance > 1.5) {
            this.target = null;
            return;
        }

        // Halting navigation on every call keeps method_6357 true, so later calls get past the
        // first check and keep counting down.
        this.cat.method_5942().method_6340();

        // sitTime never drops below zero; at zero method_6266 ends the goal.
        if (sitTime > 0) {
            sitTime--;
        }
    }

    @Override
    public void method_6270() {
        // Navigation is not stopped, so a path from moveToTarget may still be running after the
        // goal ends.
        this.target = null;
        this.sitTime = 0;
    }

    private class_2338 findHighPlace() {
        class_2338 catPos = this.cat.method_24515();
        class_2338 bestPlace = null;
        double bestDistance = Double.MAX_VALUE;

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            // Only levels 1 to 3 above the cat's block are scanned, inside the same radius-8 disc
            // as the chest search.
            for (int y = MIN_HEIGHT; y <= MAX_HEIGHT; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    if (x * x + z * z > SEARCH_RADIUS * SEARCH_RADIUS) {
                        continue;
                    }

                    class_2338 pos = catPos.method_10069(x, y, z);

                    if (isValidHighPlace(pos)) {
                        double distance = this.cat.method_5649(
                            pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5
                        );

                        if (distance < bestDistance) {
                            bestDistance = distance;
                            bestPlace = pos;
                        }
                    }
                }
            }
        }

        return bestPlace;
    }

    private boolean isValidHighPlace(class_2338 pos) {
        // The block must fail method_26215 while the two blocks above it pass, which leaves room
        // to stand on top.
        if (this.cat.method_37908().method_8320(pos).method_26215()) {
            return false;
        }

        class_2338 above = pos.method_10084();
        if (!this.cat.method_37908().method_8320(above).method_26215()) {
            return false;
        }

        class_2338 twoAbove = pos.method_10086(2);
        if (!this.cat.method_37908().method_8320(twoAbove).method_26215()) {
            return false;
        }

        // Two block kinds are rejected by identity even when the other tests pass. field_10382 is
        // the same field CatWaterAvoidGoal.isWater checks.
        if (this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_10382)) {
            return false;
        }
        if (this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_10164)) {
            return false;
        }

        return true;
    }

    private void moveToTarget() {
        if (target == null) return;

        this.cat.method_5942().method_6337(
            target.method_10263() + 0.5,
            target.method_10264() + 1.0,
            target.method_10260() + 0.5,
            this.speed
        );
    }
}
