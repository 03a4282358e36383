/*
 * Switches to the menu music and shows a MenuLayer. The back button plays a click sound and passes
 * the press on to the layer's onBack.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.MenuLayer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class MenuScene extends Scene {

	public MenuScene() {
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.menu);
		Global.needPause = false;
		menuLayer = new MenuLayer();
		autoRelease(true);
		addChild(menuLayer);
	}

	@Override
	protected boolean onBackButton() {
		AudioManager.playEffect(R.raw.buttons);
		menuLayer.onBack();
		return true;
	}

	private MenuLayer menuLayer;
}
