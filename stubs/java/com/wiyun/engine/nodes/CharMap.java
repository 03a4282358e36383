/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYRect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Where each character's glyph sits in an AtlasLabel's texture. */
public class CharMap {
	final Map<Character, WYRect> glyphs = new ConcurrentHashMap<Character, WYRect>();

	public static CharMap make() {
		return new CharMap();
	}

	public CharMap autoRelease() {
		return this;
	}

	public void mapChar(WYRect rect, char c) {
		glyphs.put(c, rect);
	}
}
