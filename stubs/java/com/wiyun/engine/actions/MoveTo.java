/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** Moves its node from one position to another. */
public class MoveTo extends IntervalAction {
	private final float startX, startY, endX, endY;

	MoveTo(float duration, float startX, float startY, float endX, float endY) {
		super(duration);
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
	}

	public static MoveTo make(float duration, float startX, float startY, float endX, float endY) {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	public MoveTo copy() {
		return new MoveTo(duration, startX, startY, endX, endY);
	}

	@Override
	void update(float t) {
		target.setPosition(lerp(startX, endX, t), lerp(startY, endY, t));
	}

	@Override
	public IntervalAction reverse() {
		return new MoveTo(duration, endX, endY, startX, startY);
	}
}
