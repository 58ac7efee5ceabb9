/*
 * Adds three goals to each class_1642's class_1355 selector after method_5959. After method_5943,
 * it may put a new class_1799 into slot field_6173, but only for a zombie whose method_6047 result
 * passes method_7960. The equipment roll depends on the difficulty read from class_1266, and the
 * sword is tried before the axe. Each successful registration and each item given prints a line to
 * standard output.
 */
package com.calsator.mixin;

import com.calsator.ai.ZombieAxeJumpAttackGoal;
import com.calsator.ai.ZombieGroupAttackGoal;
import com.calsator.ai.ZombieSwordSweepAttackGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1642.class)
public class ZombieEntityMixin {

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void calsaTor$registerGoals(CallbackInfo ci) {
        net.minecraft.class_1642 zombie = (net.minecraft.class_1642) (Object) this;

        try {
            java.lang.reflect.Field f = findGoalSelectorField(net.minecraft.class_1642.class);
            f.setAccessible(true);
            net.minecraft.class_1355 selector = (net.minecraft.class_1355) f.get(zombie);

            selector.method_6277(2, new ZombieAxeJumpAttackGoal(zombie));
            selector.method_6277(3, new ZombieSwordSweepAttackGoal(zombie));
            selector.method_6277(4, new ZombieGroupAttackGoal(zombie));
            
            System.out.println("Smart Animals: Zombie goals registered!");

        } catch (Exception e) {
            throw new RuntimeException("Smart Animals: couldn't add zombie goals", e);
        }
    }

    @Inject(method = "method_5943", at = @At("TAIL"))
    private void calsaTor$giveWeapon(
            net.minecraft.class_5425 level,
            net.minecraft.class_1266 difficulty,
            net.minecraft.class_3730 spawnType,
            net.minecraft.class_1315 spawnData,
            net.minecraft.class_2487 tag,
            org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable<net.minecraft.class_1315> cir) {

        net.minecraft.class_1642 zombie = (net.minecraft.class_1642) (Object) this;

        // Only zombies for which method_7960 on method_6047 is true get a roll; any other zombie
        // keeps what it has.
        if (!zombie.method_6047().method_7960()) {
            return;
        }

        net.minecraft.class_1267 currentDifficulty = difficulty.method_5454();

        // Any difficulty value other than the three listed yields 0.0f, and then the method
        // returns before either roll.
        float axeChance = switch (currentDifficulty) {
            case field_5805 -> 0.010f;
            case field_5802 -> 0.025f;
            case field_5807 -> 0.05f;
            default         -> 0.0f;
        };

        if (axeChance <= 0.0f) return;

        // The sword chance does not vary with difficulty, but it is reached only when axeChance is
        // positive. With field_5807: sword 0.05, axe 0.95 × 0.05 = 0.0475, neither 0.9025. With
        // field_5805, the axe chance is 0.95 × 0.010 = 0.0095.
        float swordChance = 0.05f;

        if (level.method_8409().method_43057() < swordChance) {
            zombie.method_5673(
                net.minecraft.class_1304.field_6173,
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8371)
            );
            System.out.println("Smart Animals: Zombie spawned with SWORD!");
            return;
        }

        // A fresh float is drawn here, separate from the sword draw, so the axe is tried only
        // after the sword roll failed.
        if (level.method_8409().method_43057() < axeChance) {
            zombie.method_5673(
                net.minecraft.class_1304.field_6173,
                new net.minecraft.class_1799(net.minecraft.class_1802.field_8475)
            );
            System.out.println("Smart Animals: Zombie spawned with AXE!");
        }
    }

    /**
     * Returns the first class_1355 field found from class_1642 upward; the caller's try block
     * turns a failure here into the zombie-goals exception.
     */
    private static java.lang.reflect.Field findGoalSelectorField(Class<?> start) {
        Class<?> c = start;
        while (c != null) {
            for (java.lang.reflect.Field f : c.getDeclaredFields()) {
                if (net.minecraft.class_1355.class.isAssignableFrom(f.getType())) return f;
            }
            c = c.getSuperclass();
        }
        throw new RuntimeException("GoalSelector field not found");
    }
}
