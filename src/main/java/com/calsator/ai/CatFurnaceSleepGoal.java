/*
 * Sends the cat to the nearest of three class_2246 block kinds in a box around it, and sets
 * method_16088(true) once it is within 2.5 of the point above that block. method_6264 allows at
 * most one attempt per stretch in which the world's method_8530 stays false, then rolls 10 in 100
 * on the cat's own method_6051 generator. sleepTime, drawn in method_6269, is spent by method_6268
 * both near furnacePos and on each re-path. method_6268 calls method_6270 itself when sleepTime
 * reaches zero, which nulls furnacePos and makes method_6266 return false.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

public class CatFurnaceSleepGoal extends class_1352 {
    private final class_1451 cat;
    private final double speed;
    private class_2338 furnacePos;
    private int sleepTime;
    /**
     * Cleared only on calls where method_8530 is true, and set by the first method_6264 call after
     * that.
     */
    private boolean checkedThisNight = false;
    
    private static final int SEARCH_RADIUS = 6;
    /**
     * 1200 counts, the base of the random sleepTime.
     */
    private static final int MIN_SLEEP_TIME = 20 * 60;
    /**
     * 3600 counts, so method_6269 passes a bound of 2400 to method_43048 and adds the result to
     * 1200.
     */
    private static final int MAX_SLEEP_TIME = 3 * 60 * 20;
    
    public CatFurnaceSleepGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }
    
    @Override
    public boolean method_6264() {
        // Проверяем раз за ночь
        if (this.cat.method_37908().method_8530()) {
            checkedThisNight = false;
            return false;
        }
        
        if (checkedThisNight) {
            return false;
        }
        
        // Set before the roll and the search, so a failed roll, a true method_16086 or no furnace
        // in range each use up this stretch's only attempt.
        checkedThisNight = true;
        
        // 10% шанс
        if (this.cat.method_6051().method_43048(100) >= 10) {
            return false;
        }
        
        // Работает для любых кошек
        if (this.cat.method_16086()) {
            return false;
        }
        
        // Ищем ближайшую печку
        furnacePos = findNearestFurnace();
        return furnacePos != null;
    }
    
    @Override
    public boolean method_6266() {
        if (!this.cat.method_5805()) {
            return false;
        }
        
        // Ends as soon as method_8530 turns true, even with sleepTime left.
        if (this.cat.method_37908().method_8530()) {
            return false;
        }
        
        // This null check is what ends the goal after method_6268 has spent sleepTime and called
        // method_6270.
        return furnacePos != null;
    }
    
    @Override
    public void method_6269() {
        sleepTime = MIN_SLEEP_TIME + this.cat.method_6051().method_43048(MAX_SLEEP_TIME - MIN_SLEEP_TIME);
        moveToFurnace();
    }
    
    @Override
    public void method_6268() {
        if (furnacePos == null) {
            return;
        }
        
        // Measures to one block above the found block's centre, the same point that moveToFurnace
        // paths to and findNearestFurnace ranks by.
        double distance = this.cat.method_5649(
            furnacePos.method_10263() + 0.5, 
            furnacePos.method_10264() + 1.0, 
            furnacePos.method_10260() + 0.5
        );
        
        if (distance <= 2.5) {
            this.cat.method_5942().method_6340();
            
            // Set on every call within 2.5; only method_6270 sets it back to false.
            this.cat.method_16088(true);
            
            sleepTime--;
            if (sleepTime <= 0) {
                // Calling method_6270 here nulls furnacePos, so method_6266 returns false on its
                // next check.
                method_6270();
            }
        } else {
            // A new path after one that ended short of the spot costs a count of sleepTime too, so
            // a furnace the cat cannot reach ends the goal.
            if (this.cat.method_5942().method_6357()) {
                moveToFurnace();
                sleepTime--;
                if (sleepTime <= 0) {
                    method_6270();
                }
            }
        }
    }
    
    @Override
    public void method_6270() {
        // Each step gives the same result if repeated, which matters because method_6268 calls
        // this method directly as well.
        this.cat.method_16088(false);
        this.cat.method_5942().method_6340();
        furnacePos = null;
    }
    
    private void moveToFurnace() {
        if (furnacePos == null) {
            return;
        }
        
        this.cat.method_5942().method_6337(
            furnacePos.method_10263() + 0.5,
            furnacePos.method_10264() + 1.0,
            furnacePos.method_10260() + 0.5,
            speed
        );
    }
    
    private class_2338 findNearestFurnace() {
        class_2338 catPos = this.cat.method_24515();
        class_2338 closest = null;
        double closestDistance = Double.MAX_VALUE;
        
        // Scans a full 13 by 5 by 13 box, 845 positions, with no disc filter.
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    class_2338 pos = catPos.method_10069(x, y, z);
                    
                    if (isFurnace(pos)) {
                        double distance = this.cat.method_5649(
                            pos.method_10263() + 0.5, 
                            pos.method_10264() + 1.0, 
                            pos.method_10260() + 0.5
                        );
                        
                        // A strict comparison keeps the first of equally near positions in loop
                        // order.
                        if (distance < closestDistance) {
                            closestDistance = distance;
                            closest = pos;
                        }
                    }
                }
            }
        }
        
        return closest;
    }
    
    private boolean isFurnace(class_2338 pos) {
        // Matches any of three class_2246 fields, and may read the block state up to three times
        // for one position.
        return this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_10181) ||
               this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_16333) ||
               this.cat.method_37908().method_8320(pos).method_27852(class_2246.field_16334);
    }
}
