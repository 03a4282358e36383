/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.tmx;

import com.wiyun.engine.types.WYPoint;

import java.util.Map;

/** An object of a TMX object group: its x and y as the file gives them (y down), and its properties. */
public class TMXObject {
	private final float x, y;
	private final Map<String, String> properties;

	TMXObject(float x, float y, Map<String, String> properties) {
		this.x = x;
		this.y = y;
		this.properties = properties;
	}

	public TMXObject autoRelease() {
		return this;
	}

	public String getProperty(String name) {
		return properties.get(name);
	}

	public WYPoint getPosition() {
		return WYPoint.make(x, y);
	}
}
