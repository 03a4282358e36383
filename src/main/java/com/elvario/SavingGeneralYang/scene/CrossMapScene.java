/*
 * Builds the map screen with its own music and a CrossMapLayer, and sometimes lays a MapTalkLayer
 * over it. The back button plays a click and hands control to the map layer's onback.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.CrossMapLayer;
import com.elvario.SavingGeneralYang.layer.MapTalkLayer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class CrossMapScene extends Scene {
	public CrossMapScene() {
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.map);
		crossMapLayer = new CrossMapLayer();
		addChild(crossMapLayer);
		// 80000000 ms is about 22.2 hours. The stored "time" is reset whenever the talk layer is
		// shown, so it appears at most once in that span, with the map layer disabled beneath it.
		if(System.currentTimeMillis()-Global.getLong("time")>80000000){
			Global.setLong("time", System.currentTimeMillis());
			crossMapLayer.setEnabled(false);
			addChild(new MapTalkLayer());
		}
		Global.needPause = false;
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		AudioManager.playEffect(R.raw.buttons);
		crossMapLayer.onback();
		return true;
	}

	private CrossMapLayer crossMapLayer;
}
