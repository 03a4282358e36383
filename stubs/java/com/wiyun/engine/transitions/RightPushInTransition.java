/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {
	RightPushInTransition(float duration, Scene scene) {
		super(duration, scene);
	}

	public static RightPushInTransition make_2(float duration, Scene scene) {
		return new RightPushInTransition(duration, scene);
	}
}
