// Stand-in for Minecraft (the game is not served by any registry): Items: air, a sword and an axe.
package net.minecraft;


public class class_1802 {
    public static final class_1792 AIR = new class_1792();
    public static final class_1792 field_8371 = new class_1829();
    public static final class_1792 field_8475 = new class_1743();
}
