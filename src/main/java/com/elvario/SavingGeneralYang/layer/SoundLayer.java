/*
 * Shows a full-screen sound prompt on black, scaled to fill the layer, with a yes button at the
 * bottom right and a no button at the bottom left, each 15 inset. Either choice sets the audio
 * mute state and stores it in Global.mute, then opens MenuScene.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.MenuScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

public class SoundLayer extends ColorLayer{
	private Sprite bg;
	
	public SoundLayer() {
		super(new WYColor4B(0, 0, 0, 255));
		WYSize s = Director.getInstance().getWindowSize();
		Texture2D tex1 = Texture2D.makeJPG(R.drawable.sound);
		tex1.autoRelease();
		
		bg = Sprite.make(tex1);
		bg.setScale(getWidth()/bg.getWidth(),getHeight()/bg.getHeight());
		addChild(bg);
		bg.setPosition(s.width/2, s.height/2);

		Button yes = Button.make(R.drawable.sound_yes, 0, this, "onYes");
		yes.setClickScale(1.3f);
		addChild(yes);
		yes.setPosition(getWidth()-yes.getWidth()/2-15, yes.getHeight()/2+15);
		
		Button no = Button.make(R.drawable.sound_no, 0, this, "onNo");
		no.setClickScale(1.3f);
		addChild(no);
		no.setPosition(no.getWidth()/2+15, no.getHeight()/2+15);
	}
	
	public void onNo(){
		AudioManager.setMute(true);
		Global.mute = true;
		Director.getInstance().replaceScene(new MenuScene());
	}
	
	public void onYes(){
		AudioManager.setMute(false);
		Global.mute = false;
		Director.getInstance().replaceScene(new MenuScene());
	}

}
