// Stand-in for Minecraft (the game is not served by any registry): ServerWorld: records the particles spawned.
package net.minecraft;


import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 implements class_5425 {
    public final List<class_2394> particles = new ArrayList<>();

    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        particles.add(particle);
        return count;
    }
}
