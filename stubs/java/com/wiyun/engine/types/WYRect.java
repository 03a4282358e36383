/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.types;

public class WYRect {
	private final float x, y, width, height;

	private WYRect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static WYRect make(float x, float y, float width, float height) {
		return new WYRect(x, y, width, height);
	}

	public float minX() {
		return x;
	}

	public float minY() {
		return y;
	}

	public float maxX() {
		return x + width;
	}

	public float maxY() {
		return y + height;
	}
}
