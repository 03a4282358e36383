/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

/** A window-sized root of the scene graph; the Director runs one at a time. */
public class Scene extends Node {
	/** For transitions: the scene coming in, the one going out, and the time it takes. */
	protected volatile Scene transitionIn, transitionOut;
	protected float transitionDuration, transitionElapsed;

	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
		relativeAnchor = false;
	}

	/** The back key; true when the scene has handled it. */
	protected boolean onBackButton() {
		return false;
	}
}
