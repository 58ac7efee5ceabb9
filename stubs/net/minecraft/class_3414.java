// Stand-in for Minecraft (the game is not served by any registry): SoundEvent.
package net.minecraft;


public class class_3414 {
}
