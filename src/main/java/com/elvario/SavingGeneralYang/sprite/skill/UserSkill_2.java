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

/**
 * Uses the same cast flow as the first skill, with a 20 s cooldown, damage set by the "skill_1"
 * level and a faster 0.05 s frame interval. At the middle frame it damages and pushes back
 * dogfaces within 300 of the role's x, and it hides the sprite when the animation ends.
 */
public class UserSkill_2 extends Skill implements AFCSprite.IAFCSpriteCallback {
	private float x;
	
	/**
	 * Indexed by the "skill_1" level from 0 to 5, so level 2 hits for 150.
	 */
	private int[] atts = {80,80,150,250,350,500};
	public UserSkill_2() {
		CD = 20000L;
		att = atts[(Global.getInt("skill_1"))]; 
		image = R.drawable.skill_ico_play_2;
		Texture2D texture2D = Texture2D.makePNG(R.drawable.skill_2);
		texture2D.autoRelease();
		skill = AuroraSprite.make(R.raw.skill_2, 0, texture2D);
		skill.setLoopCount(-1);
		// Half the first skill's interval, so frames advance twice as fast.
		skill.setUnitInterval(0.05f);
		skill.setAFCSpriteCallback(this);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		setSkillTxtResId(R.drawable.skill_txt2);
	}

	@Override
	public void invoke(Role role) {
		if (chackAbel()) {
			super.invoke(role);
			used(role);
			PlayService.getInstance().shake(0);
			// Stored so the middle-frame hit uses the cast position rather than wherever the role
			// moves later.
			x = role.getX();
			skill.setPosition(x + 100, role.getY());
			AuroraSpriteManager.addAuroraSprite(skill);
			skill.setVisible(true);
			skill.getParent().bringToFront(skill);
			AudioManager.playEffect(R.raw.skill_audio_skill_2);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		AuroraSpriteManager.removeAuroraSprite(skill);
		skill.setVisible(false);
	}

	@Override
	public void onAFCAnimationFrameChanged(int frameIndex) {
		if (skill.getCurrentAnimationData().getFrameCount() / 2 == skill
				.getCurrentFrame()) {
			// The range is passed as a raw 300, not scaled through Global.DP as in the first
			// skill.
			List<Dogface> dogfaces = PlayService.getInstance().getDogfacesByRange(x, 300);
			for (Dogface d : dogfaces) {
				d.underAttack(att);
				d.repulsed();
			}
		}
	}

}
