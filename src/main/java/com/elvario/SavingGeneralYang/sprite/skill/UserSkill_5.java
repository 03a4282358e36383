/*
 * Implements a barrier skill with a 50 s cooldown. The cast places the sprite 50 to the right of
 * the role at one fifth of the window height, registers it as a MoveAbel and schedules over after
 * time seconds. Each move call finds the dogfaces within DP(100) of the sprite's x and sets their
 * x to Global.allWeith. over hides the sprite, unregisters it and removes it from the manager.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.MoveAbel;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

public class UserSkill_5 extends Skill implements MoveAbel {
	private int time = 5; 
	
	/**
	 * Duration in seconds for each "skill_4" level; level 5 gives 7 s.
	 */
	private int[] times = {3,3,4,5,6,7};
	
	public UserSkill_5() {
		CD = 50000L;
		Texture2D texture2D = Texture2D.makePNG(R.drawable.skill_5);
		texture2D.autoRelease();
		skill = AuroraSprite.make(R.raw.skill_5, 0, texture2D);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setIgnoreFrameOffset(true);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		image = R.drawable.skill_ico_play_5;
		time = times[Global.getInt("skill_4")];
		setSkillTxtResId(R.drawable.skill_txt5);
	}

	@Override
	public void invoke(Role role) {
		if (chackAbel()) {
			super.invoke(role);
			used(role);
			PlayService.getInstance().shake(0);
			float x = role.getX();
			// The height is fixed relative to the window and is not taken from the role's y.
			skill.setPosition(x + 50, Director.getInstance().getWindowSize().height/5);
			PlayService.getInstance().addMove(this);
			skill.setVisible(true);
			skill.scheduleOnce(new TargetSelector(this, "over", null), time);
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_skill_5);
		}
	}
	public void over(){
		if (!destroy) {
			skill.setVisible(false);
			PlayService.getInstance().removeMove(this);
			AuroraSpriteManager.removeAuroraSprite(skill);
		}
	}

	@Override
	public void move() {
		List<Dogface> dogs = PlayService.getInstance().getDogfacesByRange(
				skill.getPositionX(), Global.DP(100));
		for (Dogface dogface : dogs) {
			// Runs on every move call while the skill is registered, so the push repeats for the
			// whole duration.
			dogface.setX(Global.allWeith);
		}
	}

}
