/*
 * Starts the map music and shows an UpgradeLayer with Global.needPause set to false. The back
 * button plays a click sound and does nothing else.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.UpgradeLayer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class UpgradeScene extends Scene {
	public UpgradeScene() {
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.map);
		upgradeLayer = new UpgradeLayer();
		Global.needPause = false;
		addChild(upgradeLayer);
		autoRelease(true);
	}

	@Override
	protected boolean onBackButton() {
		AudioManager.playEffect(R.raw.buttons);
		return true;
	}

	private UpgradeLayer upgradeLayer;
}
