/*
 * Starts the play music, sets Global.needPause to true and shows a PlayLayer. The back button
 * pauses that layer rather than leaving.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.PlayLayer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class PlayScene extends Scene {
	public PlayScene() {
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.play);
		Global.needPause=true;
		playLayer=new PlayLayer();
		addChild(playLayer);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		playLayer.onPause();
		return true;
	}

	private PlayLayer playLayer;
}
