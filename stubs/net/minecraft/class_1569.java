// Stand-in for Minecraft (the game is not served by any registry): Monster, the mark of hostile mobs.
package net.minecraft;


public interface class_1569 {
}
