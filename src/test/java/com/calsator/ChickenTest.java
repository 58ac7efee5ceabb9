/*
 * Tests the chicken's reactions to a nearby player, a fox and rain, and its fence perching. Each
 * test gets a fresh world and a chicken at the origin. Positions are asserted after a fixed number
 * of ticks, or after tickUntil for the goal's rare rolls.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1428;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_4019;

import org.junit.jupiter.api.Test;

class ChickenTest {
    private final class_3218 world = TestWorlds.world();
    private final class_1428 chicken = world.spawn(new class_1428(world), 0, 0, 0);

    @Test
    void panicsAtAnArmedPlayer() {
        class_1657 player = TestWorlds.player(world, -2, 0, class_1802.field_8371);

        TestWorlds.tick(world, 60);

        assertTrue(chicken.method_23317() > 5);
        assertTrue(TestWorlds.distance(chicken, player) > 5);
    }

    @Test
    void onlyTheClosestPlayerCounts() {
        // The empty-handed player at x -1 is closer than the armed one at x -3, so the chicken
        // must not react at all.
        TestWorlds.player(world, -1, 0, null);
        TestWorlds.player(world, -3, 0, class_1802.field_8371);

        TestWorlds.tick(world, 60);

        assertEquals(0, chicken.method_23317());
    }

    @Test
    void fleesALiveFox8To12Blocks() {
        world.spawn(new class_4019(world), 3, 0, 0);

        TestWorlds.tick(world, 1);
        // After one tick the target is read only when method_6357 is false; otherwise it is left
        // null, and the assertion fails.
        class_243 target = chicken.method_5942().method_6357() ? null : chicken.method_5942().getTarget();

        // The fox is at x 3, so the escape point must lie 8 to 12 blocks on the other side, at x
        // -8 to -12.
        assertTrue(target != null && target.field_1352 <= -8 && target.field_1352 >= -12, "escape point 8 to 12 away");
        TestWorlds.tick(world, 60);
        assertTrue(chicken.method_23317() < -5);
    }

    @Test
    void ignoresADeadFox() {
        class_4019 fox = world.spawn(new class_4019(world), 3, 0, 0);
        // The fox takes 100 from method_5643 before the first tick.
        fox.method_5643(fox.method_48923().method_48812(fox), 100);

        TestWorlds.tick(world, 20);

        assertEquals(0, chicken.method_23317());
    }

    @Test
    void climbsToHigherGroundInRain() {
        world.setRaining(true);
        TestWorlds.set(world, 3, 0, 0, class_2246.STONE);

        TestWorlds.tick(world, 40);

        // (3.5, 1, 0.5) is the top centre of the stone placed at (3, 0, 0).
        assertTrue(chicken.method_5649(3.5, 1, 0.5) <= 2.0);
        assertTrue(chicken.method_23318() > 0);
    }

    @Test
    void perchesOnAFence() {
        TestWorlds.set(world, 3, 0, 0, class_2246.OAK_FENCE);

        // One roll in 25 a tick, from the goal's own generator.
        TestWorlds.tickUntil(world, 5000, () -> chicken.method_23318() == 1);
        assertEquals(3.5, chicken.method_23317());

        // Once the chicken has reached y 1 at x 3.5, it must still be there after 99 more ticks.
        TestWorlds.tick(world, 99);
        assertEquals(3.5, chicken.method_23317());
        assertEquals(1, chicken.method_23318());
    }

    @Test
    void givesUpAFenceItCannotReach() {
        TestWorlds.pen(world);
        TestWorlds.set(world, 4, 0, 0, class_2246.OAK_FENCE);

        // The pen walls are at ±2, so the fence at x 4 is out of reach.
        TestWorlds.givesUpWhatItCannotReach(world, chicken, 5000);
    }
}
