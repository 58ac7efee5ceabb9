// Stand-in for Minecraft (the game is not served by any registry): EquipmentSlot: the two hands.
package net.minecraft;


public enum class_1304 {
    field_6173,
    OFFHAND
}
