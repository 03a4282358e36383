/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;

	WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Engine-internal. */
	public static WYSize make(float width, float height) {
		return new WYSize(width, height);
	}
}
