/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** Text drawn with glyphs cut from a texture; characters the map lacks take no room. */
public class AtlasLabel extends Node {
	private final CharMap map;
	private final Texture2D texture;
	private volatile String text;

	AtlasLabel(String text, Texture2D texture, CharMap map) {
		this.texture = texture;
		this.map = map;
		setText(text);
	}

	public static AtlasLabel make(String text, Texture2D tex, CharMap map) {
		return new AtlasLabel(text, tex, map);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		float w = 0, h = 0;
		for (int i = 0; i < this.text.length(); i++) {
			WYRect r = map.glyphs.get(this.text.charAt(i));
			if (r == null) continue;
			w += r.maxX() - r.minX();
			h = Math.max(h, r.maxY() - r.minY());
		}
		width = w;
		height = h;
	}

	@Override
	protected String describe() {
		return "\"" + text + "\"";
	}
}
