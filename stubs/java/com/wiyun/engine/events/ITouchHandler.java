/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.events;

import android.view.MotionEvent;

/** Implemented by nodes that handle touches themselves; the engine calls these on its thread. */
public interface ITouchHandler {
	boolean wyTouchesBegan(MotionEvent event);

	boolean wyTouchesEnded(MotionEvent event);
}
