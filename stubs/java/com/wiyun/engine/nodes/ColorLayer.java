/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor4B;

/** A layer filled with one colour. */
public class ColorLayer extends Layer {
	final WYColor4B fill;

	public ColorLayer(WYColor4B color) {
		fill = color;
	}
}
