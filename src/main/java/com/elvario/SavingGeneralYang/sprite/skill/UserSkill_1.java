/*
 * Implements a damage skill. When usable, it shows the banner, records the use, shakes the screen
 * and plays a hidden animated sprite 100 to the right of the role. Halfway through the animation,
 * every dogface within DP(300) of the role's x takes att damage and is pushed back; when the
 * animation ends, the sprite is hidden and removed from the manager.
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

import java.util.List;

public class UserSkill_1 extends Skill implements AFCSprite.IAFCSpriteCallback{

	private float x;
	
	/**
	 * Damage for each "skill_0" upgrade level from 0 to 5.
	 */
	private int[] atts = {50,50,100,200,300,400};
	
	public UserSkill_1() {
		CD = 10000L;
		att = atts[(Global.getInt("skill_0"))];
		image = R.drawable.skill_ico_play_1;
		Texture2D texture2D = Texture2D.makePNG(R.drawable.skill_1);
		texture2D.autoRelease();
		skill = AuroraSprite.make(R.raw.skill_1, 0, texture2D);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setAFCSpriteCallback(this);
		skill.setIgnoreFrameOffset(true);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		setSkillTxtResId(R.drawable.skill_txt1);
	}
	
	@Override
	public void invoke(Role role) {
		if(chackAbel()){
			super.invoke(role);
			used(role);
			PlayService.getInstance().shake(0);
			// Kept so the frame callback measures range from where the role stood when the skill
			// was cast.
			x = role.getX();
			skill.setPosition(x + 100, role.getY());
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.setVisible(true);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_1);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		AuroraSpriteManager.removeAuroraSprite(skill);
		skill.setVisible(false);
	}

	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {
		// Hits land once per pass, on frame frameCount/2; for a 10-frame animation that is frame
		// 5.
		if(skill.getCurrentAnimationData().getFrameCount()/2 == skill.getCurrentFrame()){
			List<Dogface> dogfaces = PlayService.getInstance().getDogfacesByRange(x, Global.DP(300));
			for(Dogface d : dogfaces){
				d.underAttack(att);
				d.repulsed();
			}
		}
	}
}
