/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A window-sized layer shown on top of the running scene: while shown it takes every touch (its
 * buttons first, by touch priority), and the back key presses the button set with
 * setBackKeyEquivalentButtonIndex, if any. Its background sits at its centre; buttons given with
 * addButton sit in a row across its centre.
 */
public class Dialog extends Layer {
	private volatile DialogTransition transition;

	public Dialog() {
		setTouchEnabled(true);
	}

	public Dialog show(boolean withAnimation) {
		showOnTop();
		return this;
	}

	public void dismiss(boolean withAnimation) {
		takeOff();
	}

	public void setBackground(Sprite bg) {
		addChild(bg);
		bg.setPosition(getWidth() / 2, getHeight() / 2);
	}

	public void setTransition(DialogTransition t) {
		transition = t;
	}

	public void setBackKeyEquivalentButtonIndex(int index) {
		backKeyIndex = index;
	}

	public void addButton(Sprite normal, Sprite selected, TargetSelector selector) {
		Button b = Button.make(normal, selected, null, null, selector);
		dialogButtons.add(b);
		addChild(b);
		float total = -10;
		for (Button each : dialogButtons) total += each.getWidth() + 10;
		float x = (getWidth() - total) / 2;
		for (Button each : dialogButtons) {
			each.setPosition(x + each.getWidth() / 2, getHeight() / 2);
			x += each.getWidth() + 10;
		}
	}
}
