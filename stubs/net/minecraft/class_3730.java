// Stand-in for Minecraft (the game is not served by any registry): SpawnReason.
package net.minecraft;


public enum class_3730 {
    NATURAL
}
