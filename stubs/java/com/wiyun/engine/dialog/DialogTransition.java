/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.dialog;

/** How a dialog comes in; nothing is animated here. */
public class DialogTransition {
	DialogTransition() {
	}

	public DialogTransition autoRelease() {
		return this;
	}
}
