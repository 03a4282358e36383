/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.nodes.Director;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The textures made so far, by resource id; a removed one is read again when next made. */
public class TextureManager {
	private static final TextureManager instance = new TextureManager();
	private final Map<Integer, Texture2D> textures = new ConcurrentHashMap<Integer, Texture2D>();

	public static TextureManager getInstance() {
		return instance;
	}

	public int getTextureCount() {
		return textures.size();
	}

	public void removeAllTextures() {
		textures.clear();
	}

	public void removeTexture(Texture2D tex, boolean b) {
		if (tex != null) textures.remove(tex.getResId());
	}

	public void removeTexture(int resId) {
		textures.remove(resId);
	}

	Texture2D get(int resId) {
		Texture2D t = textures.get(resId);
		if (t != null) return t;
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inJustDecodeBounds = true;
		o.inScaled = false;
		try {
			BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, o);
		} catch (RuntimeException e) {
			o.outWidth = -1;
		}
		if (o.outWidth <= 0 || o.outHeight <= 0) {
			System.err.println("[engine] no image size for resource 0x" + Integer.toHexString(resId) + ": taken as 0x0");
			o.outWidth = 0;
			o.outHeight = 0;
		}
		t = new Texture2D(resId, o.outWidth, o.outHeight);
		textures.put(resId, t);
		return t;
	}
}
