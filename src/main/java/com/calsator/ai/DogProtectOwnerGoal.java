package com.calsator.ai;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_1352;
import net.minecraft.class_1493;
import net.minecraft.class_1569;
import net.minecraft.class_1657;

/**
 * Tamed Dog Protect Owner - dogs will defend their owner
 * When a hostile mob comes within 3 blocks of their owner,
 * the dog automatically goes after it.
 */
public class DogProtectOwnerGoal extends class_1352 {
    
    private final class_1493 dog;
    private final double speed;
    private class_1309 target;
    private static final double PROTECTION_RADIUS = 3.0;
    
    public DogProtectOwnerGoal(class_1493 dog, double speed) {
        this.dog = dog;
        this.speed = speed;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }
    
    @Override
    public boolean method_6264() {
        // An untamed dog has no owner to protect.
        if (!dog.method_6181()) return false;
        
        class_1309 owner = dog.method_35057();
        if (owner == null) return false;
        
        target = findThreatNearOwner(owner);
        return target != null;
    }
    
    @Override
    public boolean method_6266() {
        if (!dog.method_5805()) return false;
        if (!dog.method_6181()) return false;
        
        class_1309 owner = dog.method_35057();
        if (owner == null) return false;
        
        if (target == null) return false;
        if (!target.method_5805()) return false;
        
        // Check if threat is still near owner
        double distance = target.method_5858(owner);
        // Squared against 3² = 9. The goal ends once the threat is more than 3 blocks from the
        // owner, even mid-chase.
        return distance <= PROTECTION_RADIUS * PROTECTION_RADIUS;
    }
    
    @Override
    public void method_6269() {
        if (target == null) return;
        
        dog.method_5988().method_6226(target, 30.0F, 30.0F);
        dog.method_5942().method_6335(target, speed);
    }
    
    @Override
    public void method_6268() {
        if (target == null) return;
        
        class_1309 owner = dog.method_35057();
        if (owner == null) return;
        
        // Check if threat is still within range of owner
        double distance = target.method_5858(owner);
        if (distance > PROTECTION_RADIUS * PROTECTION_RADIUS) {
            // Clearing target makes method_6266 return false at its next check, which ends the
            // goal.
            target = null;
            dog.method_5942().method_6340();
            return;
        }
        
        dog.method_5988().method_6226(target, 30.0F, 30.0F);
        
        // If far from threat, move closer
        if (dog.method_5858(target) > 4.0) {
            // The path is reissued only after the last one ends, so the dog keeps its current path
            // while the mob moves.
            if (dog.method_5942().method_6357()) {
                dog.method_5942().method_6335(target, speed);
            }
            return;
        }
        
        // Within striking distance - attack the threat
        dog.method_5942().method_6340();
        // Runs on every tick the dog stays within 2 blocks of the threat.
        dog.method_6121(target);
    }
    
    @Override
    public void method_6270() {
        target = null;
        dog.method_5942().method_6340();
    }
    
    /**
     * Find threatening mobs near the owner
     */
    private class_1309 findThreatNearOwner(class_1309 owner) {
        // Get all living entities within protection radius of the owner
        List<class_1309> entities = dog.method_37908().method_18467(class_1309.class,
            owner.method_5829().method_1014(PROTECTION_RADIUS));
        
        class_1309 closest = null;
        double closestDistance = Double.MAX_VALUE;
        
        for (class_1309 entity : entities) {
            // Skip owner, dog itself, and players
            if (entity == owner || entity == dog) continue;
            // Players are skipped before the hostile test, so a player never becomes a target.
            if (entity instanceof class_1657) continue;
            
            // Only target hostile mobs
            if (!(entity instanceof class_1569)) continue;
            
            if (!entity.method_5805()) continue;
            
            double distance = entity.method_5858(owner);
            // Picks the mob nearest the owner, not the one nearest the dog.
            if (distance < closestDistance) {
                closest = entity;
                closestDistance = distance;
            }
        }
        
        return closest;
    }
}
