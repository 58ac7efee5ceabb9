/*
 * Makes the chicken flee from the nearest class_4019 found within an 8-block region whose
 * method_5805 is true. method_6264 stores that entity in fox and computes a first escape point,
 * and method_6269 paths there. method_6268 recomputes and re-paths whenever the navigation's
 * method_6357 is true, and also on a 1-in-20 roll. chooseEscapePoint writes targetX/Y/Z and
 * runAway only reads them, so the point must be chosen before any path is requested. The goal ends
 * when the entity's method_5805 turns false or it moves beyond 8 blocks; method_6270 then clears
 * fox and stops navigation.
 */
package com.calsator.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_4019;

/**
 * Chicken flees from foxes with increased panic
 * Chickens are natural prey for foxes
 */
public class ChickenFoxPanicGoal extends class_1352 {
    
    private final class_1428 chicken;
    private final double speed;
    private class_4019 fox;
    
    /**
     * Escape point written by chooseEscapePoint and read by runAway. It stays fixed between
     * re-picks even while both animals move.
     */
    private double targetX;
    private double targetY;
    private double targetZ;
    
    private static final Random RANDOM = new Random();
    private static final double DETECTION_RADIUS = 8.0;
    
    public ChickenFoxPanicGoal(class_1428 chicken, double speed) {
        this.chicken = chicken;
        this.speed = 1.3; // Faster panic than following
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // Find nearby foxes
        List<class_4019> nearbyFoxes = chicken.method_37908().method_18467(class_4019.class,
            chicken.method_5829().method_1014(DETECTION_RADIUS));
        
        if (nearbyFoxes.isEmpty()) {
            return false;
        }
        
        // Find closest fox
        class_4019 nearestFox = null;
        double nearestDistance = Double.MAX_VALUE;
        
        // Entries whose method_5805 is false are skipped. If none remain, nearestFox stays null
        // and the goal does not start.
        for (class_4019 foxEntity : nearbyFoxes) {
            if (!foxEntity.method_5805()) continue;
            
            double distance = chicken.method_5858(foxEntity);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestFox = foxEntity;
            }
        }
        
        if (nearestFox == null) {
            return false;
        }
        
        this.fox = nearestFox;
        chooseEscapePoint();
        return true;
    }
    
    @Override
    public boolean method_6266() {
        if (fox == null) {
            return false;
        }
        
        if (!fox.method_5805()) {
            return false;
        }
        
        // Continue panicking while the fox is still close
        double distance = chicken.method_5858(fox);
        // method_5858 is compared with the radius squared, so the goal still continues at exactly
        // 8.0.
        return distance <= DETECTION_RADIUS * DETECTION_RADIUS;
    }
    
    @Override
    public void method_6269() {
        runAway();
    }
    
    @Override
    public void method_6268() {
        if (fox == null) {
            return;
        }
        
        // Select new escape point if we've reached current one
        if (chicken.method_5942().method_6357() || RANDOM.nextInt(20) == 0) {
            // The random 1-in-20 re-pick changes the route now and then even before navigation
            // ends, keeping the flight path uneven.
            chooseEscapePoint();
            runAway();
        }
    }
    
    @Override
    public void method_6270() {
        fox = null;
        chicken.method_5942().method_6340();
    }
    
    private void chooseEscapePoint() {
        if (fox == null) {
            return;
        }
        
        // Run away in opposite direction with randomness
        double dx = chicken.method_23317() - fox.method_23317();
        double dz = chicken.method_23321() - fox.method_23321();
        
        double distance = Math.sqrt(dx * dx + dz * dz);
        // When both share the same x and z, a random angle supplies the unit direction instead.
        if (distance < 0.001) {
            // Avoid division by zero
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            dx = Math.cos(angle);
            dz = Math.sin(angle);
        } else {
            dx /= distance;
            dz /= distance;
        }
        
        // Escape distance with randomness for unpredictability
        double escapeDistance = DETECTION_RADIUS + RANDOM.nextDouble() * 4;
        
        // The target lies 8 to 12 blocks from the chicken. For example, an entity 4 blocks behind
        // along x with a roll of 0.5 gives dx 1 and escapeDistance 10, so targetX is 10 beyond the
        // chicken and targetZ is unchanged.
        targetX = chicken.method_23317() + dx * escapeDistance;
        targetY = chicken.method_23318();
        targetZ = chicken.method_23321() + dz * escapeDistance;
    }
    
    private void runAway() {
        // Uses whatever point was last computed. method_6264 has already set it before method_6269
        // calls this.
        chicken.method_5942().method_6337(targetX, targetY, targetZ, speed);
    }
}
