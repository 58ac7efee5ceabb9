/*
 * Tests the mod's wiring. The loader finds one main entrypoint and it prints its line. The data
 * generator runs through the server's main without adding files. The goal selector accessor
 * reaches the selector the mob actually ticks.
 */
package com.calsator;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.List;

import com.calsator.mixin.GoalSelectorAccessor;
import com.example.client.TemplateModDataGenerator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1352;
import net.minecraft.class_1451;
import net.minecraft.class_3218;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class ModTest {
    /**
     * Swaps System.out for an in-memory stream while run executes. The finally block restores the
     * old stream even if run throws, so later tests print normally. The method returns whatever
     * was printed.
     */
    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void mainEntrypointPrintsItsLoadedLine() {
        List<ModInitializer> initializers = FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class);

        assertEquals(1, initializers.size());
        assertTrue(initializers.get(0) instanceof CalsaTorMod);
        assertEquals("Smart Animals loaded!", printed(() -> initializers.get(0).onInitialize()).trim());
    }

    @Test
    void dataGenerationCallsTheGeneratorAndWritesNoFile() {
        assertTrue(FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)
                .get(0) instanceof TemplateModDataGenerator);
        // The working directory is listed before the run so the listing after it can be compared.
        // Any new file would make the two lists differ.
        List<String> before = Arrays.asList(new File(".").list());

        // The property is set only for the main call. The finally block clears it so it cannot
        // leak into later tests.
        System.setProperty("fabric-api.datagen", "");
        String out;
        try {
            out = printed(() -> Main.main(new String[0]));
        } finally {
            System.clearProperty("fabric-api.datagen");
        }

        assertTrue(out.contains("Data generation: ran com.example.client.TemplateModDataGenerator"), out);
        assertFalse(out.contains("zombie:"), out);
        assertEquals(before, Arrays.asList(new File(".").list()));
    }

    @Test
    void goalSelectorAccessorGivesTheSelectorTheMobRuns() {
        class_3218 world = TestWorlds.world();
        class_1451 cat = world.spawn(new class_1451(world), 0, 0, 0);
        // An array is used because the anonymous goal cannot assign a captured local. The goal
        // increments its one slot.
        int[] ticks = {0};
        ((GoalSelectorAccessor) cat).calsaTor$getGoalSelector().method_6277(9, new class_1352() {
            @Override
            public boolean method_6264() {
                return true;
            }

            @Override
            public void method_6268() {
                ticks[0]++;
            }
        });

        TestWorlds.tick(world, 3);

        assertEquals(3, ticks[0]);
    }
}
