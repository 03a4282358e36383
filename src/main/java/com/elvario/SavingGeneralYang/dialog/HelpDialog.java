/*
 * Builds the help box the same way as the about box but with the help title and text images; its
 * confirm button only dismisses the dialog.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;

/**
 * 帮助弹出框
 */
public class HelpDialog extends Dialog {

	public HelpDialog() {

		Sprite backgound = Sprite.make(R.drawable.upgrade_dialog_bg);
		setBackground(backgound);

		// 加载UI
		LayoutUtil.loadLayout(R.layout.about);

		Sprite top = Sprite.make(R.drawable.helptop);
		backgound.addChild(top);
		top.setPosition(backgound.getWidth() / 2, backgound.getHeight()
				- top.getHeight() / 2 - Global.DP(5));

		Sprite texts = Sprite.make(R.drawable.helptext);
		backgound.addChild(texts);
		texts.setPosition(backgound.getWidth() / 2, backgound.getHeight() / 2);

		Button sureButton = Button.make(R.drawable.losesure1,
				R.drawable.losesure2, this, "sure");
		// The button's center sits on the background's bottom edge (y = 0), unlike the about box,
		// which places it at one fifth of the height.
		sureButton.setPosition(backgound.getWidth() / 2, 0);
		backgound.addChild(sureButton);
		sureButton.setTouchPriority(Integer.MAX_VALUE);

		backgound.autoRelease(true);
		setTransition(DialogPopupTransition.make()
				.autoRelease());
	}

	public void sure() {
		dismiss(true);
	}

}
