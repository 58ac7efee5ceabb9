// Stand-in for Minecraft (the game is not served by any registry): Difficulty: peaceful, easy, normal and hard.
package net.minecraft;


public enum class_1267 {
    field_5801,
    field_5805,
    field_5802,
    field_5807
}
