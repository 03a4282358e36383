/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Frames for Animate: each a part of the sprite's texture (addFrame) or a whole image (the frames
 * constructor), shown for its duration. Reports frame changes and ends to its callback.
 */
public class Animation {
	private static final AtomicInteger nextPointer = new AtomicInteger(1);

	private final int pointer = nextPointer.getAndIncrement();
	private final List<Frame> frames = new CopyOnWriteArrayList<Frame>();
	private final Map<Node, Object[]> playing = new WeakHashMap<Node, Object[]>();
	private volatile IAnimationCallback callback;

	public interface IAnimationCallback {
		void onAnimationEnded(int pointer);

		void onAnimationFrameChanged(int pointer, int frameIndex);
	}

	static final class Frame {
		final float duration;
		final WYRect rect;
		final int resId;

		Frame(float duration, WYRect rect, int resId) {
			this.duration = duration;
			this.rect = rect;
			this.resId = resId;
		}
	}

	public Animation(int id) {
	}

	public Animation(int id, float duration, int[] frames) {
		for (int resId : frames) this.frames.add(new Frame(duration, null, resId));
	}

	public void addFrame(float duration, WYRect rect) {
		frames.add(new Frame(duration, rect, 0));
	}

	public Animation autoRelease() {
		return this;
	}

	public List getFrames() {
		return frames;
	}

	public int getPointer() {
		return pointer;
	}

	public void setCallback(IAnimationCallback callback) {
		this.callback = callback;
	}

	/** Engine-internal (Animate): the time all frames take. */
	public float getDuration() {
		float d = 0;
		for (Frame f : frames) d += f.duration;
		return d;
	}

	/**
	 * Engine-internal (Animate): phase 0 starts on the target, 1 shows the frame due at the given
	 * time, 2 ends the pass, putting the target's own image back when restore is set.
	 */
	public void play(Node target, float time, int phase, boolean restore) {
		if (!(target instanceof Sprite)) return;
		Sprite s = (Sprite) target;
		Object[] state;
		synchronized (playing) {
			state = playing.get(s);
			if (phase == 0 || state == null) {
				state = new Object[] { s.texture, WYRect.make(s.rectX, s.rectY, s.width, s.height), -1 };
				playing.put(s, state);
			}
		}
		if (phase == 2) {
			if (restore) {
				s.setTexture((Texture2D) state[0]);
				s.setTextureRect((WYRect) state[1]);
			}
			IAnimationCallback c = callback;
			if (c != null) {
				try {
					c.onAnimationEnded(pointer);
				} catch (Throwable t) {
					Director.report(t);
				}
			}
			return;
		}
		int index = -1;
		float sum = 0;
		for (int i = 0; i < frames.size(); i++) {
			index = i;
			sum += frames.get(i).duration;
			if (time < sum) break;
		}
		if (index < 0 || index == (Integer) state[2]) return;
		state[2] = index;
		Frame f = frames.get(index);
		if (f.resId != 0) s.setTexture(Texture2D.makePNG(f.resId));
		if (f.rect != null) s.setTextureRect(f.rect);
		IAnimationCallback c = callback;
		if (c != null) {
			try {
				c.onAnimationFrameChanged(pointer, index);
			} catch (Throwable t) {
				Director.report(t);
			}
		}
	}
}
