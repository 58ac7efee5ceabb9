/*
 * Tests the sheep goals: weapon and wolf panic with a shared alarm, shelter in thunder, group
 * grazing, eating, circling a fire and regrouping at night. The world and sheep fields are not
 * final because some tests rebuild them. SheepWeaponPanicGoal keeps its last alarm time in a
 * static field, which is reset before each test.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Predicate;

import com.calsator.ai.SheepWeaponPanicGoal;

import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1657;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SheepTest {
    private class_3218 world = TestWorlds.world();
    private class_1472 sheep = world.spawn(new class_1472(world), 0, 0, 0);

    @BeforeEach
    void resetTheSharedAlarmClock() throws ReflectiveOperationException {
        java.lang.reflect.Field lastAlarm = SheepWeaponPanicGoal.class.getDeclaredField("lastAlarmTime");
        lastAlarm.setAccessible(true);
        lastAlarm.setLong(null, -100);
    }

    /**
     * Distance in the x–z plane only, between a's field_1352 and field_1350 and the point (x, z).
     */
    private static double horizontal(class_243 a, double x, double z) {
        return Math.hypot(a.field_1352 - x, a.field_1350 - z);
    }

    @Test
    void panicsAtAnArmedPlayerScattersTheFlockAndSoundsTheAlarm() {
        class_1657 player = TestWorlds.player(world, -3, 0, class_1802.field_8371);
        class_1472 other = world.spawn(new class_1472(world), 6, 0, 3);

        TestWorlds.tick(world, 1);
        // After one tick the player is at x -3, so the run target must be 8 to 12 from the origin
        // and at positive x.
        double run = horizontal(sheep.method_5942().getTarget(), 0, 0);
        assertTrue(run >= 8 && run <= 12, "runs 8 to 12 blocks away");
        assertTrue(sheep.method_5942().getTarget().field_1352 > 0, "away from the player");
        assertFalse(other.method_5942().method_6357(), "the flock scatters");
        // world.sounds records each sound, and only one alarm must be played.
        assertEquals(1, world.sounds.size());
        assertEquals(class_3417.field_14603, world.sounds.get(0));

        TestWorlds.tick(world, 60);
        assertTrue(TestWorlds.distance(sheep, player) > 5);
    }

    @Test
    void panicsAtAWolf() {
        world.spawn(new class_1493(world), -3, 0, 0);

        TestWorlds.tick(world, 40);

        assertTrue(sheep.method_23317() > 3);
    }

    @Test
    void oneAlarmForTwoSheepIn40Ticks() {
        TestWorlds.player(world, -3, 0, class_1802.field_8371);
        world.spawn(new class_1472(world), 0, 0, 1);

        TestWorlds.tick(world, 1);

        // Two sheep panic in the same tick, yet the shared alarm time lets only one of them sound.
        assertEquals(1, world.sounds.size());
    }

    @Test
    void anUnarmedPlayerIsNoThreat() {
        TestWorlds.player(world, -3, 0, null);

        TestWorlds.tick(world, 40);

        assertTrue(sheep.method_5942().method_6357());
        assertEquals(0, sheep.method_23317());
        assertTrue(world.sounds.isEmpty());
    }

    @Test
    void walksUnderLeavesInAThunderstormAndStops() {
        world.setThundering(true);
        TestWorlds.set(world, 5, 1, 0, class_2246.OAK_LEAVES);

        TestWorlds.tick(world, 60);

        // The leaves are at (5, 1, 0), so the sheep must stand in the block right under them.
        assertEquals(new class_2338(5, 0, 0), sheep.method_24515());
        assertTrue(sheep.method_5942().method_6357());
    }

    /** Two sheep 3 blocks apart; returns the grazing point the first to start picked, less its distance to the other. */
    private double groupGrazingDistance(long timeOfDay, boolean rain) {
        world.setTimeOfDay(timeOfDay);
        world.setRaining(rain);
        class_1472 other = world.spawn(new class_1472(world), 3, 0, 0);
        // Returns as soon as either sheep's navigation becomes busy, measuring from the other
        // sheep: (3, 0) for the first and the origin for the second. It returns -1 if neither
        // starts within 6100 ticks.
        for (int tick = 0; tick < 6100; tick++) {
            world.tick();
            if (!sheep.method_5942().method_6357()) return horizontal(sheep.method_5942().getTarget(), 3, 0);
            if (!other.method_5942().method_6357()) return horizontal(other.method_5942().getTarget(), 0, 0);
        }
        return -1;
    }

    @Test
    void grazesAsAGroup6To10BlocksAroundAnotherSheep() {
        double distance = groupGrazingDistance(0, false);

        // Half a block of tolerance is allowed on each end of the 6 to 10 range.
        assertTrue(distance >= 6 - 0.5 && distance <= 10 + 0.5, "grazing point " + distance + " from the other sheep");
    }

    @Test
    void noGroupGrazingAtNightOrInRain() {
        assertEquals(-1, groupGrazingDistance(13000, false));
        // A fresh world and sheep keep the first call's time, weather and second sheep out of the
        // rain case.
        world = TestWorlds.world();
        sheep = world.spawn(new class_1472(world), 0, 0, 0);
        assertEquals(-1, groupGrazingDistance(0, true));
    }

    /**
     * Counts the given block over the 25 × 25 area at height y.
     */
    private int count(class_2248 block, int y) {
        int count = 0;
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                if (world.method_8320(new class_2338(x, y, z)).method_27852(block)) count++;
            }
        }
        return count;
    }

    @Test
    void eatsAGrassPlantAndTurnsAGrassBlockToDirt() {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) TestWorlds.set(world, x, 0, z, class_2246.field_10214);
        }
        // One roll in 100 a tick, from the goal's own generator.
        TestWorlds.tickUntil(world, 11000, () -> count(class_2246.field_10214, 0) < 25 * 25);
        assertEquals(0, count(class_2246.field_10566, -1));

        // This world has a field_10219 floor, and the test waits for exactly one field_10566 to
        // appear at y -1.
        world = TestWorlds.world(class_2246.field_10219);
        sheep = world.spawn(new class_1472(world), 0, 0, 0);
        TestWorlds.tickUntil(world, 11000, () -> count(class_2246.field_10566, -1) == 1);
    }

    @Test
    void givesUpGrassItCannotReach() {
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) TestWorlds.set(world, x, 0, z, class_2246.field_10214);
        }
        TestWorlds.pen(world);
        // The 3 × 3 inside of the pen is cleared, so every field_10214 left lies outside the
        // walls.
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) TestWorlds.set(world, x, 0, z, class_2246.AIR);
        }

        TestWorlds.givesUpWhatItCannotReach(world, sheep, 11000);
    }

    @Test
    void keepsCirclingAFire4BlocksBesideIt() {
        TestWorlds.set(world, 3, 0, 0, class_2246.field_17350);
        // The target must lie exactly 4 from the fire's centre (3.5, 0.5), to within 1e-6.
        Predicate<class_243> beside = target -> Math.abs(horizontal(target, 3.5, 0.5) - 4) < 1e-6;

        TestWorlds.tick(world, 1);
        assertTrue(beside.test(sheep.method_5942().getTarget()));

        TestWorlds.tick(world, 300);
        assertTrue(beside.test(sheep.method_5942().getTarget()), "still circling");
        assertTrue(sheep.method_5649(3.5, 0, 0.5) > 4);
    }

    @Test
    void regroupsAtNight() {
        world.setTimeOfDay(13000);
        // The other sheep starts 7 blocks away. After 40 ticks the two must be more than 3 but no
        // more than 4 apart.
        class_1472 other = world.spawn(new class_1472(world), 7, 0, 0);

        TestWorlds.tick(world, 40);

        assertTrue(TestWorlds.distance(sheep, other) <= 4 + 1e-6);
        assertTrue(TestWorlds.distance(sheep, other) > 3);
    }
}
