/*
 * After method_5643 returns true on a class_1657, checks whether the source's method_5529 is a
 * class_1628. If it is, a float from that spider's method_6051 below 0.03, 3% of such calls, gives
 * the player, via method_6092, a class_1293 built from field_5899, 80 and 0.
 */
package com.calsator.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(net.minecraft.class_1657.class)
public class SpiderPoisonBiteMixin {
    @Inject(method = "method_5643", at = @At("RETURN"))
    private void calsaTor$spiderPoisonBite(
            net.minecraft.class_1282 source,
            float amount,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Returning on false means calls that method_5643 rejected never roll.
        if (!cir.getReturnValue()) return;

        net.minecraft.class_1297 attacker = source.method_5529();
        if (!(attacker instanceof net.minecraft.class_1628 spider)) return;

        if (spider.method_6051().method_43057() >= 0.03f) return;

        net.minecraft.class_1657 player = (net.minecraft.class_1657) (Object) this;

        player.method_6092(new net.minecraft.class_1293(
            net.minecraft.class_1294.field_5899,
            80,
            0
        ));
    }
}
