/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

/** Runs actions one after the other; the same action may appear more than once. */
public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int current;
	private boolean currentStarted;

	Sequence(IntervalAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(IntervalAction[] actions) {
		float d = 0;
		for (IntervalAction a : actions) d += a.duration;
		return d;
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	@Override
	void begin() {
		elapsed = 0;
		current = 0;
		currentStarted = false;
	}

	@Override
	float advance(float dt) {
		elapsed += dt;
		float left = dt;
		while (current < actions.length) {
			if (!currentStarted) {
				actions[current].start(target);
				currentStarted = true;
			}
			left = actions[current].run(left);
			if (left < 0) {
				updated(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
				return -1;
			}
			current++;
			currentStarted = false;
		}
		updated(1);
		return left;
	}

	@Override
	void update(float t) {
	}

	@Override
	public IntervalAction reverse() {
		IntervalAction[] r = new IntervalAction[actions.length];
		for (int i = 0; i < r.length; i++) r[i] = actions[actions.length - 1 - i].reverse();
		return new Sequence(r);
	}
}
