/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

import com.wiyun.engine.types.WYColor3B;

/** Changes its node's colour from one RGB to another. */
public class TintTo extends IntervalAction {
	private final int[] from, to;

	TintTo(float duration, int[] from, int[] to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static TintTo make(float duration, int fromR, int fromG, int fromB, int toR, int toG, int toB) {
		return new TintTo(duration, new int[] { fromR, fromG, fromB }, new int[] { toR, toG, toB });
	}

	@Override
	void update(float t) {
		target.setColor(new WYColor3B(Math.round(lerp(from[0], to[0], t)), Math.round(lerp(from[1], to[1], t)),
				Math.round(lerp(from[2], to[2], t))));
	}

	@Override
	public IntervalAction reverse() {
		return new TintTo(duration, to, from);
	}
}
