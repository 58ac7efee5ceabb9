package com.calsator.ai;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_2338;
import net.minecraft.class_2354;

/**
 * Chicken Fence Perch - chickens occasionally seek nearby fences
 * and perch on top of them.
 */
public class ChickenFencePerchGoal extends class_1352 {
    
    private final class_1428 chicken;
    private final double speed;
    private class_2338 fenceTarget;
    private int perchTime;
    
    private static final Random RANDOM = new Random();
    private static final int SEARCH_RADIUS = 8;
    private static final int MIN_PERCH_TIME = 100; // 5 seconds
    private static final int MAX_PERCH_TIME = 240; // 12 seconds
    
    public ChickenFencePerchGoal(class_1428 chicken, double speed) {
        this.chicken = chicken;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // Only 4% chance
        if (RANDOM.nextInt(100) >= 4) {
            return false;
        }
        
        // Don't interrupt other movement
        if (!chicken.method_5942().method_6357()) {
            return false;
        }
        
        // Find nearby fence
        fenceTarget = findFence();
        return fenceTarget != null;
    }
    
    @Override
    public boolean method_6266() {
        if (fenceTarget == null) {
            return false;
        }
        
        // Stop if chicken is no longer alive
        if (!chicken.method_5805()) {
            return false;
        }
        
        // perchTime counts down in method_6268 once the chicken is perched, and for each new path
        // after one that ended short of the perch, so walking does not shorten the perch but a
        // fence it cannot reach ends the goal.
        return perchTime > 0;
    }
    
    @Override
    public void method_6269() {
        // nextInt excludes its bound, so a perch lasts 100 to 239 ticks.
        perchTime = MIN_PERCH_TIME + RANDOM.nextInt(MAX_PERCH_TIME - MIN_PERCH_TIME);
        moveToFence();
    }
    
    @Override
    public void method_6268() {
        if (fenceTarget == null) {
            return;
        }
        
        // Check if we reached the fence
        class_2338 perchPos = fenceTarget.method_10084();
        // Measured to the centre of the block above the fence, the same point moveToFence paths
        // to.
        double distance = chicken.method_5649(perchPos.method_10263() + 0.5, 
            perchPos.method_10264(), perchPos.method_10260() + 0.5);
        
        if (distance > 1.5) {
            // Still moving to perch
            if (chicken.method_5942().method_6357()) {
                moveToFence();
                perchTime--;
            }
            return;
        }
        
        // Perching on the fence
        // Stay still and close to the fence
        chicken.method_5942().method_6340();
        chicken.method_5814(perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5);
        
        perchTime--;
        
        // Occasional preening behavior
        if (RANDOM.nextInt(20) == 0) {
            // Look around
            chicken.method_5988().method_20248(
                chicken.method_23317() + RANDOM.nextDouble() * 2 - 1,
                chicken.method_23318(),
                chicken.method_23321() + RANDOM.nextDouble() * 2 - 1
            );
        }
    }
    
    @Override
    public void method_6270() {
        fenceTarget = null;
        perchTime = 0;
        chicken.method_5942().method_6340();
    }
    
    private void moveToFence() {
        if (fenceTarget == null) {
            return;
        }
        
        // Move to the block above the fence
        class_2338 perchPos = fenceTarget.method_10084();
        chicken.method_5942().method_6337(
            perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5,
            speed
        );
    }
    
    /**
     * Find the closest fence block within search radius that has free space above it
     */
    private class_2338 findFence() {
        class_2338 chickenPos = chicken.method_24515();
        class_2338 bestFence = null;
        double bestDistance = Double.MAX_VALUE;
        
        // Scans x and z in -8..8 and y in -2..2, trimmed to a circle of radius 8. That gives 197
        // columns times 5 heights, 985 positions. On equal distances the first one found is kept.
        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int y = -2; y <= 2; y++) {
                for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                    if (x * x + z * z > SEARCH_RADIUS * SEARCH_RADIUS) {
                        continue;
                    }
                    
                    class_2338 pos = chickenPos.method_10069(x, y, z);
                    if (chicken.method_37908().method_8320(pos).method_26204() instanceof class_2354) {
                        class_2338 perchPos = pos.method_10084();
                        
                        // Check if there's space to perch
                        if (chicken.method_37908().method_8320(perchPos).method_26215() &&
                            chicken.method_37908().method_8320(perchPos.method_10084()).method_26215()) {
                            
                            double distance = chicken.method_5649(
                                perchPos.method_10263() + 0.5, perchPos.method_10264(), perchPos.method_10260() + 0.5);
                            
                            if (distance < bestDistance) {
                                bestDistance = distance;
                                // Stores the fence block itself; callers use the block above it as
                                // the perch.
                                bestFence = pos;
                            }
                        }
                    }
                }
            }
        }
        
        return bestFence;
    }
}
