/*
 * While the world's method_8419 is true, sends the chicken to a standable spot 1 to 5 blocks above
 * its own block level and within 10 blocks horizontally. findHighGround scores every candidate and
 * returns the best, which is stored in target. method_6269 paths to target, and method_6268
 * searches again and re-paths whenever the navigation's method_6357 is true. The goal ends when
 * method_8419 turns false, target is null, or the chicken comes within 2.0 by method_5649 of the
 * target's centre. method_6270 clears target and stops navigation.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_2338;

/**
 * Chickens seek high ground during thunderstorms for safety
 */
public class ChickenHighGroundGoal extends class_1352 {
    
    private final class_1428 chicken;
    private final double speed;
    /**
     * Set by method_6264 and replaced by each re-search in method_6268. A failed re-search leaves
     * it null, which ends the goal on the next method_6266 call.
     */
    private class_2338 target;
    
    private static final int SEARCH_RADIUS = 10;
    private static final int MAX_HEIGHT = 5;
    
    public ChickenHighGroundGoal(class_1428 chicken, double speed) {
        this.chicken = chicken;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // Only during thunderstorm
        if (!chicken.method_37908().method_8419()) {
            return false;
        }
        
        target = findHighGround();
        return target != null;
    }
    
    @Override
    public boolean method_6266() {
        // Continue only during thunderstorm
        if (!chicken.method_37908().method_8419()) {
            return false;
        }
        
        if (target == null) {
            return false;
        }
        
        // Stop if we're close to target
        double distance = chicken.method_5649(target.method_10263() + 0.5, 
            target.method_10264(), target.method_10260() + 0.5);
        // The x and z coordinates get 0.5 added so the distance is measured to the block centre,
        // the same point moveToHighGround paths to.
        return distance > 2.0;
    }
    
    @Override
    public void method_6269() {
        moveToHighGround();
    }
    
    @Override
    public void method_6268() {
        if (target == null) {
            return;
        }
        
        // Find a new target once navigation has stopped
        if (chicken.method_5942().method_6357()) {
            // Scores depend on the chicken's current position, so a re-search may pick a different
            // spot than before.
            target = findHighGround();
            if (target != null) {
                moveToHighGround();
            }
        }
    }
    
    @Override
    public void method_6270() {
        target = null;
        chicken.method_5942().method_6340();
    }
    
    private void moveToHighGround() {
        if (target != null) {
            chicken.method_5942().method_6337(
                target.method_10263() + 0.5, target.method_10264(), target.method_10260() + 0.5,
                speed
            );
        }
    }
    
    /**
     * Find a high ground position within search radius
     */
    private class_2338 findHighGround() {
        class_2338 chickenPos = chicken.method_24515();
        class_2338 bestPosition = null;
        double bestScore = Double.MAX_VALUE;
        
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                // Skips columns outside the circle of radius 10. For example, x 7 and z 8 give
                // 113, which is more than 100.
                if (x * x + z * z > SEARCH_RADIUS * SEARCH_RADIUS) {
                    continue;
                }
                
                // Check positions above the chicken's level
                for (int heightOffset = 1; heightOffset <= MAX_HEIGHT; heightOffset++) {
                    // groundPos is where the chicken would stand: floorPos below must pass
                    // method_26234, and groundPos and the block above it must pass method_26215.
                    class_2338 groundPos = chickenPos.method_10069(x, heightOffset, z);
                    class_2338 floorPos = groundPos.method_10074();
                    
                    // Check if position is valid (solid ground, air above)
                    if (chicken.method_37908().method_8320(floorPos).method_26234(chicken.method_37908(), floorPos) &&
                        chicken.method_37908().method_8320(groundPos).method_26215() &&
                        chicken.method_37908().method_8320(groundPos.method_10084()).method_26215()) {
                        
                        // Prefer higher positions
                        if (groundPos.method_10264() > chickenPos.method_10264()) {
                            double distance = chicken.method_5649(
                                groundPos.method_10263() + 0.5, groundPos.method_10264(), groundPos.method_10260() + 0.5);
                            
                            // Adjust score based on height (higher is better)
                            double heightBonus = (groundPos.method_10264() - chickenPos.method_10264()) * 0.25;
                            // Lower scores win, and each block of height takes off 0.25. For
                            // example, a spot 9.0 away and 4 blocks up scores 8.0, beating a spot
                            // 8.5 away and 1 block up, which scores 8.25.
                            double score = distance - heightBonus;
                            
                            // Strict less-than means a tie keeps the candidate found earlier in
                            // loop order.
                            if (score < bestScore) {
                                bestScore = score;
                                bestPosition = groundPos;
                            }
                        }
                    }
                }
            }
        }
        
        // Null when no column holds a valid spot, which stops the goal from starting.
        return bestPosition;
    }
}
