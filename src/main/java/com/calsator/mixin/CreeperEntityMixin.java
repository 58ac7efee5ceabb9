/*
 * On the first tick of each class_1548, rolls once to decide whether that creeper is special. A
 * special creeper whose method_5968 target is a living class_1657, with method_5858 at most 144,
 * calls method_6335 toward that player at 1.35. It does so on every tick where the dot product of
 * the player's method_5828 vector and the direction to the creeper is below 0.55.
 */
package com.calsator.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(net.minecraft.class_1548.class)
public class CreeperEntityMixin {

    private boolean calsaTor$blindSpotCreeper = false;
    /**
     * Ensures the roll happens once per instance instead of on every tick; until it is set, the
     * special flag stays false.
     */
    private boolean calsaTor$chanceChecked = false;

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void calsaTor$blindSpotTick(CallbackInfo ci) {
        net.minecraft.class_1548 creeper = (net.minecraft.class_1548) (Object) this;

        if (!calsaTor$chanceChecked) {
            calsaTor$chanceChecked = true;
            calsaTor$blindSpotCreeper = creeper.method_6051().method_43057() < 0.03f; // 3% chance
        }

        if (!calsaTor$blindSpotCreeper) return;

        var target = creeper.method_5968();
        if (!(target instanceof net.minecraft.class_1657 player)) return;
        if (!player.method_5805()) return;

        // 12.0 * 12.0 is 144, so method_5858 is compared against the square of 12.
        if (creeper.method_5858(player) > 12.0 * 12.0) return;

        net.minecraft.class_243 look = player.method_5828(1.0f).method_1029();
        net.minecraft.class_243 toCreeper = creeper.method_19538().method_1020(player.method_19538()).method_1029();

        double dot = look.method_1026(toCreeper);

        // Both vectors pass through method_1029; if that yields unit vectors, dot is the cosine of
        // the angle between them, and values below 0.55 mean angles above about 56.6 degrees.
        if (dot < 0.55) {
            creeper.method_5942().method_6335(player, 1.35);
        }
    }
}
