package com.calsator.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Generates the getter calsaTor$getGoalSelector, which reads field_6201 of class_1308 as a
 * class_1355.
 */
@Mixin(net.minecraft.class_1308.class)
public interface GoalSelectorAccessor {
    @Accessor("field_6201")
    net.minecraft.class_1355 calsaTor$getGoalSelector();
}
