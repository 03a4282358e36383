/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A window-sized node whose position is its lower left corner. When touch-enabled, the engine
 * hands it the touches that fall on it and that no button or node above it took; the hooks return
 * true to keep the touch.
 */
public class Layer extends Node {
	/** For dialogs: the buttons given with addButton, and which of them the back key presses. */
	protected final List<Button> dialogButtons = new CopyOnWriteArrayList<Button>();
	protected volatile int backKeyIndex = -1;

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		width = s.width;
		height = s.height;
		relativeAnchor = false;
	}

	public static Layer make() {
		return new Layer();
	}

	public void schedule(TargetSelector sel) {
		schedule(sel, 0, false);
	}

	public void schedule(TargetSelector sel, float interval) {
		schedule(sel, interval, false);
	}

	public void unschedule(TargetSelector sel) {
		unscheduleSelector(sel);
	}

	public void setContentSize(float w, float h) {
		width = w;
		height = h;
	}

	/** Makes the layer as large as the box around its children. */
	public void sizeToFit() {
		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (Node n : children) {
			float[] t = n.localTransform();
			float x0 = t[2], x1 = t[2] + t[0] * n.getWidth(), y0 = t[3], y1 = t[3] + t[1] * n.getHeight();
			minX = Math.min(minX, Math.min(x0, x1));
			maxX = Math.max(maxX, Math.max(x0, x1));
			minY = Math.min(minY, Math.min(y0, y1));
			maxY = Math.max(maxY, Math.max(y0, y1));
		}
		width = maxX > minX ? maxX - minX : 0;
		height = maxY > minY ? maxY - minY : 0;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return true;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return true;
	}

	public boolean wyTouchesPointerBegan(MotionEvent event) {
		return true;
	}

	public boolean wyTouchesPointerEnded(MotionEvent event) {
		return true;
	}

	/** For dialogs: shows this layer on top of the running scene, where it takes every touch. */
	protected void showOnTop() {
		Director.getInstance().showDialog(this);
	}

	/** For dialogs: takes this layer off the scene. */
	protected void takeOff() {
		Director.getInstance().dismissDialog(this);
	}
}
