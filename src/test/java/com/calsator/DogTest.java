/*
 * Tests that a tamed dog hides on a carpet in thunder and attacks a hostile mob near its owner but
 * never a player. The owner is at the origin and the dog 5 blocks away on z, both fresh for each
 * test.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1309;
import net.minecraft.class_1493;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_2246;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class DogTest {
    private final class_3218 world = TestWorlds.world();
    private final class_1657 owner = TestWorlds.player(world, 0, 0, null);
    private final class_1493 dog = world.spawn(new class_1493(world), 0, 0, 5);

    @Test
    void tamedDogHidesOnACarpetInThunder() {
        dog.tame(owner);
        world.setThundering(true);
        TestWorlds.set(world, 5, 0, 5, class_2246.field_10106);

        TestWorlds.tick(world, 60);
        // The carpet is at (5, 0, 5). The point checked is (5.5, 1, 5.5), and the same bound is
        // checked again after 100 more ticks.
        assertTrue(dog.method_5649(5.5, 1, 5.5) <= 2.0);
        TestWorlds.tick(world, 100);
        assertTrue(dog.method_5649(5.5, 1, 5.5) <= 2.0, "stays");
    }

    /**
     * Tames the dog, gives it 60 ticks near the owner, then reads the health of the given mob.
     */
    private float healthAfterTheDogHasSeen(class_1309 nearOwner) {
        dog.tame(owner);
        TestWorlds.tick(world, 60);
        return nearOwner.getHealth();
    }

    @Test
    void tamedDogAttacksAHostileMobNearItsOwner() {
        class_1642 zombie = world.spawn(new class_1642(world), 2, 0, 0);

        assertTrue(healthAfterTheDogHasSeen(zombie) < 20);
        assertTrue(TestWorlds.distance(dog, zombie) <= 2);
    }

    @Test
    void neverAttacksAPlayerNearItsOwner() {
        // An empty-handed player at (2, 0) must keep its health of 20.
        assertEquals(20, healthAfterTheDogHasSeen(TestWorlds.player(world, 2, 0, null)));
    }
}
