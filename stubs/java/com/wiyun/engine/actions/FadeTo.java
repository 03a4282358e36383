/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** Changes its node's opacity (0..255). */
public class FadeTo extends IntervalAction {
	private final int from, to;

	FadeTo(float duration, int from, int to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static FadeTo make(float duration, int fromAlpha, int toAlpha) {
		return new FadeTo(duration, fromAlpha, toAlpha);
	}

	public static FadeTo make(float duration, int fromAlpha, int toAlpha, boolean b) {
		return new FadeTo(duration, fromAlpha, toAlpha);
	}

	@Override
	void update(float t) {
		target.setAlpha(Math.round(lerp(from, to, t)));
	}

	@Override
	public IntervalAction reverse() {
		return new FadeTo(duration, to, from);
	}
}
