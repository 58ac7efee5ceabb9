// Stand-in for Minecraft (the game is not served by any registry): EntityData.
package net.minecraft;


public interface class_1315 {
}
