/*
 * Makes the chicken run from the player that method_18460 returns within 5 blocks, if that player
 * holds a class_1829 or class_1743 item in either hand. method_6264 stores the player in
 * threateningPlayer, which the continue check, the flee calls and method_6270 share. Fleeing aims
 * 8 blocks straight away from the player, and method_6268 re-issues that path only when the
 * navigation's method_6357 is true. Weapon and range are re-checked once every 20 method_6266
 * calls rather than on every call.
 */
package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1829;

/**
 * Chicken runs away in panic when a player holds a weapon nearby
 * Detects swords and axes
 */
public class ChickenWeaponPanicGoal extends class_1352 {
    
    private final class_1428 chicken;
    private final double speed;
    private class_1657 threateningPlayer;
    /**
     * Set to 20 at start and after each re-check, so re-checks land on every twentieth method_6266
     * call.
     */
    private int checkCooldown = 0;
    
    private static final double DETECTION_RADIUS = 5.0;
    private static final double ESCAPE_DISTANCE = 8.0;
    
    public ChickenWeaponPanicGoal(class_1428 chicken, double speed) {
        this.chicken = chicken;
        this.speed = 1.3; // Increased panic speed
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        // Check if the closest player nearby holds a weapon
        class_1657 player = chicken.method_37908().method_18460(chicken, DETECTION_RADIUS);
        if (player == null) {
            return false;
        }
        
        if (!isHoldingWeapon(player)) {
            return false;
        }
        
        threateningPlayer = player;
        checkCooldown = 20;
        return true;
    }
    
    @Override
    public boolean method_6266() {
        if (threateningPlayer == null) {
            return false;
        }
        
        if (checkCooldown > 0) {
            checkCooldown--;
        }
        
        // Only check distance/safety periodically
        if (checkCooldown <= 0) {
            // Between re-checks the goal continues even if the weapon is lowered or the player
            // moves away. Unlike the cat's goal, an owner is not excluded here.
            checkCooldown = 20;
            
            // Stop if player put away weapon
            if (!isHoldingWeapon(threateningPlayer)) {
                return false;
            }
            
            // Stop if player is too far away
            if (chicken.method_5858(threateningPlayer) > DETECTION_RADIUS * DETECTION_RADIUS) {
                return false;
            }
        }
        
        return true;
    }
    
    @Override
    public void method_6269() {
        runAway();
    }
    
    @Override
    public void method_6268() {
        // Re-paths only after the earlier path has ended, so the escape point is not recomputed on
        // every call.
        if (chicken.method_5942().method_6357()) {
            runAway();
        }
    }
    
    @Override
    public void method_6270() {
        threateningPlayer = null;
        checkCooldown = 0;
        chicken.method_5942().method_6340();
    }
    
    private void runAway() {
        if (threateningPlayer == null) {
            return;
        }
        
        // Uses a unit vector away from the player in x and z, times 8. For example, an offset of
        // (0, 2) gives unit (0, 1), so the target is 8 further along z at the chicken's own
        // height.
        double dx = chicken.method_23317() - threateningPlayer.method_23317();
        double dz = chicken.method_23321() - threateningPlayer.method_23321();
        
        double distance = Math.sqrt(dx * dx + dz * dz);
        // In the same column there is no direction, so nothing is requested; method_6268 tries
        // again the next time navigation has ended.
        if (distance < 0.001) {
            return;
        }
        
        dx /= distance;
        dz /= distance;
        
        double targetX = chicken.method_23317() + dx * ESCAPE_DISTANCE;
        double targetZ = chicken.method_23321() + dz * ESCAPE_DISTANCE;
        
        chicken.method_5942().method_6337(targetX, chicken.method_23318(), targetZ, speed);
    }
    
    private static boolean isHoldingWeapon(class_1657 player) {
        class_1799 mainHand = player.method_6047();
        class_1799 offHand = player.method_6079();
        
        // A match in either hand is enough.
        return isWeapon(mainHand) || isWeapon(offHand);
    }
    
    private static boolean isWeapon(class_1799 item) {
        return item.method_7909() instanceof class_1829 || 
               item.method_7909() instanceof class_1743;
    }
}
