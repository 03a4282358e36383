/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import java.util.concurrent.CopyOnWriteArrayList;

/** Timers that run on every engine step, whatever scene is running. */
public class Scheduler {
	private static final Scheduler instance = new Scheduler();
	private final CopyOnWriteArrayList<Timer> timers = new CopyOnWriteArrayList<Timer>();

	public static Scheduler getInstance() {
		return instance;
	}

	public void schedule(Timer timer) {
		timers.addIfAbsent(timer);
	}

	void tick(float dt) {
		for (Timer t : timers) {
			try {
				t.selector.invoke(dt);
			} catch (Throwable e) {
				Director.report(e);
			}
		}
	}
}
