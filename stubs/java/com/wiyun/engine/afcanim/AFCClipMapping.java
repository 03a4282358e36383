/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.afcanim;

/** A clip mapping (which images an animation uses), kept by tag; nothing reads animation files here. */
public class AFCClipMapping {
	final int tag, mapResId;

	AFCClipMapping(int tag, int mapResId) {
		this.tag = tag;
		this.mapResId = mapResId;
	}

	public static AFCClipMapping makeAurora(int tag, int mapResId) {
		return new AFCClipMapping(tag, mapResId);
	}

	public AFCClipMapping autoRelease() {
		return this;
	}
}
