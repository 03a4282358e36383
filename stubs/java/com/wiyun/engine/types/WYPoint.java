/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	WYPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Engine-internal. */
	public static WYPoint make(float x, float y) {
		return new WYPoint(x, y);
	}
}
