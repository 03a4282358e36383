/*
 * Defines a sweeping skill that runs its sprite from the left edge of the screen to the right at
 * one third of the window height and uses it up against enemies as it passes. Each cast refills a
 * shared damage pool from the "skill_5" level, registers the skill for per-tick move() calls and
 * shows the sprite. Each move() drains the pool into enemies in range. The sprite is unregistered
 * and hidden when the pool runs out or when it leaves the screen.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.MoveAbel;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.util.List;

public class UserSkill_6 extends Skill implements MoveAbel, AFCSprite.IAFCSpriteCallback{
	/**
	 * Remaining damage for the current sweep, taken from atts by level and drained by move().
	 */
	private int allatt = 550;
	private int atts [] = new int[6];
	
	private float x;
	public UserSkill_6() {
		// atts[0] stays 0, so a "skill_5" level of 0 gives an empty pool; levels 1 to 5 give 2000
		// to 15000.
		atts[1] = 2000;
		atts[2] = 4000;
		atts[3] = 7000;
		atts[4] = 11000;
		atts[5] = 15000;
		
		CD = 60000L;
		Texture2D t = Texture2D.makePNG(R.drawable.skill_6).autoRelease();
		
		skill = AuroraSprite.make(R.raw.skill_6, 0, t);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setIgnoreFrameOffset(true);
		skill.setAFCSpriteCallback(this);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		image = R.drawable.skill_ico_play_6;
		// The level read here must lie in 0 to 5, or the array index throws.
		allatt = atts[Global.getInt("skill_5")];
		setSkillTxtResId(R.drawable.skill_txt6);
	}
	@Override
	public void move() {
		// Moves 5 units per call, independent of frame time.
		x += 5;
		skill.setPosition(x,skill.getPositionY());
		List<Dogface> mList = PlayService.getInstance().getDogfacesByRange(x, Global.DP(150));
		for (Dogface dogface : mList) {
			if (dogface.getBlood() > 0) {
				// Strictly greater: the pool outlasts this enemy, so the enemy loses exactly its
				// blood and the pool keeps the rest. For example, a pool of 2000 against blood 800
				// leaves 1200. Equal or smaller pools go to the else branch and end the sweep.
				if (allatt > dogface.getBlood()) {
					allatt -= dogface.getBlood();
					dogface.underAttack(dogface.getBlood());
				} else {
					dogface.underAttack(allatt);
					allatt = 0;
					PlayService.getInstance().removeMove(this);
					skill.setVisible(false);
					AuroraSpriteManager.removeAuroraSprite(skill);

				}
				PlayService.getInstance().shake(1);
			}
		}
		// Ends the sweep once x passes the screen width, even with damage left in the pool.
		if (x > Global.allWeith) {
			PlayService.getInstance().removeMove(this);
			skill.setVisible(false);
			AuroraSpriteManager.removeAuroraSprite(skill);

		}
	}

	@Override
	public void invoke(Role role) {
		if(chackAbel()){
			super.invoke(role);
			used(role);
			// Refilled on every cast so an earlier sweep's leftovers never carry over.
			allatt = atts[Global.getInt("skill_5")];
			x = 0;
			// The last cast left the animation paused on its last frame.
			skill.setPaused(false);
			skill.setPosition(x, Director.getInstance().getWindowSize().height / 3);
			PlayService.getInstance().addMove(this);
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.setVisible(true);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_skill_6);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
	}

	@Override
	public void onAFCAnimationFrameChanged(int currentFrame) {
		// Holds the last frame of animation 0 on screen while the sprite keeps moving.
		if (skill.getCurrentFrame() == skill.getAnimationAt(0).getFrameCount() - 1) {
			skill.setPaused(true);
		}
		
	}

}
