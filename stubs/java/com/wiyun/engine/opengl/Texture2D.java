/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.opengl;

/** An image resource with the size read from the drawable itself; nothing is uploaded anywhere. */
public class Texture2D {
	private final int resId;
	private final float width, height;

	Texture2D(int resId, float width, float height) {
		this.resId = resId;
		this.width = width;
		this.height = height;
	}

	public static Texture2D makePNG(int resId) {
		return TextureManager.getInstance().get(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return TextureManager.getInstance().get(resId);
	}

	public Texture2D autoRelease() {
		return this;
	}

	/**
	 * Only caches the size in this stub; WiEngine loads the image into a GL texture.
	 */
	public void loadTexture() {
		TextureManager.getInstance().get(resId);
	}

	/** Engine-internal: width in pixels. */
	public float getWidth() {
		return width;
	}

	/** Engine-internal: height in pixels. */
	public float getHeight() {
		return height;
	}

	/** Engine-internal: the drawable's resource id. */
	public int getResId() {
		return resId;
	}
}
