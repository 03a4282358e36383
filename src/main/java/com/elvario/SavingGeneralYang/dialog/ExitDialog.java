/*
 * Shows the quit confirmation from the menu: the yes button ends the process with System.exit(0),
 * and the no button only dismisses the dialog.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;

/**
 * 菜单退出弹出框
 */
public class ExitDialog extends Dialog {

	public ExitDialog() {

		Sprite backgound = Sprite.make(R.drawable.exit_bg);
		setBackground(backgound);

		// 加载UI
		LayoutUtil.loadLayout(R.layout.menu_exit);

		Button yesButton = Button.make(R.drawable.sound_yes, 0, this, "onYes");
		yesButton.setClickScale(1.3f);
		yesButton.setTouchPriority(Integer.MAX_VALUE);
		backgound.addChild(yesButton);
		// These buttons get no setPosition call; instead they are bound to ids of the layout
		// loaded above, and both bindings happen before releaseView.
		LayoutUtil.bindNode(yesButton, R.id.sound_yes);

		Button noButton = Button.make(R.drawable.sound_no, 0, this, "onNo");
		noButton.setClickScale(1.3f);
		noButton.setTouchPriority(Integer.MAX_VALUE);
		backgound.addChild(noButton);
		LayoutUtil.bindNode(noButton, R.id.sound_no);

		LayoutUtil.releaseView();

		backgound.autoRelease(true);

		setTransition(DialogPopupTransition.make());
	}

	/**
	 * 退出按钮
	 */
	public void onYes() {
		System.exit(0);
	}

	/**
	 * 取消
	 */
	public void onNo() {
		dismiss(true);
	}

}
