package com.calsator.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_243;

/**
 * Creeper Blind Spot - creepers approach faster while their target player
 * is not looking at them.
 *
 * Only applies to about 3% of creepers.
 */
public class CreeperBlindSpotGoal extends class_1352 {

    private final class_1548 creeper;
    private class_1657 target;
    private final boolean blindSpotCreeper;
    private static final double MAX_DISTANCE = 12.0; // 12 blocks
    private static final double NORMAL_SPEED = 1.0;
    private static final double BOOST_SPEED = 1.35; // boost while the player is not looking

    public CreeperBlindSpotGoal(class_1548 creeper) {
        this.creeper = creeper;
        // Roll once per creeper whether it gets this behaviour
        blindSpotCreeper = creeper.method_6051().method_43057() < 0.03f;
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // The roll is kept in a final field, so a creeper that failed it never runs this goal.
        if (!blindSpotCreeper) return false;

        // Only a player target counts; any other target, or none, leaves the goal idle.
        if (creeper.method_5968() instanceof class_1657 player) {
            if (!player.method_5805()) return false;
            // Squared distance against 12² = 144.
            if (creeper.method_5858(player) > MAX_DISTANCE * MAX_DISTANCE) return false;
            target = player;
            return true;
        }
        return false;
    }

    @Override
    public boolean method_6266() {
        if (!blindSpotCreeper) return false;
        if (target == null) return false;
        if (!target.method_5805()) return false;
        // Any change of target after start is ignored; the goal keeps chasing the stored player
        // until that player dies or moves beyond 12 blocks.
        return creeper.method_5858(target) <= MAX_DISTANCE * MAX_DISTANCE;
    }

    @Override
    public void method_6269() {
        // Movement is handled every tick
    }

    @Override
    public void method_6268() {
        if (target == null) return;

        // Path and speed are reissued every tick, so the speed switches as soon as the player
        // turns.
        boolean playerLooking = isPlayerLookingAtCreeper();

        if (!playerLooking) {
            // Player is not looking - move towards them faster
            creeper.method_5942().method_6335(target, BOOST_SPEED);
        } else {
            // Normal speed while the player is looking
            creeper.method_5942().method_6335(target, NORMAL_SPEED);
        }
    }

    private boolean isPlayerLookingAtCreeper() {
        if (target == null) return false;

        class_243 look = target.method_5828(1.0f).method_1029();
        // Both vectors are normalised, so the dot product is the cosine of the angle between the
        // view and the creeper's direction.
        class_243 toCreeper = creeper.method_19538().method_1020(target.method_19538()).method_1029();

        double dot = look.method_1026(toCreeper);
        return dot > 0.55; // creeper within roughly 57° of the view direction
    }

    @Override
    public void method_6270() {
        target = null;
        creeper.method_5942().method_6340();
    }
}
