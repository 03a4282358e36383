/*
 * Base class for collectible sprites: the constructor places a 0.7-scaled texture at (x, y) and
 * posts an endless pulse to the GL thread. Subclasses override geted, call super first, then apply
 * their own effect. geted replaces the pulse with a move toward the role from getRoleByType(1), a
 * shrink and a fade, and plays the pickup sound. onStop is registered as that sequence's callback,
 * and it hides the sprite and marks it for release.
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleBy;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

public class Prop extends Sprite implements Action.Callback {
	/**
	 * Spawn point, kept because geted starts its move from here.
	 */
	protected float x, y;

	protected Prop(int resId, float x, float y) {
		super(Texture2D.makePNG(resId).autoRelease());
		this.x = x;
		this.y = y;
		setPosition(x, y);
		Director.getInstance().runOnGLThread(new Runnable() {
			public void run() {
				// grow scales by 1.5 over 0.5 s and shrink is its reverse, so each cycle ends back
				// at the base scale.
				IntervalAction grow = (IntervalAction) ScaleBy.make(0.5f, 1.5f).autoRelease();
				IntervalAction shrink = (IntervalAction) grow.reverse().autoRelease();
				IntervalAction seq = (IntervalAction) Sequence.make(grow, shrink).autoRelease();
				Action repeat = RepeatForever.make(seq).autoRelease();
				runAction(repeat);
			}
		});
		setScale(0.7f);
		autoRelease(true);
	}

	public float getX() {
		return x;
	}

	public void geted() {
		final Role userole = PlayService.getInstance().getRoleByType(1);
		Director.getInstance().runOnGLThread(new Runnable() {
			public void run() {
				// Stops the pulse so its scaling cannot run alongside the pickup scaling.
				stopAllActions();
				IntervalAction move = (IntervalAction) MoveTo.make(0.5f, x, y, userole.getX(),
						userole.getMidY()).autoRelease();
				IntervalAction shrink = (IntervalAction) ScaleBy.make(0.2f, 0.5f).autoRelease();
				IntervalAction fade = (IntervalAction) FadeTo.make(0.3f, 255, 0).autoRelease();
				IntervalAction seq = (IntervalAction) Sequence.make(move, shrink, fade).autoRelease();
				Action repeat = RepeatForever.make(seq).autoRelease();
				seq.setCallback(Prop.this);
				runAction(repeat);
			}
		});
		AudioManager.playEffect(R.raw.pickup);
	}

	@Override
	public void onStart(int id) {

	}

	@Override
	public void onStop(int id) {
		setVisible(false);
		stopAllActions();
		autoRelease(true);
	}

	@Override
	public void onUpdate(int id, float progress) {

	}

}
