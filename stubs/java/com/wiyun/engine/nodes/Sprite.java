/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** An image: its size is its texture's, or that of the part of the texture it shows. */
public class Sprite extends Node {
	volatile Texture2D texture;
	volatile float rectX, rectY;

	public Sprite(Texture2D tex) {
		setTexture(tex);
	}

	public static Sprite make(int resId) {
		return new Sprite(Texture2D.makePNG(resId));
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	public static Sprite make(Texture2D tex, WYRect rect) {
		Sprite s = new Sprite(tex);
		s.setTextureRect(rect);
		return s;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	/** Shows the whole of the new texture. */
	public void setTexture(Texture2D tex) {
		texture = tex;
		rectX = 0;
		rectY = 0;
		width = tex == null ? 0 : tex.getWidth();
		height = tex == null ? 0 : tex.getHeight();
	}

	public void setTextureRect(WYRect rect) {
		rectX = rect.minX();
		rectY = rect.minY();
		width = rect.maxX() - rect.minX();
		height = rect.maxY() - rect.minY();
	}

	public void stopAllActions(boolean b) {
		stopAllActions();
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	@Override
	protected String describe() {
		Texture2D t = texture;
		if (t == null) return "";
		String name = resourceName(t.getResId());
		boolean part = rectX != 0 || rectY != 0 || width != t.getWidth() || height != t.getHeight();
		return part ? name + "[" + (int) rectX + "," + (int) rectY + "]" : name;
	}
}
