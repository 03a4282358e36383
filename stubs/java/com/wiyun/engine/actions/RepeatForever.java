/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** Runs an action over and over until the node's actions are stopped. */
public class RepeatForever extends Action {
	private final IntervalAction action;
	private boolean innerStarted;

	RepeatForever(IntervalAction action) {
		this.action = action;
	}

	public static RepeatForever make(IntervalAction action) {
		return new RepeatForever(action);
	}

	@Override
	void begin() {
		innerStarted = false;
	}

	@Override
	float advance(float dt) {
		float left = dt;
		for (int pass = 0; pass < 100; pass++) {
			if (!innerStarted) {
				action.start(target);
				innerStarted = true;
			}
			left = action.run(left);
			if (left < 0) return -1;
			innerStarted = false;
			// a pass that takes no time runs once a step
			if (left <= 0 || action.duration <= 0) return -1;
		}
		return -1;
	}
}
