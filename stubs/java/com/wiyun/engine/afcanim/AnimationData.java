/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.afcanim;

/** One animation of an AuroraSprite: here every animation has AuroraSprite.FRAMES frames. */
public class AnimationData {
	AnimationData() {
	}

	public int getFrameCount() {
		return AuroraSprite.FRAMES;
	}
}
