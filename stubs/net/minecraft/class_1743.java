// Stand-in for Minecraft (the game is not served by any registry): AxeItem.
package net.minecraft;


public class class_1743 extends class_1792 {
}
