/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;

/** Shows an Animation's frames on a sprite, once; restoreOriginalFrame puts the sprite's image back after. */
public class Animate extends IntervalAction {
	private final Animation animation;
	private final boolean restore;

	Animate(Animation animation, boolean restore) {
		super(animation.getDuration());
		this.animation = animation;
		this.restore = restore;
	}

	public static Animate make(Animation anim) {
		return new Animate(anim, false);
	}

	public static Animate make(Animation anim, boolean restoreOriginalFrame) {
		return new Animate(anim, restoreOriginalFrame);
	}

	@Override
	void init() {
		animation.play(target, 0, 0, restore);
	}

	@Override
	void update(float t) {
		animation.play(target, t * duration, 1, restore);
	}

	@Override
	float advance(float dt) {
		float left = super.advance(dt);
		if (left >= 0) animation.play(target, duration, 2, restore);
		return left;
	}

	@Override
	public IntervalAction reverse() {
		return new Animate(animation, restore);
	}
}
