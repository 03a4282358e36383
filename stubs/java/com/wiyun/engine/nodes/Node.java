/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A scene-graph node: position, anchor, scale, visibility, z order (child order), parent and
 * children, running actions and timers. The engine thread steps the actions and timers of the
 * nodes in the running scene; game threads may change nodes at the same time, so children,
 * actions and timers are copy-on-write lists.
 */
public class Node {
	private static final AtomicInteger nextPointer = new AtomicInteger(1);
	private static final Map<Integer, WeakReference<Node>> handedOut = new ConcurrentHashMap<Integer, WeakReference<Node>>();
	private static final Map<Integer, String> names = new ConcurrentHashMap<Integer, String>();

	private final int pointer = nextPointer.getAndIncrement();
	volatile float x, y, width, height;
	volatile float scaleX = 1, scaleY = 1;
	/** The anchor point as a fraction of the size, and whether the position is that of the anchor point
	 * (sprites); if not, it is the lower left corner's (layers), and scaling still happens about the anchor. */
	protected float anchorX = 0.5f, anchorY = 0.5f;
	protected volatile boolean relativeAnchor = true;
	volatile boolean visible = true, enabled = true, touchEnabled, flipX;
	volatile int touchPriority, tag = -1, alpha = 255;
	volatile WYColor3B color;
	volatile Node parent;
	final CopyOnWriteArrayList<Node> children = new CopyOnWriteArrayList<Node>();
	final CopyOnWriteArrayList<Running> actions = new CopyOnWriteArrayList<Running>();
	final CopyOnWriteArrayList<Scheduled> timers = new CopyOnWriteArrayList<Scheduled>();
	volatile boolean actionsPaused;

	static final class Running {
		final Action action;

		Running(Action action) {
			this.action = action;
		}
	}

	static final class Scheduled {
		final TargetSelector selector;
		final boolean once;
		volatile float interval;
		float elapsed;

		Scheduled(TargetSelector selector, float interval, boolean once) {
			this.selector = selector;
			this.interval = interval;
			this.once = once;
		}
	}

	/**
	 * Gives null for a node whose id was never handed out or whose node was collected; WiEngine
	 * wraps any native pointer it is given.
	 */
	public static Node from(int pointer) {
		WeakReference<Node> ref = handedOut.get(pointer);
		return ref == null ? null : ref.get();
	}

	/** The id the engine hands to the game for this node (callbacks, getPointer). */
	protected int pointer() {
		handedOut.put(pointer, new WeakReference<Node>(this));
		return pointer;
	}

	// ---- tree

	public void addChild(Node child) {
		Node old = child.parent;
		if (old != null) old.removeChild(child);
		synchronized (children) {
			children.remove(child);
			children.add(child);
		}
		child.parent = this;
	}

	void removeChild(Node child) {
		synchronized (children) {
			children.remove(child);
		}
		if (child.parent == this) child.parent = null;
	}

	public void bringToFront(Node child) {
		synchronized (children) {
			if (children.remove(child)) children.add(child);
		}
	}

	public void removeAllChildren(boolean cleanup) {
		List<Node> removed;
		synchronized (children) {
			removed = new ArrayList<Node>(children);
			children.clear();
		}
		for (Node n : removed) {
			if (n.parent == this) n.parent = null;
			if (cleanup) n.cleanup();
		}
	}

	public List<Node> getChildren() {
		return new ArrayList<Node>(children);
	}

	public Node getParent() {
		return parent;
	}

	public Node getChild(int tag) {
		for (Node n : children) {
			if (n.tag == tag) return n;
		}
		return null;
	}

	/** Stops this node's and its children's actions and timers. */
	public void cleanup() {
		actions.clear();
		timers.clear();
		for (Node n : children) n.cleanup();
	}

	/**
	 * Both autoRelease calls do nothing in this stub; in WiEngine they hand the native object to
	 * the autorelease pool.
	 */
	public Node autoRelease() {
		return this;
	}

	public void autoRelease(boolean includeChildren) {
	}

	// ---- geometry and state

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setScale(float scale) {
		scaleX = scale;
		scaleY = scale;
	}

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	/** Engine-internal (ScaleBy reads the scale it starts from). */
	public float getScaleX() {
		return scaleX;
	}

	/** Engine-internal (ScaleBy reads the scale it starts from). */
	public float getScaleY() {
		return scaleY;
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public void setTouchPriority(int priority) {
		touchPriority = priority;
	}

	/** Engine-internal (FadeTo): opacity 0..255. */
	public void setAlpha(int alpha) {
		this.alpha = Math.max(0, Math.min(255, alpha));
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	/** The node's rectangle in world coordinates (y up), through the scales of its parents. */
	protected WYRect worldRect() {
		float[] t = worldTransform();
		float x0 = t[2], x1 = t[2] + t[0] * getWidth();
		float y0 = t[3], y1 = t[3] + t[1] * getHeight();
		return WYRect.make(Math.min(x0, x1), Math.min(y0, y1), Math.abs(x1 - x0), Math.abs(y1 - y0));
	}

	/** {scaleX, scaleY, translateX, translateY} from this node's space to its parent's. */
	float[] localTransform() {
		float ax = anchorX * getWidth(), ay = anchorY * getHeight();
		float sx = scaleX, sy = scaleY;
		return new float[] { sx, sy, x - sx * ax + (relativeAnchor ? 0 : ax), y - sy * ay + (relativeAnchor ? 0 : ay) };
	}

	/** {scaleX, scaleY, translateX, translateY} from this node's space to the world's. */
	float[] worldTransform() {
		float[] t = localTransform();
		Node p = parent;
		if (p == null) return t;
		float[] pt = p.worldTransform();
		return new float[] { pt[0] * t[0], pt[1] * t[1], pt[0] * t[2] + pt[2], pt[1] * t[3] + pt[3] };
	}

	boolean contains(float wx, float wy) {
		WYRect r = worldRect();
		return wx >= r.minX() && wx <= r.maxX() && wy >= r.minY() && wy <= r.maxY();
	}

	/** A resource's entry name, for the tree print. */
	protected static String resourceName(int id) {
		String name = names.get(id);
		if (name != null) return name;
		try {
			name = Director.getInstance().getContext().getResources().getResourceEntryName(id);
		} catch (Exception e) {
			name = "#" + Integer.toHexString(id);
		}
		names.put(id, name);
		return name;
	}

	/** What the tree print shows after the class name: an image's resource name, a label's text. */
	protected String describe() {
		return "";
	}

	// ---- actions

	public Action runAction(Action action) {
		for (Running r : actions) {
			if (r.action == action) actions.remove(r);
		}
		Running running = new Running(action);
		actions.add(running);
		action.start(this);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	// ---- timers

	public void scheduleOnce(TargetSelector sel, float delay) {
		timers.add(new Scheduled(sel, delay, true));
	}

	void schedule(TargetSelector sel, float interval, boolean once) {
		for (Scheduled s : timers) {
			if (s.selector == sel && !s.once) {
				s.interval = interval;
				return;
			}
		}
		timers.add(new Scheduled(sel, interval, once));
	}

	void unscheduleSelector(TargetSelector sel) {
		for (Scheduled s : timers) {
			if (s.selector == sel) timers.remove(s);
		}
	}

	/** One engine step for this node: due timers, then running actions. */
	void step(float dt) {
		for (Scheduled s : timers) {
			s.elapsed += dt;
			if (s.once) {
				if (s.elapsed >= s.interval && timers.remove(s)) fire(s.selector, s.elapsed);
			} else if (s.interval <= 0) {
				fire(s.selector, dt);
			} else if (s.elapsed >= s.interval) {
				float passed = s.elapsed;
				s.elapsed = s.elapsed - s.interval >= s.interval ? 0 : s.elapsed - s.interval;
				fire(s.selector, passed);
			}
		}
		if (actionsPaused) return;
		for (Running r : actions) {
			try {
				if (r.action.step(dt)) actions.remove(r);
			} catch (Throwable t) {
				actions.remove(r);
				Director.report(t);
			}
		}
	}

	private static void fire(TargetSelector sel, float dt) {
		try {
			sel.invoke(dt);
		} catch (Throwable t) {
			Director.report(t);
		}
	}

	// ---- touch hook (the other hooks are on Layer)

	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}
}
