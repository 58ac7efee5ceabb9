// Stand-in for Minecraft (the game is not served by any registry): Blocks: those the mod names, by their intermediary names, and a few the start and the tests build with.
package net.minecraft;


public class class_2246 {
    public static final class_2248 AIR = new class_2248(false);
    public static final class_2248 STONE = new class_2248(true);
    public static final class_2248 RED_BED = new class_2244();
    public static final class_2248 OAK_FENCE = new class_2354();
    public static final class_2248 OAK_LEAVES = new class_2248(false);
    /** Chest. */
    public static final class_2248 field_10034 = new class_2248(false);
    /** Furnace, smoker and blast furnace. */
    public static final class_2248 field_10181 = new class_2248(true);
    public static final class_2248 field_16333 = new class_2248(true);
    public static final class_2248 field_16334 = new class_2248(true);
    /** Water and lava. */
    public static final class_2248 field_10382 = new class_2248(false);
    public static final class_2248 field_10164 = new class_2248(false);
    /** Fire, soul fire, campfire and soul campfire. */
    public static final class_2248 field_10036 = new class_2248(false);
    public static final class_2248 field_22089 = new class_2248(false);
    public static final class_2248 field_17350 = new class_2248(false);
    public static final class_2248 field_23860 = new class_2248(false);
    /** Grass (the plant), grass block and dirt. */
    public static final class_2248 field_10214 = new class_2248(false);
    public static final class_2248 field_10219 = new class_2248(true);
    public static final class_2248 field_10566 = new class_2248(true);
    /** The sixteen carpets. */
    public static final class_2248 field_10466 = new class_2248(false);
    public static final class_2248 field_9977 = new class_2248(false);
    public static final class_2248 field_10482 = new class_2248(false);
    public static final class_2248 field_10290 = new class_2248(false);
    public static final class_2248 field_10512 = new class_2248(false);
    public static final class_2248 field_10040 = new class_2248(false);
    public static final class_2248 field_10393 = new class_2248(false);
    public static final class_2248 field_10591 = new class_2248(false);
    public static final class_2248 field_10209 = new class_2248(false);
    public static final class_2248 field_10433 = new class_2248(false);
    public static final class_2248 field_10510 = new class_2248(false);
    public static final class_2248 field_10043 = new class_2248(false);
    public static final class_2248 field_10473 = new class_2248(false);
    public static final class_2248 field_10338 = new class_2248(false);
    public static final class_2248 field_10536 = new class_2248(false);
    public static final class_2248 field_10106 = new class_2248(false);

    static {
        class_3481.field_15503.entries.add(OAK_LEAVES);
    }
}
