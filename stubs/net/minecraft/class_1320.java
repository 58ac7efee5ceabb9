// Stand-in for Minecraft (the game is not served by any registry): EntityAttribute.
package net.minecraft;


public class class_1320 {
}
