/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.sound;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the mute state, the background music and the effects asked for; no sound is made. */
public class AudioManager {
	private static volatile boolean muted;
	private static volatile int backgroundMusic, backgroundLoops;
	private static final Set<Integer> preloaded = ConcurrentHashMap.newKeySet();
	private static final Map<Integer, Integer> effectsPlayed = new ConcurrentHashMap<Integer, Integer>();

	public static boolean isMuted() {
		return muted;
	}

	public static void setMute(boolean mute) {
		muted = mute;
	}

	public static void playBackgroundMusic(int resId) {
		playBackgroundMusic(resId, 0, -1);
	}

	public static void playBackgroundMusic(int resId, int format, int loopCount) {
		backgroundMusic = resId;
		backgroundLoops = loopCount;
	}

	public static void stopBackgroundMusic() {
		backgroundMusic = 0;
	}

	public static void playEffect(int resId) {
		effectsPlayed.merge(resId, 1, Integer::sum);
	}

	public static void preloadEffect(int resId) {
		preloaded.add(resId);
	}
}
