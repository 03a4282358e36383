/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Node;

/** Base of the frame-animated sprites. */
public class AFCSprite extends Node {
	AFCSprite() {
	}

	/** Hears an animated sprite's frame changes and pass ends; the argument is the sprite's pointer. */
	public interface IAFCSpriteCallback {
		void onAFCAnimationEnded(int animIndex);

		void onAFCAnimationFrameChanged(int frameIndex);
	}
}
