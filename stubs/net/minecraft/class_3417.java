// Stand-in for Minecraft (the game is not served by any registry): SoundEvents: the one the mod plays.
package net.minecraft;


public class class_3417 {
    public static final class_3414 field_14603 = new class_3414();
}
