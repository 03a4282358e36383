/*
 * Shown when the player character dies. It displays the gold earned on the current map, credits
 * that map's rewards to the stored totals when shown, and offers restart or leave. Leaving clears
 * the sprite manager, destroys the play service and cross-fades to the tutorial scene or the level
 * map, depending on PlayService.isCourse. Restarting picks the tutorial or a new play scene from
 * the stored course value. In tutorial mode only the restart button is visible.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.CourseScene;
import com.elvario.SavingGeneralYang.scene.CrossMapScene;
import com.elvario.SavingGeneralYang.scene.PlayScene;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.Fire;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 角色死亡之后弹出框
 */
public class LoseDialog extends Dialog {

	private AtlasLabel yuanb;

	private WYSize s = Director.getInstance().getWindowSize();

	public LoseDialog() {
		Sprite backgound = Sprite.make(R.drawable.losedialog);
		// Stretches the image to fill the window on each axis independently; for example, a
		// 480x320 image on an 800x480 window scales by 1.667 and 1.5.
		backgound.setScale(s.width / backgound.getWidth(), s.height
				/ backgound.getHeight());
		backgound.setPosition(s.width / 2, s.height / 2);

		Sprite fire1 = new Fire();
		fire1.setPosition(backgound.getWidth() / 2 - Global.DP(30),
				backgound.getPositionY() + backgound.getHeight() / 2
						- Global.DP(60));
		backgound.addChild(fire1);

		Sprite fire2 = new Fire();
		fire2.setPosition(backgound.getWidth() / 2 + Global.DP(30),
				backgound.getPositionY() + backgound.getHeight() / 2
						- Global.DP(60));
		backgound.addChild(fire2);

		Texture2D texYb = Texture2D.makePNG(R.drawable.yuanb);
		texYb.autoRelease();
		// The label takes the reward value at construction, and show sets it again so it matches
		// crossGlod when the dialog actually appears.
		yuanb = AtlasLabel.make(Global.crossGlod + "", texYb, CharMapUtil
				.getNumCharMap(14, 15.4f));
		backgound.addChild(yuanb);
		yuanb.setPosition(backgound.getWidth() / 2, backgound.getHeight() / 4);

		// 重新开始
		Button restartBtn = Button.make(R.drawable.restart,
				R.drawable.restart_selsect, this, "onReStart");
		backgound.addChild(restartBtn);
		restartBtn.setPosition(backgound.getWidth() / 3,
				backgound.getHeight() * 0.1f);
		restartBtn.setTouchPriority(Integer.MAX_VALUE);

		// 退出
		Button sureBtn = Button.make(R.drawable.losesure1,
				R.drawable.losesure2, this, "sure");
		backgound.addChild(sureBtn);
		sureBtn.setPosition(backgound.getWidth() * 2 / 3,
				backgound.getHeight() * 0.1f);
		sureBtn.setTouchPriority(Integer.MAX_VALUE);

		setBackground(backgound);

		// The blank button is index 0 and is mapped to the back key; onContinue leaves as sure does.
		addButton(Sprite.make(R.drawable.dialog_null),
				Sprite.make(R.drawable.dialog_null), new TargetSelector(this,
						"onContinue", null));
		setTransition(DialogPopupTransition.make()
				.autoRelease());

		setBackKeyEquivalentButtonIndex(0);

		// In tutorial mode the restart button moves to the center and the leave button is hidden,
		// so the back key is the only way to leave.
		if (PlayService.getInstance().isCourse()) {
			restartBtn.setPosition(backgound.getWidth() / 2,
					backgound.getHeight() * 0.1f);
			sureBtn.setVisible(false);
		}

		backgound.autoRelease();
	}

	@Override
	public Dialog show(boolean withAnimation) {

		yuanb.setText(Global.crossGlod + "");
		// The gold reward gets a percentage bonus from skill_8_data, indexed by the stored skill_7
		// value, and the product is truncated to int: 200 gold with a bonus of 15 gives 200 * 1.15
		// = 230. Crystals are added without a bonus. Each call to show credits the rewards again.
		Global.setGold((int) (Global.getGold() + Global.crossGlod
				* (1 + Skill.skill_8_data[Global.getInt("skill_7")] / 100.0)));
		Global.setCrystal(Global.getCrystal() + Global.crosscrystal);

		return super.show(withAnimation);
	}

	/**
	 * 回到新手引导或关卡地图
	 */
	public void sure() {
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);

		AuroraSpriteManager.clear();
		PlayService.getInstance().destroy();
		// The tutorial returns to a fresh CourseScene; otherwise the player goes back to the level
		// map.
		if (PlayService.getInstance().isCourse()) {
			Director.getInstance()
					.replaceScene(
							(TransitionScene) CrossFadeTransition.make_2(2,
									new CourseScene()).autoRelease());
		} else {
			Director.getInstance()
					.replaceScene(
							(TransitionScene) CrossFadeTransition.make_2(2,
									new CrossMapScene()).autoRelease());
		}

	}

	public void onContinue() {
		sure();
	}

	/**
	 * 重新开始
	 */
	public void onReStart() {
		AudioManager.playEffect(R.raw.buttons);
		AuroraSpriteManager.clear();
		dismiss(true);
		PlayService.getInstance().destroy();

		// Decided by the persisted course value, not by isCourse: 0 restarts the tutorial, and any
		// other value starts a normal play scene and restarts the play music.
		if (Global.getInt("course") == 0) {// 是否开启了新手引导
			Director.getInstance()
					.replaceScene(
							(TransitionScene) CrossFadeTransition.make_2(2,
									new CourseScene()).autoRelease());
		} else {
			Director.getInstance()
					.replaceScene(
							(TransitionScene) CrossFadeTransition.make_2(2,
									new PlayScene()).autoRelease());
			AudioManager.stopBackgroundMusic();
			AudioManager.playBackgroundMusic(R.raw.play);
		}

	}

}
