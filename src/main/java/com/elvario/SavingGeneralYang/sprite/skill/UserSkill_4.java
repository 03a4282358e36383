/*
 * Implements a timed attack buff. The cast places the sprite on the role, calls setAtt_buff(0,
 * 0.5f) and schedules over on the role after time seconds. While active, it is registered with
 * PlayService as a MoveAbel, so each move call snaps the sprite to the type-1 role and brings it
 * to the front. over sets that role's buff back to 1, hides the sprite and unregisters it.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.MoveAbel;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class UserSkill_4 extends Skill implements AFCSprite.IAFCSpriteCallback,MoveAbel{

	private float x;
	
	private int time = 3;
	
	/**
	 * Buff length in seconds for each "skill_3" level; level 0 or 1 gives 6 s.
	 */
	private int[] times = {6,6,7,8,9,10};
	
	public UserSkill_4() {
		CD = 30000L;
		att = 40;
		Texture2D texture2D = Texture2D.makePNG(R.drawable.skill_4);
		texture2D.autoRelease();
		skill = AuroraSprite.make(R.raw.skill_4, 0, texture2D);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setAFCSpriteCallback(this);
		skill.setIgnoreFrameOffset(true);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		time = times[Global.getInt("skill_3")];
		setSkillTxtResId(R.drawable.skill_txt4);
	}

	@Override
	public void invoke(Role role) {
		if (chackAbel()) {
			super.invoke(role);
			used(role);
			x = role.getX();
			skill.setPosition(x  , role.getY());
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.setVisible(true);
			role.setAtt_buff(0, 0.5f);
			// Scheduled on the role rather than the sprite; over then looks the role up again by
			// type 1.
			role.scheduleOnce(new TargetSelector(this, "over", null), time);
			PlayService.getInstance().addMove(this);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_skill_4);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		
	}

	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {
		
	}
	public void over(){
		// A pending schedule does nothing once destroy has set the flag.
		if (!destroy) {
			PlayService.getInstance().getRoleByType(1).setAtt_buff(0, 1);
			AuroraSpriteManager.removeAuroraSprite(skill);
			skill.setVisible(false);
			PlayService.getInstance().removeMove(this);
		}
	}
	
	@Override
	public void move() {
		Role role = PlayService.getInstance().getRoleByType(1);
		skill.setPosition(role.getX(), role.getY());
		skill.getParent().bringToFront(skill);
	}
	
}
