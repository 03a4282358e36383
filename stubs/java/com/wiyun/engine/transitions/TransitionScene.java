/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

/** A scene that brings another in: the Director runs both for the duration, then the new one alone. */
public class TransitionScene extends Scene {
	TransitionScene(float duration, Scene scene) {
		transitionIn = scene;
		transitionDuration = duration;
	}

	@Override
	protected String describe() {
		return transitionDuration + "s";
	}
}
