// Stand-in for Minecraft (the game is not served by any registry): BedBlock.
package net.minecraft;


public class class_2244 extends class_2248 {
    public class_2244() {
        super(false);
    }
}
