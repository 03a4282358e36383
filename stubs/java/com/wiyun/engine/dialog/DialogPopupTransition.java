/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.dialog;

/** A dialog that pops up. */
public class DialogPopupTransition extends DialogTransition {
	DialogPopupTransition() {
	}

	public static DialogPopupTransition make() {
		return new DialogPopupTransition();
	}
}
