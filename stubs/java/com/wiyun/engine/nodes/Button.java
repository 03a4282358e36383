/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/**
 * A node drawn with its normal (or selected, or disabled) image; a touch that goes down and up on
 * it fires its selector, while it is visible and enabled.
 */
public class Button extends Node {
	volatile Node normal, selected, disabled, focused;
	final TargetSelector selector;
	volatile float clickScale = 1;
	volatile boolean multiTouchClickable, pressed;

	Button(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		this.normal = normal;
		this.selected = selected;
		this.disabled = disabled;
		this.focused = focused;
		this.selector = selector;
	}

	private static Sprite image(int resId) {
		return resId == 0 ? null : Sprite.make(resId);
	}

	public static Button make(int normalResId, int selectedResId, Object target, String selector) {
		return new Button(image(normalResId), image(selectedResId), null, null,
				new TargetSelector(target, selector, null));
	}

	public static Button make(int normalResId, int selectedResId, int disabledResId, int focusedResId,
			TargetSelector selector) {
		return new Button(image(normalResId), image(selectedResId), image(disabledResId), image(focusedResId),
				selector);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		return new Button(normal, selected, disabled, focused, selector);
	}

	@Override
	public float getWidth() {
		Node n = normal;
		return n == null ? 0 : n.getWidth();
	}

	@Override
	public float getHeight() {
		Node n = normal;
		return n == null ? 0 : n.getHeight();
	}

	public void setClickScale(float scale) {
		clickScale = scale;
	}

	public void setMultiTouchClickable(boolean b) {
		multiTouchClickable = b;
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		if (normal != null) this.normal = Sprite.make(normal);
		this.selected = selected == null ? null : Sprite.make(selected);
		this.disabled = disabled == null ? null : Sprite.make(disabled);
		this.focused = focused == null ? null : Sprite.make(focused);
	}

	/** Engine thread: a touch went up on the button. */
	void click() {
		if (selector != null) selector.invoke();
	}

	@Override
	protected String describe() {
		Node shown = !enabled && disabled != null ? disabled : pressed && selected != null ? selected : normal;
		return shown == null ? "" : shown.describe();
	}
}
