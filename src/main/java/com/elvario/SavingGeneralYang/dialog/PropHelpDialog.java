/*
 * Full-screen help image shown during play. Closing it through the confirm button, the invisible
 * dialog button or the back key dismisses it and resumes play through PlayService pause(false).
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class PropHelpDialog extends Dialog {
	private WYSize s=Director.getInstance().getWindowSize();
	public PropHelpDialog(){
		Sprite bg=Sprite.make(R.drawable.prop_help);
		bg.setScale(s.width/bg.getWidth(), s.height/bg.getHeight());
		bg.setPosition(s.width/2, s.height/2);
		Button sure=Button.make(R.drawable.losesure1, R.drawable.losesure2, this, "sure");
		bg.addChild(sure);
		sure.setPosition(bg.getWidth()/2, bg.getHeight()*0.1f);
		sure.setTouchPriority(Integer.MAX_VALUE);
		setBackground(bg);
		// Adds an invisible button at index 0 that is routed to sure;
		// setBackKeyEquivalentButtonIndex(0) below maps the back key onto it.
		addButton(Sprite.make(R.drawable.dialog_null),Sprite.make(R.drawable.dialog_null), new TargetSelector(this, "sure", null));
		setTransition(DialogPopupTransition.make());
		setBackKeyEquivalentButtonIndex(0);
	}
	public void sure() {
		AudioManager.playEffect(R.raw.buttons);
		this.dismiss(true);
		// Play is resumed only after the dismiss has been started.
		PlayService.getInstance().pause(false);
	}
}
