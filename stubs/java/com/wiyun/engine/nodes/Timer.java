/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.utils.TargetSelector;

/** A selector the Scheduler calls on every engine step, handing a leading float the delta time. */
public class Timer {
	final TargetSelector selector;

	public Timer(Object target, String selector) {
		this.selector = new TargetSelector(target, selector, null);
	}
}
