/*
 * Defines a consumable area blast centred on the casting role. A cast first needs a stored
 * "superBrob" charge. With a charge and no cooldown, it plays the animation at the role, shakes
 * the screen and spends one charge. With no charge, it opens a purchase-style dialog and pauses
 * play, except in the course mode. Damage is not applied at cast time but from the frame callback
 * at the midpoint of the animation, using the x saved during the cast.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.SuperBrobDialog;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.SkillButton;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;

import java.util.List;

public class UserSkill_7 extends Skill implements AFCSprite.IAFCSpriteCallback {
	private float x;
	/**
	 * Created once per skill and released only in destroy().
	 */
	private SuperBrobDialog superBrobDialog = new SuperBrobDialog();
	
	public UserSkill_7() {
		CD = 2000L;
		att = 10000;
		@SuppressWarnings("deprecation")
		Texture2D t = Texture2D.makePNG(R.drawable.skill_7).autoRelease();
		skill = AuroraSprite.make(R.raw.skill_7, 0, t);
		skill.setLoopCount(-1);
		skill.setUnitInterval(0.1f);
		skill.setAFCSpriteCallback(this);
		skill.setIgnoreFrameOffset(true);
		PlayService.getInstance().addNodeToLayer(skill);
		skill.setVisible(false);
		skill.autoRelease(true);
		setSkillTxtResId(R.drawable.skill_txt7);
	}

	@Override
	public void invoke(Role role) {

		// The charge count lives in Global under "superBrob" and persists beyond this object.
		if (Global.getInt("superBrob") > 0) {
			if (chackAbel()) {
				super.invoke(role);
				used(role);
				PlayService.getInstance().shake(0);
				// Saved so the midpoint hit in onAFCAnimationFrameChanged centres on where the
				// role stood when casting.
				x = role.getX();
				skill.setPosition(x, role.getY() + role.getFrameHeight() / 4f);
				AuroraSpriteManager.addAuroraSprite(skill);
				skill.setVisible(true);
				skill.getParent().bringToFront(skill);
				AudioManager.playEffect(R.raw.skill_audio_1);
				Global.setInt("superBrob", Global.getInt("superBrob") - 1);
				// Lets the skill button refresh its displayed charge count after the decrement.
				SkillButton.superbrobChange();
			}
		} else {
			if (!PlayService.getInstance().isCourse()) {
				superBrobDialog.show(true);
				PlayService.getInstance().pause(true);
			}
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		// Hides and unregisters the sprite so the next cast starts it again from a hidden state.
		AuroraSpriteManager.removeAuroraSprite(skill);
		skill.setVisible(false);
	}

	@Override
	public void onAFCAnimationFrameChanged(int currentFrame) {
		// Hits once per play at the middle frame. With 10 frames, integer division makes frame 5
		// the trigger. Every enemy within 800 dp of x takes att and is knocked back.
		if (skill.getCurrentAnimationData().getFrameCount() / 2 == skill.getCurrentFrame()) {
			List<Dogface> mList = PlayService.getInstance().getDogfacesByRange(x,
					Global.DP(800));
			for (Dogface dogface : mList) {
				dogface.underAttack(att);
				dogface.repulsed();
			}
			
		}
	}
	@Override
	public void destroy() {
		super.destroy();
		superBrobDialog.autoRelease(true);
		superBrobDialog.cleanup();
		superBrobDialog = null;
	}
}
