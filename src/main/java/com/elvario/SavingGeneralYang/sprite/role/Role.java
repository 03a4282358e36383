/*
 * Abstract base for on-screen combatants: a Layer that holds a shadow, an AuroraSprite for
 * animation, a health bar and an attack-buff icon. The constructor registers the sprite with
 * AuroraSpriteManager and leaves the layer hidden; destroy unregisters it, destroys any weapon and
 * releases both. Animation changes go through myPlayAnimation, which posts playAnimation to the GL
 * thread. setBlood caps health at maxBlood and updates the progress bar, and underAttack scales
 * damage by two buff multipliers. move shifts x by moveSpeed on each call and clamps it to 50 from
 * each end of Global.allWeith.
 */
package com.elvario.SavingGeneralYang.sprite.role;

import android.util.Log;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.sprite.weapons.BaseWeapons;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

import java.util.Random;

public abstract class Role extends Layer implements AFCSprite.IAFCSpriteCallback,
		Action.Callback {
	protected AuroraSprite roleMain;
	/**
	 * Pixels per move call, already converted from dp in the same way as setMoveSpeed.
	 */
	protected float moveSpeed = ResolutionIndependent.resolveDp(5);
	protected float x, y;
	protected int attInterval = 1500;
	protected int maxBlood = 100;
	protected int blood = 100;
	protected long attTime;
	protected static final int STOP_RANGE = 30;
	protected WYSize s;
	protected boolean fly = false;
	protected int attState = 1;
	protected BaseWeapons weapons;
	protected int state;// 1: 向左移动，2: 向右移动
	/**
	 * Damage multipliers used by underAttack: att_buff is set by setAtt_buff and att_buff1 by
	 * att_buff. Both start at 1.
	 */
	protected float att_buff = 1, att_buff1 = 1;
	protected Sprite unattSprite;
	protected Sprite attBuff;
	protected boolean good = true;
	protected Sprite bloodptbg;
	protected ProgressTimer bloodPt;
	protected Sprite shadow;
	/**
	 * Instance count across all roles: each constructor adds one, and each destroy subtracts one
	 * and logs the result.
	 */
	private static int count = 0;
	public Role(int mwResId, Texture2D[] texture2ds) {
		shadow = Sprite.make(R.drawable.shadow);
		addChild(shadow);
		shadow.setPosition(0, 3f);
		roleMain = AuroraSprite.make(mwResId, 0, texture2ds);
		s = Director.getInstance().getWindowSize();
		roleMain.setLoopCount(-1);
		roleMain.setUnitInterval(0.1f);
		roleMain.setAFCSpriteCallback(this);
		roleMain.setIgnoreFrameOffset(true);
		addChild(roleMain);
		roleMain.autoRelease(true);
		x = s.width / 2f;
		// y is random in [15/50, 20/50) of screen height; with a height of 480, nextInt(48) gives
		// values from 144 to 191.
		y = new Random().nextInt((int) (s.height * 5f / 50f)) + s.height * 15f
				/ 50f;
		AuroraSpriteManager.addAuroraSprite(roleMain);
		bloodptbg = Sprite.make(R.drawable.role_blood_bg);
		// The health bar and buff icon sit above the sprite, placed using the frame height at
		// construction.
		bloodptbg.setPosition(0, getFrameHeight());
		addChild(bloodptbg);
		bloodPt = ProgressTimer.make(R.drawable.role_blood_user);
		bloodPt.setStyle(3);
		bloodPt.setPosition(bloodptbg.getWidth() / 2, bloodptbg.getHeight() / 2);
		bloodptbg.addChild(bloodPt);
		bloodPt.setPercentage(100);
		bloodptbg.setVisible(false);
		bloodptbg.autoRelease(true);
		attBuff = Sprite.make(R.drawable.att_buff);
		attBuff.setPosition(0, getFrameHeight() + attBuff.getWidth());
		addChild(attBuff);
		attBuff.setVisible(false);
		attBuff.autoRelease(true);
		sizeToFit();
		// The layer stays hidden until a caller shows it.
		setVisible(false);
		count++;
	}

	// 监听接口：动画结束事件
	@Override
	public void onAFCAnimationEnded(int animIndex) {

	}

	// 判断攻击、死亡、移动等状态转移
	public abstract void actionJudge();

	// 监听接口：每帧变化事件
	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {

	}

	/**
	 * unattSprite must be assigned beforehand, because Role never creates it. onStop hides it
	 * again because this Role is the Animate callback.
	 */
	public void showUnatt() {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				unattSprite.stopAllActions();
				Animation anim = new Animation(0, 0.1f,
						new int[] { R.drawable.unatt_1, R.drawable.unatt_2 })
						.autoRelease();
				Animate a = (Animate) Animate.make(anim).autoRelease();
				a.setCallback(Role.this);
				unattSprite.setVisible(true);
				unattSprite.runAction(a);
			}
		});
	}

	// 受到攻击了
	public void underAttack(int att) {
		// Damage is att × att_buff × att_buff1, truncated to int: for example, 10 × 1.5 × 1 = 15.
		// Blood may drop below zero.
		setBlood(blood - (int) (att * att_buff * att_buff1));
	}

	// 移动
	public boolean move() {
		// Any state other than 1 or 2 leaves x as it is, but still clamps and repositions.
		if (state == 1) {
			x -= moveSpeed;
		} else if (state == 2) {
			x += moveSpeed;
		}
		if (x > Global.allWeith - 50)
			x = Global.allWeith - 50;
		if (x < 50)
			x = 50;
		setPosition(x, y);
		return true;
	}

	public void setState(int state) {
		this.state = state;
	}

	public float getX() {
		return x;
	}

	public int getState() {
		return state;
	}

	// 判断是否可以攻击
	public boolean chackAttAbel() {

		// attTime starts at 0, so the first check passes; after that, more than attInterval ms
		// must pass.
		if (System.currentTimeMillis() - attTime > attInterval)
			return true;
		else
			return false;
	}

	// 执行远程攻击
	public void att_long() {

	}

	public void userSkill() {

	}

	public void recover_maxBlood() {
		setBlood(maxBlood);
	}

	// 内部接口：播放动画
	public void myPlayAnimation(final int index) {
		// Posted to the GL thread, so when called from another thread the animation changes later,
		// not within this call.
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				roleMain.playAnimation(index, 1);
			}
		});
	}

	public void destroy() {
		Log.e("aaa", (--count) + "");
		if (weapons != null) {
			weapons.destroy();
		}
		setVisible(false);
		AuroraSpriteManager.removeAuroraSprite(roleMain);
		roleMain.autoRelease(true);
		autoRelease(true);
	}

	public float getY() {
		return y;
	}

	public float getMidY() {
		return y + getFrameHeight() / 2;
	}

	public WYRect getFrameRect() {
		return roleMain.getFrameRectRelativeToWorld();
	}

	public float getFrameHeight() {
		// Measured from the current frame's world rect, so it varies with the animation frame and
		// scale.
		return roleMain.getFrameRectRelativeToWorld().maxY()
				- roleMain.getFrameRectRelativeToWorld().minY();
	}

	public float getFrameWidht() {
		return roleMain.getFrameRectRelativeToWorld().maxX()
				- roleMain.getFrameRectRelativeToWorld().minX();
	}

	public void setBlood(int blood) {
		// Caps only above maxBlood; zero or negative values are stored unchanged.
		this.blood = blood > maxBlood ? maxBlood : blood;
		bloodPt.setPercentage(blood * 100f / maxBlood);
	}

	public boolean isGood() {
		return good;
	}

	public int getBlood() {
		return blood;
	}

	public void setX(float x) {
		this.x = x;
	}

	@Override
	public void onStart(int id) {

	}

	@Override
	public void onStop(int id) {
		unattSprite.setVisible(false);
	}

	@Override
	public void onUpdate(int id, float progress) {

	}

	public boolean isFly() {
		return fly;
	}

	public void setAtt_buff(float buffType, float att_buff) {
		this.att_buff = att_buff;
	}

	public void setMoveSpeed(float moveSpeed) {
		this.moveSpeed = ResolutionIndependent.resolveDp(moveSpeed);
	}

	public int getMaxBlood() {
		return maxBlood;
	}

	public void att_buff(float size) {
		// The first call shows the icon and starts a pulse whatever the size is; while the icon is
		// shown, size 1 hides it. Every call stores size in att_buff1.
		if (!attBuff.isVisible()) {
			attBuff.setVisible(true);
			Director.getInstance().runOnGLThread(new Runnable() {

				@Override
				public void run() {
					IntervalAction a = (IntervalAction) ScaleTo.make(1, 1,
							1.3f).autoRelease();
					IntervalAction r = (IntervalAction) a.reverse()
							.autoRelease();
					IntervalAction seq = (IntervalAction) Sequence.make(a, r)
							.autoRelease();
					Action repeat = RepeatForever.make(seq)
							.autoRelease();
					attBuff.runAction(repeat);
				}
			});
		} else if (size == 1) {
			attBuff.stopAllActions();
			attBuff.setVisible(false);
		}
		attchange(size);
	}

	protected void attchange(float size) {
		att_buff1 = size;
	}

	public AuroraSprite getRoleMain() {
		return roleMain;
	}

	public void setMaxBlood(int maxBlood) {
		this.maxBlood = maxBlood;
	}

	public void setY(float y) {
		this.y = y;
	}

}
