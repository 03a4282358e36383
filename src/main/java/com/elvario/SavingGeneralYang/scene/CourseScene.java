/*
 * Restarts the play music, builds a CourseLayer and sets Global.needPause to true. The back button
 * pauses that layer instead of leaving the scene, and destroy only drops the layer reference.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.CourseLayer;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.sound.AudioManager;

public class CourseScene extends Scene {
	public CourseScene() {
		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.play);
		courseLayer=new CourseLayer();
		Global.needPause=true;
		autoRelease(true);
		addChild(courseLayer);
	}

	@Override
	protected boolean onBackButton() {
		courseLayer.onPause();
		return true;
	}

	private CourseLayer courseLayer;
	
	public void destroy(){
		courseLayer=null;
	}
}
