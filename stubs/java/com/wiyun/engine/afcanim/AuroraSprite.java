/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.afcanim;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A frame-animated sprite. The game advances it itself with tick(delta). No animation file is
 * read: every animation has FRAMES frames, one each unit interval; the callback hears each frame
 * change and the end of each pass, and the animation loops as the loop count says (negative:
 * for ever). Its frame rect is the size of its texture (the first one not repeated among those
 * given, the repeats being fillers) at its world position.
 */
public class AuroraSprite extends AFCSprite {
	static final int FRAMES = 8;
	private static final AnimationData DATA = new AnimationData();

	private final int animResId;
	private final Texture2D texture;
	private final List<AFCClipMapping> mappings = new CopyOnWriteArrayList<AFCClipMapping>();
	private volatile IAFCSpriteCallback callback;
	private volatile int animation, frame, loopCount, passes, generation;
	private volatile float unitInterval = 0.1f, elapsed;
	private volatile boolean paused, finished;

	AuroraSprite(int animResId, int animIndex, Texture2D[] textures) {
		this.animResId = animResId;
		this.animation = animIndex;
		Texture2D chosen = textures.length > 0 ? textures[0] : null;
		for (int i = 0; i < textures.length; i++) {
			boolean repeated = false;
			for (int j = 0; j < textures.length; j++) {
				if (i != j && textures[i] != null && textures[j] != null && textures[i].getResId() == textures[j].getResId()) repeated = true;
			}
			if (!repeated && textures[i] != null) {
				chosen = textures[i];
				break;
			}
		}
		texture = chosen;
	}

	@Override
	public float getWidth() {
		return texture == null ? 0 : texture.getWidth();
	}

	@Override
	public float getHeight() {
		return texture == null ? 0 : texture.getHeight();
	}

	public static AuroraSprite make(int animResId, int animIndex, Texture2D... textures) {
		return new AuroraSprite(animResId, animIndex, textures);
	}

	public void addClipMapping(AFCClipMapping mapping) {
		mappings.add(mapping);
	}

	public void removeClipMappingByTag(int tag) {
		for (AFCClipMapping m : mappings) {
			if (m.tag == tag) mappings.remove(m);
		}
	}

	public AnimationData getAnimationAt(int index) {
		return DATA;
	}

	public AnimationData getCurrentAnimationData() {
		return DATA;
	}

	public int getCurrentAnimationIndex() {
		return animation;
	}

	public int getCurrentFrame() {
		return frame;
	}

	public WYRect getFrameRectRelativeToWorld() {
		return worldRect();
	}

	public int getPointer() {
		return pointer();
	}

	/** Starts animation index from its first frame; n names the clip mapping it is drawn with. */
	public void playAnimation(int index, int n) {
		animation = index;
		frame = 0;
		elapsed = 0;
		passes = 0;
		finished = false;
		generation++;
	}

	public void scale(float s) {
		setScale(s);
	}

	public void setAFCSpriteCallback(IAFCSpriteCallback callback) {
		this.callback = callback;
	}

	public void setIgnoreFrameOffset(boolean ignore) {
	}

	public void setLoopCount(int count) {
		loopCount = count;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setUnitInterval(float interval) {
		unitInterval = interval;
	}

	public void tick(float delta) {
		if (paused || finished) return;
		float unit = unitInterval > 0 ? unitInterval : 0.1f;
		elapsed += delta;
		for (int guard = 0; elapsed >= unit && !paused && !finished && guard < 4 * FRAMES; guard++) {
			elapsed -= unit;
			int gen = generation;
			if (frame < FRAMES - 1) {
				frame++;
				frameChanged();
				continue;
			}
			IAFCSpriteCallback c = callback;
			if (c != null) {
				try {
					c.onAFCAnimationEnded(pointer());
				} catch (Throwable t) {
					Director.report(t);
				}
			}
			if (gen != generation) continue;
			passes++;
			if (loopCount < 0 || passes <= loopCount) {
				frame = 0;
				frameChanged();
			} else {
				finished = true;
			}
		}
	}

	private void frameChanged() {
		IAFCSpriteCallback c = callback;
		if (c == null) return;
		try {
			c.onAFCAnimationFrameChanged(pointer());
		} catch (Throwable t) {
			Director.report(t);
		}
	}

	@Override
	protected String describe() {
		String name = texture == null ? "" : " " + resourceName(texture.getResId());
		return resourceName(animResId) + name + " anim " + animation + " frame " + frame;
	}
}
