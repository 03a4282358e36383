/*
 * Stationary role built on UserDogFace, with an empty actionJudge and its shadow hidden. Each hit
 * plays animation 1 and shows a tip, and onAFCAnimationEnded returns it to animation 0 afterwards.
 * Death shows the loss screen unless the game is paused or isCourse is true.
 */
package com.elvario.SavingGeneralYang.sprite.role;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Coffin extends UserDogFace {
	public TargetSelector ts;
	public static int[] bloods = { 500, 1000, 2000, 4000 };

	public Coffin() {
		super(R.raw.play_coffin, new Texture2D[] { Texture2D.makePNG(
				R.drawable.play_coffin).autoRelease() }, R.raw.guancai_m00);
		x = getFrameWidht() / 2;
		y = Director.getInstance().getWindowSize().height / 4f;
		// Health comes from upgrade levels: for example, a Global "coffin" value of 2 gives 2000,
		// plus skill_9_data at the "skill_8" index. maxBlood starts equal to it.
		blood = bloods[Global.getInt("coffin")]
				+ Skill.skill_9_data[Global.getInt("skill_8")];
		maxBlood = blood;
		setPosition(x, y);
		ts = new TargetSelector(this, "stopTip", null);
		shadow.setVisible(false);
	}

	@Override
	public void actionJudge() {

	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		if (roleMain.getCurrentAnimationIndex() == 1) {
			myPlayAnimation(0);
		}
	}

	@Override
	public synchronized void underAttack(int att) {
		super.underAttack(att);
		myPlayAnimation(1);
		PlayService.getInstance().showTip();
		// The timer is cancelled and then rescheduled, so the tip hides 3 s after the latest hit
		// rather than the first.
		unschedule(ts);
		scheduleOnce(ts, 3);
	}

	public void stopTip() {
		PlayService.getInstance().hideTip();
	}

	@Override
	protected void onDead() {
		if (!PlayService.getInstance().isPaused()
				&& !PlayService.getInstance().isCourse()) {
			PlayService.getInstance().showLost();
		}
	}

}
