/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Something a node does over time. Node.runAction starts it; the engine thread steps it until it
 * is done. Its callback hears onStart, onUpdate (progress 0..1) and onStop, each with the action's
 * own pointer, also when the action runs inside a Sequence or RepeatForever. stopAllActions stops
 * actions without onStop.
 */
public abstract class Action {
	private static final AtomicInteger nextPointer = new AtomicInteger(1);

	final int pointer = nextPointer.getAndIncrement();
	private volatile Callback callback;
	volatile Node target;
	private volatile boolean done;

	public interface Callback {
		void onStart(int pointer);

		void onStop(int pointer);

		void onUpdate(int pointer, float t);
	}

	public Action autoRelease() {
		return this;
	}

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	/** Engine-internal: starts (again) on the target. */
	public void start(Node target) {
		this.target = target;
		done = false;
		begin();
		Callback c = callback;
		if (c != null) {
			try {
				c.onStart(pointer);
			} catch (Throwable t) {
				Director.report(t);
			}
		}
	}

	/** Engine-internal: advances by dt seconds; true once finished. */
	public boolean step(float dt) {
		return run(dt) >= 0;
	}

	/** Advances; the time left over once finished, or -1 while running. */
	final float run(float dt) {
		if (done) return dt;
		float left = advance(dt);
		if (left >= 0) {
			done = true;
			Callback c = callback;
			if (c != null) {
				try {
					c.onStop(pointer);
				} catch (Throwable t) {
					Director.report(t);
				}
			}
		}
		return left;
	}

	void updated(float t) {
		Callback c = callback;
		if (c != null) {
			try {
				c.onUpdate(pointer, t);
			} catch (Throwable e) {
				Director.report(e);
			}
		}
	}

	abstract void begin();

	abstract float advance(float dt);
}
