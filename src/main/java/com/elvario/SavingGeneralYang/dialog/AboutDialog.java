/*
 * Builds a modal about box: a title strip, a centered text image and a confirm button are placed
 * on a shared background sprite, and the button only dismisses the dialog.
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
 * 关于弹出框
 */
public class AboutDialog extends Dialog {

	public AboutDialog() {

		Sprite backgound = Sprite.make(R.drawable.upgrade_dialog_bg);
		setBackground(backgound);

		// 加载UI
		LayoutUtil.loadLayout(R.layout.about);

		Sprite top = Sprite.make(R.drawable.abouttop);
		backgound.addChild(top);
		// Centers the title horizontally and pins its top edge 5 dp below the background's top;
		// with a 300-high background and a 40-high title, y = 300 - 20 - DP(5).
		top.setPosition(backgound.getWidth() / 2, backgound.getHeight()
				- top.getHeight() / 2 - Global.DP(5));

		Sprite texts = Sprite.make(R.drawable.abouttxt);
		backgound.addChild(texts);
		texts.setPosition(backgound.getWidth() / 2, backgound.getHeight() / 2);

		Button sureButton = Button.make(R.drawable.losesure1,
				R.drawable.losesure2, this, "sure");
		backgound.addChild(sureButton);
		sureButton.setTouchPriority(Integer.MAX_VALUE);
		sureButton.setPosition(backgound.getWidth() / 2,
				backgound.getHeight() / 5);

		backgound.autoRelease(true);
		
		setTransition(DialogPopupTransition.make()
				.autoRelease());
	}

	public void sure() {
		dismiss(true);
	}

}
