// Stand-in for Minecraft (the game is not served by any registry): FenceBlock.
package net.minecraft;


public class class_2354 extends class_2248 {
    public class_2354() {
        super(false);
    }
}
