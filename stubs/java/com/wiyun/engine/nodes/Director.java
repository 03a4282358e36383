/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs the scenes. Its engine thread (the "GL thread") starts when the surface view gets its size
 * and steps about 60 times a second: runnables from runOnGLThread and the queued touches and keys
 * first, then the Scheduler's timers, then the timers and actions of every node of the running
 * scene (both scenes while a transition runs). Nothing is drawn: runningSceneTree() describes the
 * running scene instead. Exceptions from game code on this thread are printed, and it goes on.
 */
public class Director {
	private static final Director instance = new Director();
	private static final Map<String, Integer> reported = new ConcurrentHashMap<String, Integer>();

	private volatile Context context;
	private volatile int width, height;
	private final CopyOnWriteArrayList<Scene> scenes = new CopyOnWriteArrayList<Scene>();
	private final CopyOnWriteArrayList<Layer> dialogs = new CopyOnWriteArrayList<Layer>();
	private final ConcurrentLinkedQueue<Runnable> glQueue = new ConcurrentLinkedQueue<Runnable>();
	private final ConcurrentLinkedQueue<Object> input = new ConcurrentLinkedQueue<Object>();
	private final CopyOnWriteArrayList<IDirectorLifecycleListener> listeners = new CopyOnWriteArrayList<IDirectorLifecycleListener>();
	private volatile boolean paused, surfaceCreated;
	private volatile Thread engine;
	// touch state, engine thread only
	private Node claimant;
	private final Map<Integer, Button> pointerButtons = new HashMap<Integer, Button>();
	private float downX, downY;

	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorPaused();

		void onDirectorResumed();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String path);
	}

	public static Director getInstance() {
		return instance;
	}

	/** Nothing is kept for release here; the garbage collector frees what the game drops. */
	public static void printUnreleasedObjects() {
	}

	public void addLifecycleListener(IDirectorLifecycleListener l) {
		listeners.addIfAbsent(l);
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		if (width > 0) return WYSize.make(width, height);
		Context c = context;
		if (c == null) return WYSize.make(0, 0);
		DisplayMetrics m = c.getResources().getDisplayMetrics();
		return WYSize.make(m.widthPixels, m.heightPixels);
	}

	public WYPoint convertToGL(float x, float y) {
		return WYPoint.make(x, getWindowSize().height - y);
	}

	// ---- scenes

	public void runWithScene(Scene scene) {
		synchronized (scenes) {
			scenes.clear();
			scenes.add(scene);
		}
	}

	public void replaceScene(Scene scene) {
		synchronized (scenes) {
			Scene top = getRunningScene();
			if (scene.transitionIn != null) scene.transitionOut = top != null && top.transitionIn != null ? top.transitionIn : top;
			if (top == null) scenes.add(scene);
			else scenes.set(scenes.size() - 1, scene);
		}
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		synchronized (scenes) {
			if (scenes.size() > 1) scenes.remove(scenes.size() - 1);
		}
	}

	public Scene getRunningScene() {
		Object[] s = scenes.toArray();
		return s.length == 0 ? null : (Scene) s[s.length - 1];
	}

	/** The scene that content goes to: the running one, or the one a transition brings in. */
	private Scene contentScene() {
		Scene top = getRunningScene();
		return top != null && top.transitionIn != null ? top.transitionIn : top;
	}

	void showDialog(Layer dialog) {
		Scene target = contentScene();
		if (target == null) return;
		target.addChild(dialog);
		for (Layer d : dialogs) {
			// dialogs left on scenes that no longer run are forgotten
			Node root = d;
			while (root.parent != null) root = root.parent;
			if (d == dialog || !scenes.contains(root) && root != target) dialogs.remove(d);
		}
		dialogs.add(dialog);
	}

	void dismissDialog(Layer dialog) {
		dialogs.remove(dialog);
		Node p = dialog.parent;
		if (p != null) p.removeChild(dialog);
	}

	private Layer topDialog(Scene scene) {
		for (int i = dialogs.size() - 1; i >= 0; i--) {
			Layer d = i < dialogs.size() ? dialogs.get(i) : null;
			if (d == null) continue;
			Node root = d;
			while (root.parent != null) root = root.parent;
			if (root == scene && d.parent != null) return d;
		}
		return null;
	}

	// ---- threads

	public void runOnGLThread(Runnable r) {
		glQueue.add(r);
	}

	public void runThread(Runnable r) {
		Thread t = r instanceof Thread ? (Thread) r : new Thread(r, "game-thread");
		t.setDaemon(true);
		t.start();
	}

	public void pause() {
		paused = true;
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorPaused();
			} catch (Throwable t) {
				report(t);
			}
		}
	}

	public void resume() {
		paused = false;
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorResumed();
			} catch (Throwable t) {
				report(t);
			}
		}
	}

	/** Stops the engine thread and drops the scenes. */
	public void end() {
		stopEngine();
		scenes.clear();
		dialogs.clear();
		glQueue.clear();
		input.clear();
		for (IDirectorLifecycleListener l : listeners) {
			try {
				l.onDirectorEnded();
			} catch (Throwable t) {
				report(t);
			}
		}
	}

	private void stopEngine() {
		Thread t = engine;
		engine = null;
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
			try {
				t.join(2000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Engine-internal (WYGLSurfaceView): a new surface view starts the Director afresh with its context. */
	public void attachView(View view) {
		stopEngine();
		context = view.getContext();
		width = 0;
		height = 0;
		scenes.clear();
		dialogs.clear();
		glQueue.clear();
		input.clear();
		listeners.clear();
		paused = false;
		surfaceCreated = false;
	}

	/** Engine-internal (WYGLSurfaceView): the surface has its size; the engine thread starts. */
	public void viewSized(final int w, final int h) {
		width = w;
		height = h;
		glQueue.add(new Runnable() {
			public void run() {
				for (IDirectorLifecycleListener l : listeners) {
					if (!surfaceCreated) l.onSurfaceCreated();
				}
				surfaceCreated = true;
				for (IDirectorLifecycleListener l : listeners) l.onSurfaceChanged(w, h);
			}
		});
		if (engine == null) {
			Thread t = new Thread(new Runnable() {
				public void run() {
					loop();
				}
			}, "GLThread");
			t.setDaemon(true);
			engine = t;
			t.start();
		}
	}

	/** Engine-internal (WYGLSurfaceView): a copy of a MotionEvent, or a KeyEvent of the back key. */
	public void queueInput(Object event) {
		input.add(event);
	}

	private void loop() {
		long last = System.nanoTime();
		while (engine == Thread.currentThread()) {
			long start = System.nanoTime();
			float dt = Math.min((start - last) / 1e9f, 0.25f);
			last = start;
			if (!paused) frame(dt);
			long spent = (System.nanoTime() - start) / 1000000;
			try {
				Thread.sleep(Math.max(1, 16 - spent));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void frame(float dt) {
		for (int n = glQueue.size(); n > 0; n--) {
			Runnable r = glQueue.poll();
			if (r == null) break;
			try {
				r.run();
			} catch (Throwable t) {
				report(t);
			}
		}
		for (Object e = input.poll(); e != null; e = input.poll()) {
			try {
				if (e instanceof KeyEvent) backKey();
				else touch((MotionEvent) e);
			} catch (Throwable t) {
				report(t);
			}
		}
		Scheduler.getInstance().tick(dt);
		Scene top = getRunningScene();
		if (top == null) return;
		if (top.transitionIn == null) {
			stepTree(top, dt);
			return;
		}
		if (top.transitionOut != null) stepTree(top.transitionOut, dt);
		stepTree(top.transitionIn, dt);
		top.transitionElapsed += dt;
		if (top.transitionElapsed >= top.transitionDuration) {
			synchronized (scenes) {
				int i = scenes.lastIndexOf(top);
				if (i >= 0) scenes.set(i, top.transitionIn);
			}
		}
	}

	private static void stepTree(Node node, float dt) {
		node.step(dt);
		for (Node child : node.children) stepTree(child, dt);
	}

	// ---- input

	private void backKey() {
		Scene top = getRunningScene();
		if (top == null || top.transitionIn != null) return;
		Layer d = topDialog(top);
		if (d != null && d.backKeyIndex >= 0 && d.backKeyIndex < d.dialogButtons.size()) {
			d.dialogButtons.get(d.backKeyIndex).click();
		} else {
			top.onBackButton();
		}
	}

	private void touch(MotionEvent ev) {
		int action = ev.getActionMasked();
		Scene top = getRunningScene();
		if (top == null || top.transitionIn != null) {
			claimant = null;
			pointerButtons.clear();
			return;
		}
		Layer dialog = topDialog(top);
		Node root = dialog != null ? dialog : top;
		int index = ev.getActionIndex();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			pointerButtons.clear();
			downX = ev.getX();
			downY = ev.getY();
			claimant = began(root, ev, 0, false);
			break;
		case MotionEvent.ACTION_POINTER_DOWN: {
			Node hit = began(root, ev, index, true);
			if (hit instanceof Button) pointerButtons.put(ev.getPointerId(index), (Button) hit);
			else if (claimant instanceof Layer) ((Layer) claimant).wyTouchesPointerBegan(ev);
			break;
		}
		case MotionEvent.ACTION_MOVE:
			for (Map.Entry<Integer, Button> e : pointerButtons.entrySet()) {
				int i = ev.findPointerIndex(e.getKey());
				if (i >= 0) e.getValue().pressed = hits(e.getValue(), ev, i);
			}
			moved(ev);
			break;
		case MotionEvent.ACTION_POINTER_UP: {
			Button b = pointerButtons.remove(ev.getPointerId(index));
			if (b != null) release(b, hits(b, ev, index));
			else if (claimant instanceof Layer) ((Layer) claimant).wyTouchesPointerEnded(ev);
			break;
		}
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			Node c = claimant;
			claimant = null;
			for (Button b : pointerButtons.values()) b.pressed = false;
			pointerButtons.clear();
			if (c instanceof Button) release((Button) c, action == MotionEvent.ACTION_UP && hits(c, ev, 0));
			else if (c != null) c.wyTouchesEnded(ev);
			break;
		default:
			break;
		}
	}

	/** Who takes a touch going down: buttons and touch-enabled nodes, highest priority, then topmost, first. */
	private Node began(Node root, MotionEvent ev, int index, boolean buttonsOnly) {
		final List<Node> found = new ArrayList<Node>();
		collect(root, found);
		final Map<Node, Integer> order = new HashMap<Node, Integer>();
		for (int i = 0; i < found.size(); i++) order.put(found.get(i), i);
		Collections.sort(found, new Comparator<Node>() {
			public int compare(Node a, Node b) {
				if (a.touchPriority != b.touchPriority) return a.touchPriority > b.touchPriority ? -1 : 1;
				return order.get(b) - order.get(a);
			}
		});
		for (Node n : found) {
			if (!hits(n, ev, index)) continue;
			if (n instanceof Button) {
				((Button) n).pressed = true;
				return n;
			}
			if (buttonsOnly) continue;
			if (!(n instanceof Layer) || ((Layer) n).wyTouchesBegan(ev)) return n;
		}
		return null;
	}

	private static void collect(Node n, List<Node> found) {
		if (!n.visible || !n.enabled) return;
		if (n instanceof Button || n.touchEnabled) found.add(n);
		for (Node c : n.children) collect(c, found);
	}

	/** Whether the pointer falls on the node, and inside every scrollable layer around it. */
	private boolean hits(Node n, MotionEvent ev, int index) {
		float gx = ev.getX(index), gy = height - ev.getY(index);
		for (Node p = n; p != null; p = p.parent) {
			if ((p == n || p instanceof ScrollableLayer) && !p.contains(gx, gy)) return false;
		}
		return true;
	}

	private void moved(MotionEvent ev) {
		Node c = claimant;
		if (c == null) return;
		if (c instanceof Layer) {
			((Layer) c).wyTouchesMoved(ev);
			return;
		}
		if (c instanceof Button) ((Button) c).pressed = hits(c, ev, 0);
		// a drag that starts on a button or a touch node in a scrollable layer scrolls the layer
		if (Math.abs(ev.getX() - downX) + Math.abs(ev.getY() - downY) < 10) return;
		for (Node p = c.parent; p != null; p = p.parent) {
			if (p instanceof ScrollableLayer) {
				if (c instanceof Button) ((Button) c).pressed = false;
				ScrollableLayer s = (ScrollableLayer) p;
				claimant = s;
				s.startDrag(downX, downY);
				s.wyTouchesMoved(ev);
				return;
			}
		}
	}

	private static void release(Button b, boolean inside) {
		boolean fire = b.pressed && inside && b.enabled && b.visible;
		b.pressed = false;
		if (fire) b.click();
	}

	// ---- errors and the tree print

	/** Engine-internal: prints an exception thrown by game code that the engine called; each kind once. */
	public static void report(Throwable t) {
		StackTraceElement[] st = t.getStackTrace();
		String key = t.getClass().getName() + ": " + t.getMessage() + (st.length > 0 ? " at " + st[0] : "");
		Integer n = reported.get(key);
		reported.put(key, n == null ? 1 : n + 1);
		if (n == null) {
			System.err.println("[engine] exception in game code on " + Thread.currentThread().getName()
					+ " (the engine goes on; repeats are counted):");
			t.printStackTrace();
		} else if ((n + 1) % 100 == 0) {
			System.err.println("[engine] " + (n + 1) + " times: " + key);
		}
	}

	/**
	 * The running scene as an indented tree, dialogs shown on it last: class, what it shows (image
	 * resource name or text), the centre on the screen in pixels from the top left (as touches
	 * give them), the size on screen, and flags. Runs of three or more alike leaves print once.
	 */
	public String runningSceneTree() {
		Scene s = getRunningScene();
		if (s == null) return "(no scene)\n";
		StringBuilder sb = new StringBuilder();
		print(sb, s, 0);
		return sb.toString();
	}

	private void print(StringBuilder sb, Node n, int depth) {
		if (n.getClass() == Node.class) {
			printChildren(sb, n.getChildren(), depth);
			return;
		}
		sb.append(line(n, depth)).append('\n');
		if (!n.visible) return;
		printChildren(sb, n.getChildren(), depth + 1);
		if (n instanceof Scene && ((Scene) n).transitionIn != null) print(sb, ((Scene) n).transitionIn, depth + 1);
	}

	private void printChildren(StringBuilder sb, List<Node> kids, int depth) {
		int off = 0;
		for (int i = 0; i < kids.size();) {
			Node k = kids.get(i);
			if (!onScreen(k)) {
				off++;
				i++;
				continue;
			}
			int same = 1;
			if (k.children.isEmpty() && !(k instanceof Button)) {
				String key = line(k, 0).replaceAll(" @\\S+", "");
				while (i + same < kids.size() && kids.get(i + same).children.isEmpty() && onScreen(kids.get(i + same))
						&& line(kids.get(i + same), 0).replaceAll(" @\\S+", "").equals(key)) same++;
			}
			if (same >= 3) {
				sb.append(line(k, depth)).append(" (x").append(same).append(")\n");
				i += same;
			} else {
				print(sb, k, depth);
				i++;
			}
		}
		if (off > 0) {
			for (int i = 0; i < depth; i++) sb.append("  ");
			sb.append("(").append(off).append(off == 1 ? " node" : " nodes").append(" off screen)\n");
		}
	}

	/** Whether any part of the node or of what it holds lies on the screen. */
	private boolean onScreen(Node n) {
		WYRect r = n.worldRect();
		if (r.maxX() >= 0 && r.minX() <= width && r.maxY() >= 0 && r.minY() <= height) return true;
		for (Node c : n.children) {
			if (onScreen(c)) return true;
		}
		return false;
	}

	private String line(Node n, int depth) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < depth; i++) sb.append("  ");
		String name = n.getClass().getSimpleName();
		if (name.isEmpty()) name = n.getClass().getSuperclass().getSimpleName();
		sb.append(name);
		String what = n.describe();
		if (!what.isEmpty()) sb.append(' ').append(what);
		WYRect r = n.worldRect();
		float w = r.maxX() - r.minX(), h = r.maxY() - r.minY();
		sb.append(" @").append(Math.round(r.minX() + w / 2)).append(',').append(Math.round(height - (r.minY() + h / 2)));
		sb.append(' ').append(Math.round(w)).append('x').append(Math.round(h));
		if (!n.visible) sb.append(" hidden");
		if (!n.enabled) sb.append(" disabled");
		if (n.alpha < 255) sb.append(" alpha=").append(n.alpha);
		return sb.toString();
	}
}
