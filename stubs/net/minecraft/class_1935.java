// Stand-in for Minecraft (the game is not served by any registry): ItemConvertible.
package net.minecraft;


public interface class_1935 {
    class_1792 method_8389();
}
