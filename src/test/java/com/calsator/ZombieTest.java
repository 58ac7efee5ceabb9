/*
 * Tests the zombie's weapon moves and target sharing. The axe leap hits in the air and then waits
 * 35 ticks. The sword sweep hits within 3 blocks and then waits 20 ticks. The target passes to
 * zombies without one. Spawn equipment is checked against rolls fixed through the world's Dice.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1266;
import net.minecraft.class_1267;
import net.minecraft.class_1304;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2398;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.junit.jupiter.api.Test;

class ZombieTest {
    private final class_3218 world = TestWorlds.world();
    private final class_1642 zombie = world.spawn(new class_1642(world), 0, 0, 0);

    /**
     * Gives the zombie the weapon and attack damage 6, spawns an empty-handed player at targetX
     * and makes that player the target.
     */
    private class_1657 armedAgainst(class_1792 weapon, double targetX) {
        zombie.method_5673(class_1304.field_6173, new class_1799(weapon));
        zombie.setAttackDamage(6);
        class_1657 target = TestWorlds.player(world, targetX, 0, null);
        zombie.method_5980(target);
        return target;
    }

    @Test
    void leapsWithAnAxeStrikesWhileFallingThenWaits35Ticks() {
        class_1657 target = armedAgainst(class_1802.field_8475, 2.5);

        TestWorlds.tickUntil(world, 40, () -> target.getHealth() < 20);
        assertTrue(zombie.method_23318() > 0, "struck in the air");
        // 20 − 6 − 3 = 11: the 6 hit plus half of it.
        assertEquals(20 - 6 - 3, target.getHealth(), "the hit and half the attack on top");
        assertEquals(class_2398.field_11205, world.particles.get(0));

        // Once the zombie is on the ground, 34 more ticks must pass with health still 11.
        TestWorlds.tickUntil(world, 40, zombie::method_24828);
        TestWorlds.tick(world, 34);
        assertEquals(11, target.getHealth(), "waits 35 ticks");
        // Moves the target to 2 blocks on the zombie's −x side for the next leap.
        target.method_5814(zombie.method_23317() - 2, 0, 0);
        TestWorlds.tick(world, 40);
        assertTrue(target.getHealth() < 11, "then leaps again");
    }

    @Test
    void sweepsWithASwordThenWaits20Ticks() {
        class_1657 target = armedAgainst(class_1802.field_8371, 1.5);
        class_1657 beside = TestWorlds.player(world, 1.5, 1, null);
        // At x 3.05 this player is just over 3 from the zombie at the origin, so the sweep must
        // miss it.
        class_1657 farFromZombie = TestWorlds.player(world, 3.05, 0, null);

        TestWorlds.tick(world, 1);
        // The target takes the full 6 (20 → 14), and the player beside it takes half (20 → 17).
        assertEquals(14, target.getHealth());
        assertEquals(17, beside.getHealth(), "half the attack");
        assertEquals(20, farFromZombie.getHealth(), "more than 3 from the zombie");
        assertEquals(class_2398.field_11227, world.particles.get(0));
        TestWorlds.tick(world, 3);
        assertTrue(beside.method_23321() > 1, "knocked back");

        // Counting 1 + 3 + 17 = 21 ticks, health is still 14. One more tick brings the next hit,
        // 14 − 6 = 8.
        TestWorlds.tick(world, 17);
        assertEquals(14, target.getHealth());
        TestWorlds.tick(world, 1);
        assertEquals(8, target.getHealth());
    }

    @Test
    void handsItsTargetToZombiesWithoutOne() {
        class_1657 player = TestWorlds.player(world, 5, 0, null);
        class_1657 other = TestWorlds.player(world, -5, 0, null);
        zombie.method_5980(player);
        class_1642 idle = world.spawn(new class_1642(world), 0, 0, 10);
        class_1642 busy = world.spawn(new class_1642(world), 0, 0, -10);
        busy.method_5980(other);

        TestWorlds.tick(world, 1);

        // The zombie without a target takes the player, and the busy one keeps its own.
        assertSame(player, idle.method_5968());
        assertSame(other, busy.method_5968());
    }

    @Test
    void sharesItsTargetWhileItSweeps() {
        class_1657 target = armedAgainst(class_1802.field_8371, 1.5);
        class_1642 idle = world.spawn(new class_1642(world), 0, 0, 10);

        TestWorlds.tick(world, 1);

        assertEquals(14, target.getHealth());
        assertSame(target, idle.method_5968());
    }

    /**
     * Optionally equips held, fixes the world's rolls with a Dice, runs method_5943 at the given
     * difficulty and returns the item in method_6047.
     */
    private class_1792 spawnedWith(class_1267 difficulty, class_1799 held, float... rolls) {
        class_1642 spawned = new class_1642(world);
        if (held != null) spawned.method_5673(class_1304.field_6173, held);
        world.setRandom(new TestWorlds.Dice(rolls));
        spawned.method_5943(world, new class_1266(difficulty), class_3730.NATURAL, null, null);
        return spawned.method_6047().method_7909();
    }

    @Test
    void spawnsWithASwordOnA5PercentRoll() {
        // A roll of 0.049 is under 5%, which gives the sword.
        assertSame(class_1802.field_8371, spawnedWith(class_1267.field_5805, null, 0.049f));
    }

    @Test
    void axeChanceGrowsWithDifficulty() {
        float[] chances = {0.01f, 0.025f, 0.05f};
        class_1267[] difficulties = {class_1267.field_5805, class_1267.field_5802, class_1267.field_5807};
        for (int i = 0; i < 3; i++) {
            // The first roll, 0.05, is just above the 0.049 that gave a sword. The second roll,
            // one thousandth under each chance, gives the axe, while a roll exactly at the chance
            // gives AIR.
            assertSame(class_1802.field_8475, spawnedWith(difficulties[i], null, 0.05f, chances[i] - 0.001f));
            assertSame(class_1802.AIR, spawnedWith(difficulties[i], null, 0.05f, chances[i]));
        }
    }

    @Test
    void nothingOnPeacefulAndAHeldItemIsKept() {
        // On field_5801 even a roll of 0 gives AIR.
        assertSame(class_1802.AIR, spawnedWith(class_1267.field_5801, null, 0));
        // A zombie already holding field_8475 keeps it, even with roll 0.
        assertSame(class_1802.field_8475, spawnedWith(class_1267.field_5807, new class_1799(class_1802.field_8475), 0));
    }
}
