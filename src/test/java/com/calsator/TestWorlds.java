package com.calsator;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.EnumSet;
import java.util.function.BooleanSupplier;

import com.calsator.mixin.GoalSelectorAccessor;

import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

/** Worlds built for the tests: a floor at y -1, the mobs standing on it at y 0. */
final class TestWorlds {
    private TestWorlds() {
    }

    static class_3218 world() {
        return world(class_2246.STONE);
    }

    static class_3218 world(class_2248 floor) {
        class_3218 world = new class_3218();
        for (int x = -12; x <= 12; x++) {
            for (int z = -12; z <= 12; z++) {
                set(world, x, -1, z, floor);
            }
        }
        return world;
    }

    static void set(class_1937 world, int x, int y, int z, class_2248 block) {
        world.method_8652(new class_2338(x, y, z), block.method_9564(), 3);
    }

    static class_1657 player(class_3218 world, double x, double z, class_1792 item) {
        class_1657 player = world.spawn(new class_1657(world), x, 0, z);
        if (item != null) player.method_5673(class_1304.field_6173, new class_1799(item));
        return player;
    }

    static void tick(class_1937 world, int ticks) {
        for (int i = 0; i < ticks; i++) world.tick();
    }

    /** Ticks until done holds; rare rolls of the mod's own generators get enough ticks this way. */
    static void tickUntil(class_1937 world, int maxTicks, BooleanSupplier done) {
        for (int i = 0; i < maxTicks; i++) {
            if (done.getAsBoolean()) return;
            world.tick();
        }
        if (!done.getAsBoolean()) fail("not reached in " + maxTicks + " ticks");
    }

    /** A pen of stone 5 high, 2 blocks around the origin: a mob inside reaches nothing outside. */
    static void pen(class_1937 world) {
        for (int y = 0; y < 5; y++) {
            for (int i = -2; i <= 2; i++) {
                set(world, i, y, -2, class_2246.STONE);
                set(world, i, y, 2, class_2246.STONE);
                set(world, -2, y, i, class_2246.STONE);
                set(world, 2, y, i, class_2246.STONE);
            }
        }
    }

    /**
     * Gives the mob, penned at the origin, a movement goal below the mod's, as the game's own
     * wandering is. Ticks until a goal walks the mob to the pen, then until the wandering goal
     * starts again: the goal that took the mob there gave up what it cannot reach.
     */
    static void givesUpWhatItCannotReach(class_1937 world, class_1308 mob, int maxTicksToStart) {
        int[] starts = {0};
        ((GoalSelectorAccessor) mob).calsaTor$getGoalSelector().method_6277(9, new class_1352() {
            {
                method_6265(EnumSet.of(class_1352.class_4134.field_18405));
            }

            @Override
            public boolean method_6264() {
                return true;
            }

            @Override
            public void method_6269() {
                starts[0]++;
            }
        });
        tickUntil(world, maxTicksToStart, () -> mob.method_5649(0, 0, 0) > 1);
        int before = starts[0];
        tickUntil(world, 2000, () -> starts[0] > before);
    }

    static double distance(class_1297 a, class_1297 b) {
        return Math.sqrt(a.method_5858(b));
    }

    /** A random that answers the given rolls in turn, then the last one again. */
    static final class Dice implements class_5819 {
        private final Deque<Float> rolls = new ArrayDeque<>();
        private float last;

        Dice(float... rolls) {
            for (float roll : rolls) this.rolls.add(roll);
        }

        @Override
        public float method_43057() {
            if (!rolls.isEmpty()) last = rolls.poll();
            return last;
        }

        @Override
        public int method_43048(int bound) {
            return (int) (method_43057() * bound);
        }
    }
}
