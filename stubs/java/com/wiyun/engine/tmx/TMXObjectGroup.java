/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.tmx;

import java.util.List;

/** A named object group of a TMX map. */
public class TMXObjectGroup {
	private final List<TMXObject> objects;

	TMXObjectGroup(List<TMXObject> objects) {
		this.objects = objects;
	}

	public TMXObjectGroup autoRelease() {
		return this;
	}

	public int getObjectCount() {
		return objects.size();
	}

	public TMXObject getObjectAt(int index) {
		return objects.get(index);
	}
}
