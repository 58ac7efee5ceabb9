/*
 * Has a class_1472 follow another sheep with method_6335 while its world's method_8530 is false.
 * method_6264 searches the box grown by 10.0 and picks the sheep with the smallest method_5858
 * value among those at 16.0 or more. method_6266 keeps going while that value stays above 16.0 and
 * the target passes method_5805, and method_6268 re-issues the follow whenever method_6357 is
 * true.
 */
package com.calsator.ai;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.class_1352;
import net.minecraft.class_1472;

/**
 * Nocturnal grouping behaviour so sheep regroup after sunset.
 */
public class SheepNightGroupGoal extends class_1352 {
	private final class_1472 sheep;
	private final double speed;
	private class_1472 targetSheep;

	public SheepNightGroupGoal(class_1472 sheep, double speed) {
		this.sheep = sheep;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (this.sheep.method_37908().method_8530()) {
			return false;
		}
		List<class_1472> nearbySheep = this.sheep.method_37908().method_18467(
				class_1472.class,
				this.sheep.method_5829().method_1014(10.0)
		);
		class_1472 nearestSheep = null;
		double nearestDistance = Double.MAX_VALUE;
		for (class_1472 other : nearbySheep) {
			if (other == this.sheep) {
				continue;
			}
			double distance = this.sheep.method_5858(other);
			// Skipping values under 16.0 matches the stop bound in method_6266, so a chosen target
			// always starts outside it. For example, with others at 9.0 and 25.0, the one at 25.0
			// is chosen.
			if (distance < 16.0) {
				continue;
			}
			if (distance < nearestDistance) {
				nearestDistance = distance;
				nearestSheep = other;
			}
		}
		if (nearestSheep == null) {
			return false;
		}
		this.targetSheep = nearestSheep;
		return true;
	}

	@Override
	public boolean method_6266() {
		if (this.sheep.method_37908().method_8530()) {
			return false;
		}
		if (this.targetSheep == null) {
			return false;
		}
		if (!this.targetSheep.method_5805()) {
			return false;
		}
		double distance = this.sheep.method_5858(this.targetSheep);
		return distance > 16.0;
	}

	@Override
	public void method_6269() {
		this.moveToGroup();
	}

	@Override
	public void method_6268() {
		if (this.targetSheep == null) {
			return;
		}
		if (this.sheep.method_5942().method_6357()) {
			this.moveToGroup();
		}
	}

	@Override
	public void method_6270() {
		this.targetSheep = null;
		this.sheep.method_5942().method_6340();
	}

	private void moveToGroup() {
		if (this.targetSheep == null) {
			return;
		}
		this.sheep.method_5942().method_6335(this.targetSheep, this.speed);
	}
}
