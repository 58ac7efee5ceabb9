/*
 * Makes the cat run from a nearby player who is not its owner and holds a class_1829 or class_1743
 * item in either hand. method_6264 scans the world's players and stores the first match in
 * threateningPlayer. method_6266, the flee calls and method_6270 all share that field. While the
 * goal runs, each method_6268 call steers the cat 8 blocks straight away from that player. Range,
 * weapon and ownership are re-checked only on every tenth method_6266 call, and method_6270 clears
 * the state and stops navigation.
 */
package com.calsator.ai;

import java.util.EnumSet;
import java.util.UUID;

import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_1657;
import net.minecraft.class_1743;
import net.minecraft.class_1799;
import net.minecraft.class_1829;

/**
 * Cat flees when a player with a weapon approaches (unless it's their owner).
 */
public class CatWeaponFleeGoal extends class_1352 {
    
    private final class_1451 cat;
    private final double speed;

    private class_1657 threateningPlayer;
    /**
     * Counts method_6266 calls down to the next full re-check. Because method_6264 sets it to 10,
     * the first re-check falls on the tenth call.
     */
    private int checkCooldown = 0;
    
    public CatWeaponFleeGoal(class_1451 cat, double speed) {
        this.cat = cat;
        this.speed = 1.3; // Cats panic faster
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }
    
    @Override
    public boolean method_6264() {
        if (cat.method_24345()) return false;

        class_1657 player = findThreateningPlayer();
        if (player == null) return false;

        threateningPlayer = player;
        checkCooldown = 10;
        return true;
    }
    
    @Override
    public boolean method_6266() {
        if (cat.method_24345()) return false;
        if (threateningPlayer == null) return false;

        if (checkCooldown > 0) checkCooldown--;

        // Between re-checks the goal keeps running even if the player has lowered the weapon or
        // walked off. The 25.0 limit matches the one used in findThreateningPlayer.
        if (checkCooldown <= 0) {
            checkCooldown = 10;
            if (!isHoldingWeapon(threateningPlayer)) return false;
            if (cat.method_5858(threateningPlayer) > 25.0) return false;
            if (isOwner(threateningPlayer)) return false;
        }

        return true;
    }
    
    @Override
    public void method_6269() {
        runAway();
    }
    
    @Override
    public void method_6268() {
        // Re-issues the flee path on every call, not only when navigation is done, so the target
        // follows the player's movement.
        runAway();
    }
    
    @Override
    public void method_6270() {
        threateningPlayer = null;
        checkCooldown = 0;
        cat.method_5942().method_6340();
    }
    
    private class_1657 findThreateningPlayer() {
        // Returns the first qualifying player in list order, not the closest. The 25.0 limit on
        // method_5858 matches the 5.0 * 5.0 limit that ChickenWeaponPanicGoal applies to the same
        // call.
        for (class_1657 player : cat.method_37908().method_18456()) {
            if (cat.method_5858(player) > 25.0) continue;
            if (isOwner(player)) continue;
            if (isHoldingWeapon(player)) return player;
        }
        return null;
    }
    
    private boolean isOwner(class_1657 player) {
        if (!cat.method_6181()) return false;
        UUID ownerUUID = cat.method_6139();
        if (ownerUUID == null) return false;
        return ownerUUID.equals(player.method_5667());
    }
    
    private void runAway() {
        if (threateningPlayer == null) return;
        
        // Points away from the player in x and z only, scaled to length 8. For example, an offset
        // of (3, 4) gives distance 5, unit (0.6, 0.8) and a target 4.8 and 6.4 blocks further on,
        // at the cat's own height.
        double dx = cat.method_23317() - threateningPlayer.method_23317();
        double dz = cat.method_23321() - threateningPlayer.method_23321();
        double distance = Math.sqrt(dx * dx + dz * dz);
        
        // When both stand in the same column there is no direction, so no path is requested on
        // that call.
        if (distance < 0.001) return;
        
        dx /= distance;
        dz /= distance;
        
        double targetX = cat.method_23317() + dx * 8.0;
        double targetZ = cat.method_23321() + dz * 8.0;
        
        cat.method_5942().method_6337(targetX, cat.method_23318(), targetZ, speed);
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
