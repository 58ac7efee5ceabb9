package com.calsator.ai;

import java.util.EnumSet;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1472;
import net.minecraft.class_2246;
import net.minecraft.class_2338;

/**
 * Adds daily grazing behaviour for sheep so they periodically wander to eat grass.
 */
public class SheepGrazingGoal extends class_1352 {
	private final class_1472 sheep;
	private final double speed;
	private class_2338 target;
	private int timer;
	private static final Random RANDOM = new Random();

	public SheepGrazingGoal(class_1472 sheep, double speed) {
		this.sheep = sheep;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
	}

	@Override
	public boolean method_6264() {
		if (!this.isDay()) {
			return false;
		}
		if (this.sheep.method_37908().method_8419()) {
			return false;
		}
		// Even in daylight and dry weather, only about 1 call in 100 passes this roll, so
		// findGrass seldom runs.
		if (RANDOM.nextInt(100) != 0) {
			return false;
		}
		this.target = this.findGrass();
		return this.target != null;
	}

	@Override
	public boolean method_6266() {
		if (!this.isDay()) {
			return false;
		}
		if (this.sheep.method_37908().method_8419()) {
			return false;
		}
		// timer counts down while the sheep is within range of the target, where graze runs when
		// it reaches 0, and for each new path after one that ended out of range. The goal ends
		// after 60 such calls.
		return this.target != null && this.timer > 0;
	}

	@Override
	public void method_6269() {
		this.timer = 60;
		this.moveToTarget();
	}

	@Override
	public void method_6268() {
		if (this.target == null) {
			return;
		}
		double targetDistance = this.sheep.method_5649(
				this.target.method_10263() + 0.5D,
				this.target.method_10264(),
				this.target.method_10260() + 0.5D
		);
		// While the sheep is farther than 3.0, it keeps walking; a path that ended there costs a
		// count of timer, so grass it cannot reach ends the goal.
		if (targetDistance > 3.0D) {
			if (this.sheep.method_5942().method_6357()) {
				this.moveToTarget();
				this.timer--;
			}
			return;
		}

		this.sheep.method_5942().method_6340();
		this.timer--;
		if (this.timer <= 0) {
			this.graze();
		}
	}

	@Override
	public void method_6270() {
		this.target = null;
		this.timer = 0;
		this.sheep.method_5942().method_6340();
	}

	private boolean isDay() {
		// If world time were negative, the remainder would be negative and would count as day.
		long time = this.sheep.method_37908().method_8532() % 24000L;
		// Sheep can graze from sunrise to sunset (0-12000 ticks roughly)
		return time < 12000L;
	}

	private class_2338 findGrass() {
		class_2338 center = this.sheep.method_24515();
		for (int attempt = 0; attempt < 30; attempt++) {
			// nextInt(21) - 10 gives -10..10 inclusive, and y gives -2..2. Only 30 random
			// positions are tried, so null does not mean no grass is near.
			int x = center.method_10263() + RANDOM.nextInt(21) - 10;
			int z = center.method_10260() + RANDOM.nextInt(21) - 10;
			int y = center.method_10264() + RANDOM.nextInt(5) - 2;

			class_2338 pos = new class_2338(x, y, z);
			// The first match returns immediately. graze repeats both tests because the block may
			// have changed while the sheep walked.
			if (this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_10214)) {
				return pos;
			}
			if (this.sheep.method_37908().method_8320(pos).method_27852(class_2246.field_10219)) {
				return pos;
			}
		}
		return null;
	}

	private void moveToTarget() {
		if (this.target == null) {
			return;
		}
		this.sheep.method_5942().method_6337(
				this.target.method_10263() + 0.5D,
				this.target.method_10264(),
				this.target.method_10260() + 0.5D,
				this.speed
		);
	}

	private void graze() {
		if (this.target == null) {
			return;
		}
		if (this.sheep.method_37908().method_8320(this.target).method_27852(class_2246.field_10214)) {
			// Eat the grass plant
			this.sheep.method_37908().method_22352(this.target, false);
			return;
		}
		if (this.sheep.method_37908().method_8320(this.target).method_27852(class_2246.field_10219)) {
			// Turn the grass block into dirt
			this.sheep.method_37908().method_8652(this.target, class_2246.field_10566.method_9564(), 3);
		}
	}
}
