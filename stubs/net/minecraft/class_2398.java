// Stand-in for Minecraft (the game is not served by any registry): ParticleTypes: the two the mod spawns.
package net.minecraft;


public class class_2398 {
    public static final class_2400 field_11205 = new class_2400();
    public static final class_2400 field_11227 = new class_2400();
}
