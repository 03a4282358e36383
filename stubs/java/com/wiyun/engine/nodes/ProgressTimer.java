/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** An image shown up to a percentage, in one of several styles (direction of the reveal). */
public class ProgressTimer extends Node {
	private volatile Texture2D texture;
	private volatile float percentage;
	private volatile int style;

	ProgressTimer(Texture2D texture) {
		setTexture(texture);
	}

	private void setTexture(Texture2D tex) {
		texture = tex;
		width = tex.getWidth();
		height = tex.getHeight();
	}

	public static ProgressTimer make(int resId) {
		return new ProgressTimer(Texture2D.makePNG(resId));
	}

	public float getPercentage() {
		return percentage;
	}

	public void setPercentage(float p) {
		percentage = Math.max(0, Math.min(100, p));
	}

	public void setSprite(Sprite s) {
		setTexture(s.texture);
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public void pauseAllActions() {
		actionsPaused = true;
	}

	public void resumeAllActions() {
		actionsPaused = false;
	}

	@Override
	protected String describe() {
		return resourceName(texture.getResId()) + " " + Math.round(percentage) + "%";
	}
}
