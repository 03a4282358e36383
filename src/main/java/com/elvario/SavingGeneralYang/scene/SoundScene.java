/*
 * Shows a SoundLayer with pausing off. The back button only clears the scene's layer reference and
 * returns true.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.layer.SoundLayer;
import com.wiyun.engine.nodes.Scene;

public class SoundScene extends Scene {
	public SoundScene() {
		Global.needPause = false;
		soundLayer = new SoundLayer();
		autoRelease(true);
		addChild(soundLayer);
	}

	@Override
	protected boolean onBackButton() {
		destroy();
		return true;
	}

	private void destroy() {
		soundLayer = null;
	}

	private SoundLayer soundLayer;
}
