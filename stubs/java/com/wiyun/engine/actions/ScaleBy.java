/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** Multiplies its node's scale by a factor. */
public class ScaleBy extends IntervalAction {
	private final float by;
	private float fromX, fromY;

	ScaleBy(float duration, float by) {
		super(duration);
		this.by = by;
	}

	public static ScaleBy make(float duration, float scale) {
		return new ScaleBy(duration, scale);
	}

	@Override
	void init() {
		fromX = target.getScaleX();
		fromY = target.getScaleY();
	}

	@Override
	void update(float t) {
		float f = lerp(1, by, t);
		target.setScale(fromX * f, fromY * f);
	}

	@Override
	public IntervalAction reverse() {
		return new ScaleBy(duration, by == 0 ? 0 : 1 / by);
	}
}
