// Stand-in for Minecraft (the game is not served by any registry): DefaultParticleType.
package net.minecraft;


public class class_2400 implements class_2394 {
}
