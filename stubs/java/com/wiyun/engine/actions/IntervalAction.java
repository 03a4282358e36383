/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** An action that takes a fixed time; update(t) sets its node's state for progress t in 0..1. */
public abstract class IntervalAction extends Action {
	final float duration;
	float elapsed;

	IntervalAction(float duration) {
		this.duration = duration;
	}

	public int getPointer() {
		return pointer;
	}

	public abstract IntervalAction reverse();

	@Override
	void begin() {
		elapsed = 0;
		init();
	}

	/** Reads the node state the action starts from. */
	void init() {
	}

	@Override
	float advance(float dt) {
		elapsed += dt;
		float t = duration <= 0 ? 1 : Math.min(1, elapsed / duration);
		update(t);
		updated(t);
		return elapsed >= duration ? elapsed - duration : -1;
	}

	abstract void update(float t);

	static float lerp(float from, float to, float t) {
		return from + (to - from) * t;
	}
}
