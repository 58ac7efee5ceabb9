// Stand-in for Minecraft (the game is not served by any registry): Entity: position, velocity, rotation and the world it is in.
package net.minecraft;


import java.util.UUID;

public abstract class class_1297 {
    private static final class_243 ZERO = new class_243(0, 0, 0);
    private final class_1937 world;
    private final UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private class_243 velocity = ZERO;
    private boolean onGround = true;
    public boolean field_6007;
    /** Ticks of protection left after a hit; see class_1309.method_5643. */
    public int field_6008;
    private float yaw;
    private float pitch;

    protected class_1297(class_1937 world) {
        this.world = world;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49637(x, y, z);
    }

    public int method_31477() {
        return (int) Math.floor(x);
    }

    public int method_31478() {
        return (int) Math.floor(y);
    }

    public int method_31479() {
        return (int) Math.floor(z);
    }

    /** A box 0.6 wide and 1 high standing on the position. */
    public class_238 method_5829() {
        return new class_238(x - 0.3, y, z - 0.3, x + 0.3, y + 1, z + 0.3);
    }

    public double method_5858(class_1297 other) {
        return method_5649(other.x, other.y, other.z);
    }

    public double method_5649(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    public boolean method_24828() {
        return onGround;
    }

    /** Yaw 0 looks along +z, yaw 90 along -x; a positive pitch looks down. */
    public class_243 method_5828(float tickDelta) {
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public float method_36454() {
        return yaw;
    }

    public void setRotation(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public boolean method_5805() {
        return true;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_5799() {
        return world.method_8320(method_24515()).method_27852(class_2246.field_10382);
    }

    public class_1937 method_37908() {
        return world;
    }

    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.sounds.add(sound);
    }

    /** There are no teams here. */
    public boolean method_5722(class_1297 other) {
        return false;
    }

    public class_8109 method_48923() {
        return new class_8109();
    }

    /** Only living entities take damage. */
    public boolean method_5643(class_1282 source, float amount) {
        return false;
    }

    /** A velocity moves the entity, with gravity, until it sinks into a block: it then stands on it. */
    public void method_5773() {
        if (onGround && velocity == ZERO) return;
        x += velocity.field_1352;
        y += velocity.field_1351;
        z += velocity.field_1350;
        if (velocity.field_1351 <= 0 && !world.method_8320(method_24515()).method_26215()) {
            y = Math.floor(y) + 1;
            velocity = ZERO;
            onGround = true;
        } else {
            velocity = new class_243(velocity.field_1352, velocity.field_1351 - 0.08, velocity.field_1350);
            onGround = false;
        }
    }
}
