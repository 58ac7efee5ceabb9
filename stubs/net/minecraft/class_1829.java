// Stand-in for Minecraft (the game is not served by any registry): SwordItem.
package net.minecraft;


public class class_1829 extends class_1792 {
}
