/*
 * Tests the poison on a spider bite. Each bite fixes the attacker's roll with a Dice and calls
 * method_6121 against the one player at the origin. The player's effects list is then checked for
 * the poison.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.junit.jupiter.api.Test;

class SpiderTest {
    private final class_3218 world = TestWorlds.world();
    private final class_1657 player = TestWorlds.player(world, 0, 0, null);

    private void bite(class_1309 attacker, float roll) {
        attacker.setRandom(new TestWorlds.Dice(roll));
        attacker.method_6121(player);
    }

    @Test
    void aSpiderBiteThatLandsPoisonsOnA3PercentRoll() {
        // A roll of 0.029 is under 3%, so exactly one effect, of type field_5899 and duration 80,
        // is added.
        bite(world.spawn(new class_1628(world), 1, 0, 0), 0.029f);

        assertEquals(1, player.effects.size());
        class_1293 poison = player.effects.get(0);
        assertSame(class_1294.field_5899, poison.type);
        assertEquals(80, poison.duration);
    }

    @Test
    void noPoisonOnAFailedRollFromAnotherMobOrWhenTheBiteDoesNotLand() {
        // A roll of 0.03 is not under 3%, so no poison follows.
        bite(world.spawn(new class_1628(world), 1, 0, 0), 0.03f);
        bite(world.spawn(new class_1642(world), 1, 0, 0), 0);
        // The player takes 100 from method_5643 first, so this last bite, even with roll 0, must
        // add nothing.
        player.method_5643(player.method_48923().method_48812(player), 100);
        bite(world.spawn(new class_1628(world), 1, 0, 0), 0);

        assertTrue(player.effects.isEmpty());
    }
}
