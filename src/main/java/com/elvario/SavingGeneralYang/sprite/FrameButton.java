/*
 * Draws a background sprite with a centered image child and invokes its TargetSelector on touch
 * end. select hides the image and unSelect shows it again.
 */
package com.elvario.SavingGeneralYang.sprite;

import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class FrameButton extends Sprite {
	public FrameButton(int id,int imageid,TargetSelector select ) {
		super(Texture2D.makePNG(id).autoRelease());
		this.select = select;
		image=Sprite.make(imageid);
		image.setPosition(getWidth()/2, getHeight()/2);
		addChild(image);
		setTouchEnabled(true);
		autoRelease(true);
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Taps count only while the image is visible. After select() the button ignores touches,
		// with no sound and no invoke, until unSelect().
		if(image.isVisible()){	
			AudioManager.playEffect(R.raw.buttons);
			select.invoke();
		}
		return super.wyTouchesEnded(event);
	}

	private Sprite image;
	public TargetSelector select;
	
	public void select() {
		if(image.isVisible()){
			image.setVisible(false);
		}
	}
	
	
	public void unSelect() {
		image.setVisible(true);
	}
	

}
