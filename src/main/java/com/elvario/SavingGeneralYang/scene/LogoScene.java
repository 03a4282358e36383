/*
 * Holds a LogoLayer built from the given type, clears Global.needPause, and answers the back
 * button with true without doing anything else.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.layer.LogoLayer;
import com.wiyun.engine.nodes.Scene;

public class LogoScene extends Scene {
	public LogoScene(int type) {
		Global.needPause=false;
		logoLayer=new LogoLayer(type);
		autoRelease(true);
		addChild(logoLayer);
	}

	@Override
	protected boolean onBackButton() {
		return true;
	}

	private LogoLayer logoLayer;
	
}
