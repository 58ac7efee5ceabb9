// Stand-in for Minecraft (the game is not served by any registry): StatusEffect.
package net.minecraft;


public class class_1291 {
}
