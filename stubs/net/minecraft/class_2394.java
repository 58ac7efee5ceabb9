// Stand-in for Minecraft (the game is not served by any registry): ParticleEffect.
package net.minecraft;


public interface class_2394 {
}
