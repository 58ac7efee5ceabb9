package com.calsator.ai;

import java.util.EnumSet;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1352;
import net.minecraft.class_1472;

/**
 * Grazing behavior where sheep graze in a group around the closest nearby sheep during the day.
 */
public class SheepGrazingGroupGoal extends class_1352 {
	private final class_1472 sheep;
	private final double speed;
	private class_1472 groupLeader;
	private double targetX;
	private double targetY;
	private double targetZ;
	private int grazingTime;
	private static final Random RANDOM = new Random();
	private static final int GRAZING_COOLDOWN = 6000; // 5 minutes
	private static final double SEARCH_RADIUS = 10.0;
	private static final double MIN_GROUP_DISTANCE = 6.0;
	private static final double MAX_GROUP_DISTANCE = 10.0;
	private int cooldown;

	public SheepGrazingGroupGoal(class_1472 sheep, double speed) {
		this.sheep = sheep;
		this.speed = speed;
		this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
		// Starting at a random value in 0..5999 staggers sheep created together, so they do not
		// all become eligible on the same call.
		this.cooldown = RANDOM.nextInt(GRAZING_COOLDOWN);
	}

	@Override
	public boolean method_6264() {
		// Only during daytime
		if (!this.isDay()) {
			return false;
		}
		// Not during rain
		if (this.sheep.method_37908().method_8419()) {
			return false;
		}
		// Check cooldown
		if (this.cooldown > 0) {
			// The cooldown only counts down on daytime calls without rain. At night or in rain it
			// pauses.
			this.cooldown--;
			return false;
		}
		// Need a nearby sheep to group with
		this.groupLeader = this.findGroupLeader();
		// Any other live sheep can become the leader, even one that is following this sheep, so
		// there is no ranking.
		if (this.groupLeader == null) {
			return false;
		}
		// Need a grazing point
		this.chooseGrazingPoint();
		return true;
	}

	@Override
	public boolean method_6266() {
		// Stop if no longer daytime
		if (!this.isDay()) {
			return false;
		}
		// Stop in rain
		if (this.sheep.method_37908().method_8419()) {
			return false;
		}
		// Stop if leader left or is dead
		if (this.groupLeader == null || !this.groupLeader.method_5805()) {
			return false;
		}
		// Continue grazing while time remains
		return this.grazingTime > 0;
	}

	@Override
	public void method_6269() {
		// This gives 100..299 calls. grazingTime only decreases while the sheep is within 3.0 of
		// the point.
		this.grazingTime = 100 + RANDOM.nextInt(200); // ~5-15 seconds
		this.moveToGrazingPoint();
	}

	@Override
	public void method_6268() {
		if (this.groupLeader == null) {
			return;
		}

		// Measured at the sheep's own height: targetY is the leader's, and the ground at the point
		// may lie higher or lower.
		double distance = this.sheep.method_5649(this.targetX, this.sheep.method_23318(), this.targetZ);
		if (distance > 3.0D) {
			// Not at grazing point yet
			if (this.sheep.method_5942().method_6357()) {
				// When method_6357 reports true and the sheep is still out of range, a new point
				// is picked around the leader's current position.
				this.chooseGrazingPoint();
				this.moveToGrazingPoint();
			}
			return;
		}

		// At grazing point - stop and graze
		this.sheep.method_5942().method_6340();
		this.grazingTime--;

		// Occasionally shift position slightly to simulate natural grazing
		if (this.grazingTime > 0 && RANDOM.nextInt(40) == 0) {
			this.chooseGrazingPoint();
			this.moveToGrazingPoint();
		}
	}

	@Override
	public void method_6270() {
		// The cooldown after a session is 6000..6199, while the first cooldown can be as low as 0.
		this.groupLeader = null;
		this.grazingTime = 0;
		this.sheep.method_5942().method_6340();
		// Set cooldown before next grazing session
		this.cooldown = GRAZING_COOLDOWN + RANDOM.nextInt(200);
	}

	private boolean isDay() {
		long time = this.sheep.method_37908().method_8532() % 24000L;
		// Grazing allowed from 0 to 12000 ticks (daytime)
		return time >= 0 && time < 12000;
	}

	private class_1472 findGroupLeader() {
		List<class_1472> nearbySheep = this.sheep.method_37908().method_18467(
				class_1472.class,
				this.sheep.method_5829().method_1014(SEARCH_RADIUS)
		);

		// Find the closest nearby sheep to follow
		class_1472 closestSheep = null;
		double closestDistance = Double.MAX_VALUE;

		for (class_1472 otherSheep : nearbySheep) {
			if (otherSheep == this.sheep || !otherSheep.method_5805()) {
				continue;
			}
			// Candidates come from the sheep's box grown by SEARCH_RADIUS. This sheep and dead
			// sheep are skipped.
			double distance = this.sheep.method_5858(otherSheep);
			if (distance < closestDistance) {
				closestDistance = distance;
				closestSheep = otherSheep;
			}
		}

		return closestSheep;
	}

	private void chooseGrazingPoint() {
		if (this.groupLeader == null) {
			return;
		}

		// Pick a grazing point near the leader, 6-10 blocks away
		double angle = RANDOM.nextDouble() * Math.PI * 2.0;
		// The distance is uniform in [6, 10). For example, nextDouble 0.5 gives 8 blocks from the
		// leader at the random angle.
		double distance = MIN_GROUP_DISTANCE + RANDOM.nextDouble() * (MAX_GROUP_DISTANCE - MIN_GROUP_DISTANCE);

		this.targetX = this.groupLeader.method_23317() + Math.cos(angle) * distance;
		// The target y copies the leader's y, and the ground at that point is never checked.
		this.targetY = this.groupLeader.method_23318();
		this.targetZ = this.groupLeader.method_23321() + Math.sin(angle) * distance;
	}

	private void moveToGrazingPoint() {
		this.sheep.method_5942().method_6337(this.targetX, this.targetY, this.targetZ, this.speed);
	}
}
