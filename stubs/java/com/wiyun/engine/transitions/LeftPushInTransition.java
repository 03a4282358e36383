/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {
	LeftPushInTransition(float duration, Scene scene) {
		super(duration, scene);
	}

	public static LeftPushInTransition make_2(float duration, Scene scene) {
		return new LeftPushInTransition(duration, scene);
	}
}
