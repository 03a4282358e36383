/*
 * In-game pause menu: show pauses the play service before the dialog appears, and continue
 * unpauses it. Restart, back, sound and vibration all act from the paused state. Buttons form two
 * rows: continue, restart and back at two thirds of the height, with vibration and sound at one
 * third. The sound and vibration buttons swap their own textures and update AudioManager and the
 * Global flags, which Global.vibrate and other code read later.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.CrossMapScene;
import com.elvario.SavingGeneralYang.scene.MenuScene;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 暂停时弹出的界面选项
 */
public class PauseDialog extends Dialog {

	/**
	 * Kept as fields because their textures are swapped when toggled.
	 */
	private Button sound, vibration;

	public PauseDialog() {

		Button continueB = Button.make(R.drawable.pause_1,
				R.drawable.pause_1_select, this, "onContinue");
		// Columns sit at 1/4, 2/4 and 3/4 of the width; at an 800 width that gives x = 200, 400
		// and 600.
		continueB.setPosition(getWidth() / 4, getHeight() * 2 / 3);
		addChild(continueB);
		continueB.setTouchPriority(Integer.MAX_VALUE);

		Button reStart = Button.make(R.drawable.pause_2,
				R.drawable.pause_2_select, this, "onReStart");
		reStart.setPosition(getWidth() * 2 / 4, getHeight() * 2 / 3);
		addChild(reStart);
		reStart.setTouchPriority(Integer.MAX_VALUE);

		// onSound keeps this pairing: it sets pause_4 whenever the new state is muted and
		// pause_4_close whenever it is not.
		if (AudioManager.isMuted())
			sound = Button.make(R.drawable.pause_4, 0, this, "onSound");
		else
			sound = Button.make(R.drawable.pause_4_close, 0, this, "onSound");

		sound.setPosition(getWidth() * 3 / 4, getHeight() * 1 / 3);
		addChild(sound);
		sound.setTouchPriority(Integer.MAX_VALUE);

		Button back = Button.make(R.drawable.pause_3,
				R.drawable.pause_3_select, this, "onBack");
		back.setPosition(getWidth() * 3 / 4, getHeight() * 2 / 3);
		addChild(back);
		back.setTouchPriority(Integer.MAX_VALUE);

		// 震动: like sound, the icon shows the opposite of the current state.
		if (Global.vibration)
			vibration = Button.make(R.drawable.pause_vibration_close, 0, this,
					"onVibration");
		else
			vibration = Button.make(R.drawable.pause_vibration_open, 0, this,
					"onVibration");
		vibration.setPosition(getWidth() * 1 / 4, getHeight() * 1 / 3);
		addChild(vibration);
		vibration.setTouchPriority(Integer.MAX_VALUE);

		setTransition(DialogPopupTransition.make()
				.autoRelease());

		setBackground(Sprite.make(R.drawable.dialog_null));
		addButton(Sprite.make(R.drawable.dialog_null),
				Sprite.make(R.drawable.dialog_null), new TargetSelector(this,
						"onContinue", null));
		setBackKeyEquivalentButtonIndex(0);

	}

	/**
	 * 继续游戏
	 */
	public void onContinue() {
		AudioManager.playEffect(R.raw.buttons);
		PlayService.getInstance().pause(false);
		dismiss(true);
	}

	/**
	 * 重新开始游戏
	 */
	public void onReStart() {
		dismiss(true);
		AudioManager.playEffect(R.raw.buttons);
		AuroraSpriteManager.clear();
		PlayService.getInstance().destroy();
		// Restarts in place by calling startPlay after destroy, without replacing the scene,
		// unlike onBack.
		Director.printUnreleasedObjects();
		PlayService.getInstance().startPlay();
	}

	@Override
	public Dialog show(boolean withAnimation) {
		// Pausing happens before super.show, so the game is already stopped when the popup
		// animation starts.
		PlayService.getInstance().pause(true);
		return super.show(withAnimation);
	}

	/**
	 * 声音开关
	 */
	public void onSound() {
		if (AudioManager.isMuted()) {
			Texture2D tex = Texture2D.makePNG(R.drawable.pause_4_close);
			tex.autoRelease();
			sound.setTexture(tex, null, null, null);
			// Global.mute is set to match AudioManager's mute state in both branches, so code
			// reading the flag sees the same value.
			AudioManager.setMute(false);
			Global.mute = false;
		} else {
			Texture2D tex = Texture2D.makePNG(R.drawable.pause_4);
			tex.autoRelease();
			sound.setTexture(tex, null, null, null);
			AudioManager.setMute(true);
			Global.mute = true;
		}
	}

	/**
	 * 震动
	 */
	public void onVibration() {
		if (Global.vibration) {
			Texture2D tex = Texture2D.makePNG(R.drawable.pause_vibration_open);
			tex.autoRelease();
			vibration.setTexture(tex, null, null, null);
			// Global.vibrate reads this flag when its runnable runs, so turning it off also stops
			// vibrations that are queued but not yet run.
			Global.vibration = false;
		} else {
			Texture2D tex = Texture2D.makePNG(R.drawable.pause_vibration_close);
			tex.autoRelease();
			vibration.setTexture(tex, null, null, null);
			Global.vibration = true;
		}
	}

	/**
	 * 返回到主菜单或关卡地图
	 */
	public void onBack() {
		dismiss(true);
		AudioManager.playEffect(R.raw.buttons);
		AuroraSpriteManager.clear();
		PlayService.getInstance().destroy();
		Director.printUnreleasedObjects();

		// The scene change is posted to the GL thread, while the teardown above runs on the
		// calling thread; isCourse is evaluated only when the runnable runs.
		Director.getInstance().runOnGLThread(new Runnable() {

			@Override
			public void run() {
				// 新手引导时切换到菜单场景，否则切换到关卡地图
				Director.getInstance()
						.replaceScene(
								(TransitionScene) CrossFadeTransition.make_2(2,
										PlayService.getInstance().isCourse() ? new MenuScene()
												: new CrossMapScene())
										.autoRelease());
			}
		});
	}

}
