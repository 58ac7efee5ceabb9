// Stand-in for Minecraft (the game is not served by any registry): LivingEntity: health, hands, random, effects and the attack damage attribute.
package net.minecraft;


import java.util.ArrayList;
import java.util.List;

public abstract class class_1309 extends class_1297 {
    private float health = 20;
    private float lastDamage;
    private double attackDamage = 2;
    private class_1799 mainHand = class_1799.EMPTY;
    private class_1799 offHand = class_1799.EMPTY;
    private class_5819 random = class_5819.create();
    public final List<class_1293> effects = new ArrayList<>();

    protected class_1309(class_1937 world) {
        super(world);
    }

    public float getHealth() {
        return health;
    }

    public void setAttackDamage(double attackDamage) {
        this.attackDamage = attackDamage;
    }

    public void setRandom(class_5819 random) {
        this.random = random;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public class_1799 method_6079() {
        return offHand;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        if (slot == class_1304.field_6173) mainHand = stack;
        else offHand = stack;
    }

    public class_5819 method_6051() {
        return random;
    }

    public boolean method_6092(class_1293 effect) {
        return effects.add(effect);
    }

    /** The swing is an animation only. */
    public void method_6104(class_1268 hand) {
    }

    public double method_26825(class_1320 attribute) {
        return attribute == class_5134.field_23721 ? attackDamage : 0;
    }

    /** Pushes the entity against (x, z), the direction it was hit from, by the strength, and up by the same. */
    public void method_6005(double strength, double x, double z) {
        double length = Math.sqrt(x * x + z * z);
        if (length < 1.0E-5) return;
        method_18800(-x / length * strength, strength, -z / length * strength);
    }

    public boolean method_6121(class_1297 target) {
        return target.method_5643(method_48923().method_48812(this), (float) attackDamage);
    }

    /** A hit protects for 20 ticks; in the first 10 of them only what exceeds that hit is taken. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (!method_5805()) return false;
        float taken = amount;
        if (field_6008 > 10) {
            if (amount <= lastDamage) return false;
            taken = amount - lastDamage;
        } else {
            field_6008 = 20;
        }
        lastDamage = amount;
        health = Math.max(0, health - taken);
        return true;
    }

    @Override
    public void method_5773() {
        if (field_6008 > 0) field_6008--;
        super.method_5773();
    }

    @Override
    public boolean method_5805() {
        return health > 0;
    }
}
