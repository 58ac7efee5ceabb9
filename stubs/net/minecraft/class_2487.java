// Stand-in for Minecraft (the game is not served by any registry): NbtCompound.
package net.minecraft;


public class class_2487 {
}
