/*
 * Paid unlock dialog for a unit from UpgradeUserdogfaceData. Confirming runs billing point 2, and
 * only its success sets the unit's "userDogface_"+type flag, the same key PlayUnlockDialog writes,
 * before invoking the caller's callback. The constructor builds a window-sized background with
 * layout-bound name, image and description plus buy and close buttons. show fills them, appends a
 * price notice chosen from the billing point's pre-billing text and stores the callback.
 * sendSuccess reads the data and callback that show stored, so show must run first.
 */
package com.elvario.SavingGeneralYang.dialog;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.dialog.DialogTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class UnlockDialog extends Dialog {
	private WYSize s = Director.getInstance().getWindowSize();
	private TargetSelector ts;
	private Sprite name, img;
	private Label info;
	private UpgradeUserdogfaceData upgradeDate;

	public UnlockDialog() {
		Sprite bg = Sprite.make(R.drawable.unlock_bg);
		bg.setScale(s.width / bg.getWidth(), s.height / bg.getHeight());
		bg.setPosition(s.width / 2, s.height / 2);
		LayoutUtil.loadLayout(R.layout.unlock);// 布局
		name = Sprite.make(R.drawable.userdogface_name_lock_1);
		bg.addChild(name);
		LayoutUtil.bindNode(name, R.id.unlock_name);
		img = Sprite.make(R.drawable.userdogface_img_2_1);
		bg.addChild(img);
		LayoutUtil.bindNode(img, R.id.unlock_img);
		// The text is a placeholder that show replaces; it wraps to half the background width
		// minus a density-scaled margin.
		info = Label.make(
				"特殊兵种,白无常可远程施法造成范围伤害,黑无常可近身攻击", 14, 0, "黑体", bg.getWidth() / 2
						- Global.DP(60));
		info.setColor(new WYColor3B(135, 70, 29));
		bg.addChild(info);
		LayoutUtil.bindNode(info, R.id.unlock_info);
		// Keeps the layout's horizontal position but moves the label to mid-height of the
		// background.
		info.setPosition(info.getPositionX(), bg.getHeight() / 2);
		Button sure = Button.make(R.drawable.losesure1, R.drawable.losesure2,
				this, "sure");
		bg.addChild(sure);
		Button close = Button.make(R.drawable.close, 0, this, "onClose");
		close.setPosition(bg.getWidth() * 12 / 13, bg.getHeight() * 7 / 8);
		close.setTouchPriority(Integer.MAX_VALUE);
		bg.addChild(close);
		sure.setPosition(bg.getWidth() / 2, bg.getHeight() * 0.1f);
		sure.setTouchPriority(Integer.MAX_VALUE);
		setBackground(bg);
		bg.autoRelease(true);
		// Adds an invisible button at index 0 routed to onClose;
		// setBackKeyEquivalentButtonIndex(0) maps the back key to it, so pressing back closes the
		// dialog without billing.
		addButton(Sprite.make(R.drawable.dialog_null),Sprite.make(R.drawable.dialog_null), new TargetSelector(this, "onClose", null));
		setTransition((DialogTransition) DialogPopupTransition.make().autoRelease());
		setBackKeyEquivalentButtonIndex(0);
	}

	public void sure() {
		Handler handler = new Handler(Director.getInstance().getContext()
				.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				PlayService.pd.show();
			}
		});
		// Overwrites the static PlayService.ts slot that SureDialog and SuperBrobDialog also use;
		// whichever dialog writes last owns the slot.
		PlayService.ts = new TargetSelector(
				UnlockDialog.this, "sendSuccess", null);
		WebNetInterface.SMSBillingPoint(2,"解锁僵尸");
	}
	public void sendSuccess(){
		// This method is not wired to any button here; it is named in the TargetSelector that sure
		// stores. It dismisses the dialog before writing the unlock flag and invoking ts.
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);
		Global.setInt("userDogface_" + upgradeDate.getType(), 1);
        ts.invoke();
    }
	public void onClose() {
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);
	}

	public void show(UpgradeUserdogfaceData upgradeDate,
			TargetSelector targetSelector) {
		// This default notice is replaced by the two-message version only when the billing point
		// query succeeds and its content contains the matching phrase past the first character.
		String addInfo = "解锁并释放僵尸,敌人再嚣张也是浮云！信息费2元,发送1条短信,2元/条（不含通信费）";
		PreSMSReturn preInfo = WebNetInterface.PreSMSBillingPoint(2);
		if(preInfo.m_bSuccess) {
			String temp = preInfo.m_contents;
			int s1 = temp.indexOf("发送2条短信,1元");
			if( s1>0 ) {
				addInfo = "解锁并释放僵尸,敌人再嚣张也是浮云！信息费2元,发送2条短信,1元/条（不含通信费）";
			}
		}
		this.upgradeDate = upgradeDate;
		name.setTexture((Texture2D) Texture2D.makePNG(upgradeDate.getName())
				.autoRelease());
		img.setTexture((Texture2D) Texture2D.makePNG(upgradeDate.getImage())
				.autoRelease());
		// The notice is appended directly after the unit's own description, with no separator.
		info.setText(upgradeDate.getInfo() + addInfo);
		super.show(true);
		// ts is assigned after super.show(true), and sendSuccess invokes it without a null check.
		ts = targetSelector;
	}
}
