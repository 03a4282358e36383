/*
 * Abstract enemy whose state changes are deferred: attack, walk and stop only record changeState,
 * and onAFCAnimationEnded applies it when the current animation ends. Damage to attRole lands only
 * when attack animation 2 ends with blood above zero. When death animation 3 ends, the dogface is
 * destroyed and passed to PlayService.AddToRemovedDogface.
 */
package com.elvario.SavingGeneralYang.sprite.role;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.actions.TintTo;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;

public abstract class Dogface extends Role {
	protected int att = 10;
	protected Role attRole;
	protected boolean atting;
	/**
	 * The walking state and the walking animation index both use this value; Role.move treats 1 as
	 * leftward.
	 */
	protected int type = 1;
	private float range = 80;
	protected int changeState;

	public Dogface(int mwResId, Texture2D[] texture2ds) {
		super(mwResId, texture2ds);
		// Spawns at the right-hand clamp limit that Role.move enforces.
		x = Global.allWeith - 50;
		setMoveSpeed(3);
		setState(type);
		setPosition(x, y);
	}

	@Override
	public void setState(int state) {
		changeState = state;
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		// Trace: attack sets changeState 0 and atting, so animation 2 starts at the next loop end.
		// When 2 ends, the hit lands and animation 0 is queued.
		if (roleMain.getCurrentAnimationIndex() == 2 && blood > 0) {
			if (attRole != null) {
				attRole.underAttack(att);
				attRole = null;
			}
			myPlayAnimation(0);
		} else if (roleMain.getCurrentAnimationIndex() == 3) {
			destroy();
			PlayService.AddToRemovedDogface(this);
		}
		if (changeState == 0 && atting) {
			myPlayAnimation(2);
			atting = false;
		} else if (changeState == type) {
			myPlayAnimation(1);
		} else if (changeState == 0) {
			myPlayAnimation(0);
		}
		// Role.state, which move reads, changes only here, at an animation boundary.
		super.setState(changeState);
	}

	@Override
	public synchronized void underAttack(int att) {
		if (blood > 0) {
			bloodptbg.setVisible(true);
			super.underAttack(att);
			if (blood <= 0) {
				PlayService.AddToRemovedDogface(this);
				onDead();
			}
			Director.getInstance().runOnGLThread(new Runnable() {

				@Override
				public void run() {
					TintTo a = (TintTo) TintTo.make(0.2f, 255, 255, 255, 247, 15, 45)
							.autoRelease();
					Sequence seq = (Sequence) Sequence.make(a,
							(TintTo) a.reverse().autoRelease()).autoRelease();
					roleMain.runAction(seq);
				}
			});
		} else if (blood <= 0 && roleMain.getCurrentAnimationIndex() != 3) {
			myPlayAnimation(3);
			PlayService.AddToRemovedDogface(this);
		}
	}

	public void repulsed() {

	}

	// 内部接口：播放动画
	@Override
	public void myPlayAnimation(final int index) {
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// Once animation 3 runs, no other animation replaces it.
				if (roleMain.getCurrentAnimationIndex() != 3) {
					roleMain.playAnimation(index, 1);
				}
			}
		});

	}

	protected void onDead() {
		if (roleMain.getCurrentAnimationIndex() != 3) {
			myPlayAnimation(3);
		}
	}

	public void attack(Role role) {
		if (chackAttAbel()) {
			// attTime is stamped only when an attack is accepted, so attacks are spaced by
			// attInterval.
			attTime = System.currentTimeMillis();
			attRole = role;
			setState(0);
			atting = true;
		} else {
			setState(0);
		}
	}

	public void walk() {
		setState(type);
	}

	public void stop() {
		setState(0);
	}

	public int getType() {
		return type;
	}

	public float getRange() {
		return range;
	}

	public void stopOnSkill() {
		// Skips the deferral: state 3 takes effect at once, and Role.move then leaves x unchanged.
		super.setState(3);
		changeState = 3;
		myPlayAnimation(0);
	}

	public void setRange(float range) {
		this.range = Global.DP(range);
	};

	@Override
	public void destroy() {
		attRole = null;
		super.destroy();
	}
}
