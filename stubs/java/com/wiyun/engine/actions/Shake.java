/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

import java.util.Random;

/** Jolts its node around where it stood, up to range in each direction, and puts it back at the end. */
public class Shake extends IntervalAction {
	private final float range;
	private final Random random = new Random();
	private float fromX, fromY;

	Shake(float duration, float range) {
		super(duration);
		this.range = range;
	}

	public static Shake make(float duration, float range) {
		return new Shake(duration, range);
	}

	@Override
	void init() {
		fromX = target.getPositionX();
		fromY = target.getPositionY();
	}

	@Override
	void update(float t) {
		if (t >= 1) target.setPosition(fromX, fromY);
		else target.setPosition(fromX + (random.nextFloat() * 2 - 1) * range, fromY + (random.nextFloat() * 2 - 1) * range);
	}

	@Override
	public IntervalAction reverse() {
		return new Shake(duration, range);
	}
}
