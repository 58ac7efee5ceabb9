// Stand-in for Minecraft (the game is not served by any registry): Hand.
package net.minecraft;


public enum class_1268 {
    field_5808
}
