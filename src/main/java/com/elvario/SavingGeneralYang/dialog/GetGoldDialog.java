/*
 * Offers a gold purchase through SMS billing point 3 of WebNetInterface. The constructor queries
 * that point to pick a background, show starts a pulsing animation on the buy button, and sure
 * shows PlayService's progress dialog and starts the SMS charge. The callback sendSuccess is
 * registered in PlayService.ts; when invoked, it credits 100 crystal and 5000 gold and refreshes
 * the upgrade layer's counters.
 */
package com.elvario.SavingGeneralYang.dialog;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.UpgradeLayer;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

/**
 * 商店里买金币的弹出框
 */
public class GetGoldDialog extends Dialog {

	private Button sure;

	public GetGoldDialog() {

		Sprite backgound = null;

		PreSMSReturn bill = WebNetInterface
				.PreSMSBillingPoint(3);
		if (bill.m_bSuccess == true) {

			// The alternate background is used only when the returned contents contain this phrase
			// after index 0; a failed query or a match at index 0 keeps the default background.
			if (bill.m_contents.indexOf("发送2条短信,1元") > 0) {
				backgound = Sprite.make(R.drawable.getgold_bg_1);
			} else {
				backgound = Sprite.make(R.drawable.getgold_bg);
			}

		} else {
			backgound = Sprite.make(R.drawable.getgold_bg);

		}

		setBackground(backgound);

		sure = Button.make(R.drawable.getgold_button, 0, this, "sure");
		backgound.addChild(sure);
		sure.setTouchPriority(Integer.MAX_VALUE);
		// On a 400x300 background the button sits at (220, 110), right of center and in the lower
		// half.
		sure.setPosition(backgound.getWidth() * 11 / 20,
				backgound.getHeight() * 11 / 30);

		Button noButton = Button.make(R.drawable.close, 0, this, "onClose");
		noButton.setPosition(backgound.getWidth() * 12 / 13,
				backgound.getHeight() * 7 / 8);
		noButton.setTouchPriority(Integer.MAX_VALUE);
		backgound.addChild(noButton);

		addButton(Sprite.make(R.drawable.dialog_null),
				Sprite.make(R.drawable.dialog_null), new TargetSelector(this,
						"onClose", null));

		backgound.autoRelease(true);
		setTransition(DialogPopupTransition.make());
	}

	@Override
	public Dialog show(boolean withAnimation) {

		// One pulse grows the button from scale 1.0 to 1.2 over 0.5 s, and the reversed action
		// shrinks it back; RepeatForever loops the pair without end.
		ScaleTo to = (ScaleTo) ScaleTo.make(0.5f, 1.0f, 1.2f).autoRelease();
		Sequence seqs = (Sequence) Sequence
				.make(to, (ScaleTo) to.reverse().autoRelease()).autoRelease();
		RepeatForever aa = (RepeatForever) RepeatForever.make(seqs)
				.autoRelease();
		sure.runAction(aa);

		return super.show(withAnimation);
	}

	/**
	 * 确定购买
	 */
	public void sure() {

		Handler mainHandler = new Handler(Director.getInstance().getContext()
				.getMainLooper());
		// Android views may only be touched on the main thread, so the progress dialog is shown
		// through a Handler on the main looper rather than from the thread running this button
		// callback.
		mainHandler.post(new Runnable() {

			@Override
			public void run() {
				PlayService.pd.show();
			}
		});

		PlayService.ts = new TargetSelector(this, "sendSuccess", null);
		WebNetInterface.SMSBillingPoint(3, "购买金币");
	}

	/**
	 * 发送成功
	 */
	public void sendSuccess() {
		AudioManager.playEffect(R.raw.buttons);
		Global.setCrystal(Global.getCrystal() + 100);
		Global.setGold((Global.getGold() + 5000));
		UpgradeLayer.goldChange();
		UpgradeLayer.crystalChange();
	}

	/**
	 * 关闭
	 */
	public void onClose() {
		AudioManager.playEffect(R.raw.buttons);

		dismiss(true);
	}

}
