/*
 * Tests that a bee flies to its hive when it rains and stays put otherwise. Each case gets a fresh
 * world, a bee at the origin, a hive position and 60 ticks.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4466;

import org.junit.jupiter.api.Test;

class BeeTest {
    /**
     * A new world is built on every call, so two calls in one test never share a world or weather.
     */
    private static class_4466 bee(boolean rain, class_2338 hive) {
        class_3218 world = TestWorlds.world();
        world.setRaining(rain);
        class_4466 bee = world.spawn(new class_4466(world), 0, 0, 0);
        bee.setHivePos(hive);
        TestWorlds.tick(world, 60);
        return bee;
    }

    @Test
    void inRainABeeFliesToItsHiveAndHalts() {
        class_4466 bee = bee(true, new class_2338(8, 2, 0));

        // The point (8.5, 2.5, 0.5) is the centre of the hive block at (8, 2, 0).
        assertTrue(bee.method_5649(8.5, 2.5, 0.5) <= 2.0);
        assertTrue(bee.method_5942().method_6357());
    }

    @Test
    void withoutRainOrWithoutHiveTheBeeStays() {
        assertEquals(0, bee(false, new class_2338(8, 2, 0)).method_23317());
        assertEquals(0, bee(true, null).method_23317());
    }
}
