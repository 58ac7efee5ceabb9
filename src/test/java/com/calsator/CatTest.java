/*
 * Tests the cat goals one behaviour at a time: fleeing an axe, hiding in thunder, leaving water,
 * perching, climbing and sleeping by a furnace. Each test gets a new instance, so the world and
 * the cat at the origin are fresh every time. The cat's Dice fixes its rolls. TestWorlds.tickUntil
 * gives rare rolls of the mod's own generators enough ticks.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1304;
import net.minecraft.class_1451;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class CatTest {
    private final class_3218 world = TestWorlds.world();
    /**
     * The cat is spawned at the origin, standing on the stone floor at y 0.
     */
    private final class_1451 cat = world.spawn(new class_1451(world), 0, 0, 0);

    /**
     * Spawns an empty-handed player at (-10, -10) and tames the cat to it. Only the tests that
     * need a tamed cat call this.
     */
    private class_1657 owner() {
        class_1657 owner = TestWorlds.player(world, -10, -10, null);
        cat.tame(owner);
        return owner;
    }

    @Test
    void fleesAPlayerWithAnAxeInTheOffHand() {
        class_1657 player = TestWorlds.player(world, -2, 0, null);
        // The item goes into the OFFHAND slot, whereas TestWorlds.player fills field_6173.
        player.method_5673(class_1304.OFFHAND, new class_1799(class_1802.field_8475));

        TestWorlds.tick(world, 40);

        // The cat starts at x 0 and the player at x -2, so fleeing straight away shows up as a
        // growing x.
        assertTrue(cat.method_23317() > 3, "moved straight away from the player");
        assertTrue(TestWorlds.distance(cat, player) > 5);
    }

    @Test
    void doesNotFleeItsOwnerNorWhileSitting() {
        // The owner holds field_8371, the item other tests use for an armed player, so this checks
        // that the owner is spared even when armed.
        class_1657 owner = TestWorlds.player(world, -2, 0, class_1802.field_8371);
        cat.tame(owner);
        TestWorlds.tick(world, 20);
        assertEquals(0, cat.method_23317());

        // A second world keeps the untamed sitting cat apart from this test's tamed cat.
        class_3218 other = TestWorlds.world();
        class_1451 sitting = other.spawn(new class_1451(other), 0, 0, 0);
        sitting.setSitting(true);
        TestWorlds.player(other, -2, 0, class_1802.field_8371);
        TestWorlds.tick(other, 20);
        assertEquals(0, sitting.method_23317());
    }

    @Test
    void tamedCatWalksToABedInThunder() {
        owner();
        world.setThundering(true);
        TestWorlds.set(world, 8, 0, 0, class_2246.RED_BED);

        TestWorlds.tick(world, 60);

        assertTrue(cat.method_5649(8.5, 0, 0.5) <= 6.25 + 0.5);
    }

    @Test
    void untamedCatIgnoresThunder() {
        world.setThundering(true);
        TestWorlds.set(world, 8, 0, 0, class_2246.RED_BED);

        TestWorlds.tick(world, 60);

        assertEquals(0, cat.method_23317());
    }

    @Test
    void movesToDryGroundAwayFromWater() {
        // The water block sits at (2, 0, 0), and the assertion measures from (2.5, 0, 0.5).
        TestWorlds.set(world, 2, 0, 0, class_2246.field_10382);

        TestWorlds.tick(world, 100);

        assertTrue(cat.method_5649(2.5, 0, 0.5) > 16, "more than 4 blocks from the water");
        assertFalse(cat.method_5799());
    }

    @Test
    void leavesTheWaterSideWhenNoGroundLiesStraightAway() {
        // The water sits at x -1. The loop then removes the floor for x 3 to 12 over the whole z
        // range, so the cat cannot escape by going straight along +x.
        cat.method_5814(0.5, 0, 0.5);
        TestWorlds.set(world, -1, 0, 0, class_2246.field_10382);
        for (int x = 3; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) TestWorlds.set(world, x, -1, z, class_2246.AIR);
        }

        TestWorlds.tick(world, 100);

        assertTrue(cat.method_5649(-0.5, 0, 0.5) > 16, "more than 4 blocks from the water");
    }

    @Test
    void tamedCatPerchesOnAChestFor1200Ticks() {
        owner();
        TestWorlds.set(world, 3, 0, 0, class_2246.field_10034);

        // One roll in 100 every 600 ticks, from the goal's own generator.
        TestWorlds.tickUntil(world, 1_300_000, cat::isInSittingPose);
        // The chest is at (3, 0, 0), so x 3.5 and y 1 put the cat on top of it.
        assertEquals(3.5, cat.method_23317());
        assertEquals(1, cat.method_23318());

        // Sitting is first seen at some tick t. After 1190 more ticks the cat still sits; after
        // 1210 it has stood up, which brackets the 1200-tick perch.
        TestWorlds.tick(world, 1190);
        assertTrue(cat.isInSittingPose());
        TestWorlds.tick(world, 20);
        assertFalse(cat.isInSittingPose());
    }

    @Test
    void givesUpAChestItCannotReach() {
        owner();
        TestWorlds.pen(world);
        TestWorlds.set(world, 4, 0, 0, class_2246.field_10034);

        // The pen walls are at ±2, so the chest at x 4 lies outside it.
        TestWorlds.givesUpWhatItCannotReach(world, cat, 1_300_000);
    }

    @Test
    void climbsOntoAHighPlaceAndStays() {
        owner();
        // The stone is at y 1, and standing on it puts the cat at y 2, which is the condition
        // waited for below.
        TestWorlds.set(world, 3, 1, 0, class_2246.STONE);

        // Two rolls in 100 every 4800 ticks, from the goal's own generator.
        TestWorlds.tickUntil(world, 5_000_000, () -> cat.method_23318() == 2);
        assertEquals(3.5, cat.method_23317());

        // After 1000 more ticks the cat must still be at the same x and y.
        TestWorlds.tick(world, 1000);
        assertEquals(3.5, cat.method_23317());
        assertEquals(2, cat.method_23318());
    }

    @Test
    void sleepsAboveAFurnaceAtNight() {
        world.setTimeOfDay(13000);
        // Dice(0) makes every roll of the cat's generator return 0.
        cat.setRandom(new TestWorlds.Dice(0));
        TestWorlds.set(world, 3, 0, 0, class_2246.field_16334);

        TestWorlds.tick(world, 40);

        assertTrue(cat.method_16086());
        assertTrue(cat.method_5649(3.5, 1, 0.5) <= 2.5);
    }

    @Test
    void givesUpAFurnaceItCannotReach() {
        world.setTimeOfDay(13000);
        cat.setRandom(new TestWorlds.Dice(0));
        TestWorlds.pen(world);
        TestWorlds.set(world, 4, 0, 0, class_2246.field_10181);

        // Here TestWorlds.givesUpWhatItCannotReach has only 40 ticks for the goal to start,
        // because Dice(0) makes the start roll succeed.
        TestWorlds.givesUpWhatItCannotReach(world, cat, 40);
    }

    @Test
    void triesOnceANight() {
        world.setTimeOfDay(13000);
        // The rolls come out 0.99 first and then 0 forever, so the first night's roll fails and
        // every later roll succeeds.
        TestWorlds.Dice dice = new TestWorlds.Dice(0.99f, 0);
        cat.setRandom(dice);
        TestWorlds.set(world, 3, 0, 0, class_2246.field_10181);

        TestWorlds.tick(world, 200);
        assertFalse(cat.method_16086(), "the night's one roll failed");

        // One tick at time 0 between the two night times is what lets the goal treat the second
        // one as a new night.
        world.setTimeOfDay(0);
        TestWorlds.tick(world, 1);
        world.setTimeOfDay(13000);
        TestWorlds.tick(world, 60);
        assertTrue(cat.method_16086(), "a new night, a new roll");
    }
}
