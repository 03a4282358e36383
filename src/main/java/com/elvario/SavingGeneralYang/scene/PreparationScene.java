/*
 * Starts the map music and shows one of two preparation layers, chosen by the constructor
 * argument. The back button only plays a click sound.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.PreparationDogface;
import com.elvario.SavingGeneralYang.layer.PreparationLayer;
import com.elvario.SavingGeneralYang.layer.PreparationSkill;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class PreparationScene extends Scene {
	public PreparationScene(int type) {
		Global.needPause = false;
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.map);
		// A type of 1 selects the dogface layer; any other value, including 0, selects the skill
		// layer.
		if (type == 1) {
			preparationLayer = new PreparationDogface();
		} else {
			preparationLayer = new PreparationSkill();
		}
		addChild(preparationLayer);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		AudioManager.playEffect(R.raw.buttons);
		return true;
	}

	private PreparationLayer preparationLayer;
}
