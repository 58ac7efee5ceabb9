// Stand-in for Minecraft (the game is not served by any registry): Item.
package net.minecraft;


public class class_1792 implements class_1935 {
    @Override
    public class_1792 method_8389() {
        return this;
    }
}
