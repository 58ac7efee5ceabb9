// Stand-in for Minecraft (the game is not served by any registry): ServerWorldAccess.
package net.minecraft;


public interface class_5425 {
    class_5819 method_8409();
}
