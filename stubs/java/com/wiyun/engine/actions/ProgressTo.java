/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.ProgressTimer;

/** Changes a ProgressTimer's percentage. */
public class ProgressTo extends IntervalAction {
	private final float from, to;

	ProgressTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ProgressTo make(float duration, float fromPercent, float toPercent) {
		return new ProgressTo(duration, fromPercent, toPercent);
	}

	@Override
	void update(float t) {
		if (target instanceof ProgressTimer) ((ProgressTimer) target).setPercentage(lerp(from, to, t));
	}

	@Override
	public IntervalAction reverse() {
		return new ProgressTo(duration, to, from);
	}
}
