/*
 * Splash step that fades a logo from opaque to transparent over 1.5 s on a white layer, then
 * replaces the scene when the fade stops. Type 1 shows the first logo and moves on to
 * LogoScene(2); any other type shows the second logo and moves on to SoundScene, so the two logos
 * play in sequence.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.LogoScene;
import com.elvario.SavingGeneralYang.scene.SoundScene;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

public class LogoLayer extends ColorLayer implements Action.Callback {
	
	private int type;
	
	public LogoLayer(int type) {
		super(new WYColor4B(255, 255, 255, 255));
		this.type = type;
		WYSize s = Director.getInstance().getWindowSize();
		IntervalAction ia = (IntervalAction) FadeTo.make(1.5f, 255, 0, true)
				.autoRelease();
		// Registering this layer as the callback is what makes onStop run when the fade finishes.
		ia.setCallback(this);

		Texture2D tex1;
		if (type == 1) {
			tex1 = Texture2D.makePNG(R.drawable.logo1);
		}else{
			tex1 = Texture2D.makePNG(R.drawable.elvario);
		}
		
		tex1.autoRelease();
		Sprite bg = Sprite.make(tex1);
		addChild(bg);
		bg.setPosition(s.width / 2, s.height / 2);
		bg.runAction(ia);
		autoRelease(true);
	}

	@Override
	public void onStart(int tag) {

	}

	@Override
	public void onStop(int tag) {
		if(type == 1){
			Director.getInstance().replaceScene(new LogoScene(2));
		}else{
			Director.getInstance().replaceScene(new SoundScene());
		}
	}

	@Override
	public void onUpdate(int tag, float dt) {

	}
}
