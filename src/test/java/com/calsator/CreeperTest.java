/*
 * Tests the blind-spot push: a creeper 8 blocks behind a player moves toward it only while the
 * player looks away and the creeper's roll allows it.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.class_1548;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class CreeperTest {
    /** A creeper 8 blocks behind its target; where the target looks is given by its yaw (0 is +z). */
    private static double creeperZAfter(float roll, float playerYaw, int ticks) {
        class_3218 world = TestWorlds.world();
        class_1548 creeper = world.spawn(new class_1548(world), 0, 0, 0);
        creeper.setRandom(new TestWorlds.Dice(roll));
        class_1657 player = TestWorlds.player(world, 0, 8, null);
        player.setRotation(playerYaw, 0);
        creeper.method_5980(player);
        TestWorlds.tick(world, ticks);
        return creeper.method_23321();
    }

    @Test
    void blindSpotCreeperClosesInAt135WhileTheTargetLooksAway() {
        // A roll of 0 and yaw 0, which is +z, away from the creeper, gives 0.25 × 1.35 per tick.
        // Over 4 ticks that is 1.35.
        assertEquals(0.25 * 1.35 * 4, creeperZAfter(0, 0, 4), 1e-9);
    }

    @Test
    void noPushWhenLookedAtOrForMostCreepers() {
        assertEquals(0, creeperZAfter(0, 180, 10));
        // Yaw 180 faces the creeper. A roll of 0.03 fails where a roll of 0 succeeds, so in
        // neither case does z leave 0.
        assertEquals(0, creeperZAfter(0.03f, 0, 10));
    }
}
