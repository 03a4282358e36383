/*
 * Advances every registered AuroraSprite from one scheduler timer and keeps the engine's mute
 * state in line with Global.mute on each tick. Sprites join and leave through the static add and
 * remove methods. Getting the instance starts the ticking, so sprites added before then do not
 * move.
 */
package com.elvario.SavingGeneralYang.service;

import com.elvario.SavingGeneralYang.Global.Global;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Scheduler;
import com.wiyun.engine.nodes.Timer;
import com.wiyun.engine.sound.AudioManager;

import java.util.concurrent.CopyOnWriteArraySet;

public class AuroraSpriteManager {
	private static AuroraSpriteManager instance;
	/**
	 * Because this is a copy-on-write set, sprites can be added or removed during the tick loop
	 * without breaking the iteration, and adding the same sprite twice keeps a single entry.
	 */
	private static CopyOnWriteArraySet<AuroraSprite> auroraSprites = new CopyOnWriteArraySet<AuroraSprite>();

	public static AuroraSpriteManager getInstance() {
		if (instance == null) {
			instance = new AuroraSpriteManager();
		}
		return instance;
	}

	public AuroraSpriteManager() {
		Scheduler.getInstance().schedule(new Timer(this, "tick(float)"));
	}

	public void tick(float dt) {
		for (AuroraSprite as : auroraSprites) {
			as.tick(dt);
		}
		// The engine is only told to change when the two mute flags differ, so a steady state
		// makes no calls.
		if (Global.mute != AudioManager.isMuted()) {
			AudioManager.setMute(Global.mute);
		}
	}

	public static void addAuroraSprite(AuroraSprite as) {
		auroraSprites.add(as);
	}

	public static void removeAuroraSprite(AuroraSprite as) {
		auroraSprites.remove(as);
	}

	public static void clear() {
		auroraSprites.clear();
	}
}
