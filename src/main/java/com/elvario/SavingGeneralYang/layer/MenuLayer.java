/*
 * Builds the title menu: a background scaled to fill the layer, start, about and help buttons
 * positioned from the menu layout resource, and a sound toggle whose icon follows the audio mute
 * state. The three dialogs are created once with the layer and reused on every tap. onStart either
 * begins play through PlayService or cross-fades to the map scene, depending on the stored course
 * value.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.AboutDialog;
import com.elvario.SavingGeneralYang.dialog.ExitDialog;
import com.elvario.SavingGeneralYang.dialog.HelpDialog;
import com.elvario.SavingGeneralYang.scene.CrossMapScene;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

public class MenuLayer extends Layer {
	/**
	 * Created together with the layer; only onBack shows it.
	 */
	private ExitDialog exit = new ExitDialog();
	private AboutDialog aboutDialog = new AboutDialog();
	private HelpDialog helpDialog = new HelpDialog();
	private Button sound;

	public MenuLayer() {
		WYSize s = Director.getInstance().getWindowSize();

		Texture2D tex1 = Texture2D.makeJPG(R.drawable.menu_bg);
		tex1.autoRelease();
		Sprite bg = Sprite.make(tex1);
		// X and Y are scaled separately, so the image fills the layer even when its aspect ratio
		// differs.
		bg.setScale(getWidth() / bg.getWidth(), getHeight() / bg.getHeight());
		addChild(bg);
		bg.setPosition(s.width / 2.0f, s.height / 2.0f);

		// The bindNode calls that follow take their positions from this layout, and releaseView
		// comes only after the last bind.
		LayoutUtil.loadLayout(R.layout.menu);

		Button start = Button.make(R.drawable.menu_start, 0, this, "onStart");
		addChild(start);
		LayoutUtil.bindNode(start, R.id.menu_start);
		start.setClickScale(1.3f);
		
		Button about = Button.make(R.drawable.menu_about, 0, this, "onAbout");
		addChild(about);
		LayoutUtil.bindNode(about, R.id.menu_about);
		about.setClickScale(1.3f);

		Button help = Button.make(R.drawable.menu_help, 0, this, "onHelp");
		addChild(help);
		LayoutUtil.bindNode(help, R.id.menu_help);
		help.setClickScale(1.3f);

		// The starting icon is picked from the current mute state so that the button matches the
		// audio when the menu is built.
		if (AudioManager.isMuted()) {
			sound = Button.make(R.drawable.shengyin_guan, 0, this, "onSound");
		} else {
			sound = Button.make(R.drawable.shengyin, 0, this, "onSound");
		}
		LayoutUtil.bindNode(sound, R.id.sound);
		addChild(sound);

		LayoutUtil.releaseView();

		start.setClickScale(1.3f);
		
		autoRelease(true);
	}

	public void onSound() {
		AudioManager.playEffect(R.raw.buttons);
		// Each tap flips the mute state, swaps the icon to match it, and copies the new value into
		// Global.mute.
		if (AudioManager.isMuted()) {
			Texture2D tex = Texture2D.makePNG(R.drawable.shengyin);
			tex.autoRelease();
			sound.setTexture(tex, null, null, null);

			AudioManager.setMute(false);
			Global.mute = false;
		} else {
			Texture2D tex = Texture2D.makePNG(R.drawable.shengyin_guan);
			tex.autoRelease();
			sound.setTexture(tex, null, null, null);

			AudioManager.setMute(true);
			Global.mute = true;
		}
	}

	public void onQQ1() {
		// Calls WebNetInterface.StartWeb with Global.activity and entry 1.
		WebNetInterface.StartWeb(Global.activity, 1);
	}

	public void onAbout() {
		AudioManager.playEffect(R.raw.buttons);
		aboutDialog.show(true);
	}

	public void onHelp() {
		AudioManager.playEffect(R.raw.buttons);
		helpDialog.show(true);
	}

	public void onStart() {

		AudioManager.playEffect(R.raw.buttons);
		// A course value of 0 starts play through PlayService.startPlay, and any other value shows
		// CrossMapScene after a 2-second cross-fade.
		if (Global.getInt("course") == 0) {
			PlayService.getInstance().startPlay();
		} else {
			Director.getInstance().replaceScene(
					(TransitionScene) CrossFadeTransition
							.make_2(2.0f, new CrossMapScene()).autoRelease());
		}
	}

	public void onBack() {
		// Back opens the exit dialog rather than leaving directly.
		exit.show(true);
	}
}
