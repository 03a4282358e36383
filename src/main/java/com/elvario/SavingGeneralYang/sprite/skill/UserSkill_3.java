/*
 * Implements a freeze skill. The cast shows the sprite 80 to the right of the role and schedules
 * over after time seconds. When the animation ends, it collects the dogfaces within 200 of the
 * cast x and stops them; over makes those same dogfaces walk again, clears the list and hides the
 * sprite. over depends on onAFCAnimationEnded having filled dogfaces first.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

import java.util.List;

public class UserSkill_3 extends Skill implements AFCSprite.IAFCSpriteCallback{
	
	private float x;
	
	private int time = 3;
	
	/**
	 * Freeze length in seconds for each "skill_2" level; level 3 gives 6 s and replaces the
	 * default of 3.
	 */
	private int[] times = {4,4,5,6,7,8};
	
	private List<Dogface> dogfaces;
	
	public UserSkill_3() {
		CD = 25000L;
		att = 0;
		image = R.drawable.skill_ico_play_3;
		Texture2D texture2D = Texture2D.makePNG(R.drawable.skill_3);
		texture2D.autoRelease();
		skill = AuroraSprite.make(R.raw.skill_3, 0, texture2D);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setAFCSpriteCallback(this);
		skill.setIgnoreFrameOffset(true);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		time = times[Global.getInt("skill_2")];
		setSkillTxtResId(R.drawable.skill_txt3);
	}

	@Override
	public void invoke(Role role) {
		if (chackAbel()) {
			super.invoke(role);
			used(role);
			x = role.getX();
			skill.setPosition(x + 80, role.getY());
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.setVisible(true);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_skill_3);
			// scheduleOnce takes seconds here, so at level 3 the dogfaces are released 6 s after
			// the cast.
			skill.scheduleOnce(new TargetSelector(this,	"over", null), time);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		dogfaces = PlayService.getInstance().getDogfacesByRange(x, 200);
		for (Dogface dogface : dogfaces) {
			dogface.stopOnSkill();
		}
	}

	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {
		// Brought to the front again on every frame so it stays in front of its siblings.
		skill.getParent().bringToFront(skill);
	}
	
	public void over(){
		// Skipped once destroy has run, so a schedule that is still pending does nothing.
		if (!destroy) {
			for (Dogface dogface : dogfaces) {
				dogface.walk();
			}
			dogfaces = null;
			AuroraSpriteManager.removeAuroraSprite(skill);
			skill.setVisible(false);
		}
	}

}
