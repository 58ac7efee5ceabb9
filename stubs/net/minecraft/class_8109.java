// Stand-in for Minecraft (the game is not served by any registry): DamageSources.
package net.minecraft;


public class class_8109 {
    public class_1282 method_48812(class_1309 attacker) {
        return new class_1282(attacker);
    }
}
