// Stand-in for Minecraft's main (the game is not served by any registry): does the host's part and
// no more. It calls the mod's main entrypoints; with -Dfabric-api.datagen it calls the
// fabric-datagen entrypoints and ends; otherwise it builds one small world, ticks it 100 times and
// prints where each mob was before and after.
package net.minecraft.server;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1428;
import net.minecraft.class_1451;
import net.minecraft.class_1472;
import net.minecraft.class_1493;
import net.minecraft.class_1548;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4466;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Main {
    private Main() {
    }

    /**
     * Unlike the game's real main, this ignores its arguments and loads no settings or saved
     * world. It starts no server; it only calls the entrypoints and then either does data
     * generation or runs a fixed scene for 100 ticks.
     */
    public static void main(String[] args) {
        for (ModInitializer initializer : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
        if (System.getProperty("fabric-api.datagen") != null) {
            for (DataGeneratorEntrypoint entrypoint : FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class)) {
                // Each entrypoint gets a new generator, and nothing runs after this call. Fabric
                // API, by contrast, runs the providers registered here and writes their output.
                entrypoint.onInitializeDataGenerator(new FabricDataGenerator());
                System.out.println("Data generation: ran " + entrypoint.getClass().getName());
            }
            return;
        }

        class_3218 world = new class_3218();
        for (int x = -16; x <= 16; x++) {
            for (int z = -16; z <= 16; z++) {
                world.method_8652(new class_2338(x, -1, z), class_2246.STONE.method_9564(), 3);
            }
        }
        class_1657 player = world.spawn(new class_1657(world), 0, 0, 0);
        player.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8371));

        Map<String, class_1297> mobs = new LinkedHashMap<>();
        mobs.put("bee", world.spawn(new class_4466(world), 3, 0, 0));
        mobs.put("cat", world.spawn(new class_1451(world), 0, 0, 3));
        mobs.put("chicken", world.spawn(new class_1428(world), -3, 0, 0));
        mobs.put("creeper", world.spawn(new class_1548(world), 0, 0, -6));
        mobs.put("wolf", world.spawn(new class_1493(world), 4, 0, 4));
        mobs.put("sheep", world.spawn(new class_1472(world), -3, 0, 3));
        class_1642 zombie = world.spawn(new class_1642(world), -4, 0, -4);
        zombie.method_5980(player);
        mobs.put("zombie", zombie);

        Map<String, String> before = new LinkedHashMap<>();
        mobs.forEach((name, mob) -> before.put(name, position(mob)));
        for (int tick = 0; tick < 100; tick++) {
            world.tick();
        }
        mobs.forEach((name, mob) -> System.out.println(name + ": " + before.get(name) + " -> " + position(mob)));
    }

    private static String position(class_1297 entity) {
        return String.format("(%.2f, %.2f, %.2f)", entity.method_23317(), entity.method_23318(), entity.method_23321());
    }
}
