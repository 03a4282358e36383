/*
 * Purchase dialog for billing point 1; on success it sets the stored "zhengban" flag to 1 and then
 * runs an optional callback. The constructor picks one of three backgrounds by searching the
 * billing point's pre-billing text for three price phrases in turn. sure shows progress, points
 * PlayService.ts at sendSuccess and starts billing. show(TargetSelector) stores the callback
 * before showing, while show(boolean) leaves whatever callback was already stored, which is null
 * on a new dialog.
 */
package com.elvario.SavingGeneralYang.dialog;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.dialog.DialogTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.utils.TargetSelector;

public class SureDialog extends Dialog{
	private Button sure;
	private TargetSelector ts;
	public SureDialog(){
		// This default background is kept when the query fails or when none of the three phrases
		// is found past the first character.
		Sprite bg=Sprite.make(R.drawable.sure_dialog);
		PreSMSReturn preInfo = WebNetInterface.PreSMSBillingPoint(1);
		if(preInfo.m_bSuccess) {
			String temp = preInfo.m_contents;
			// The phrases are tested in order and the first match wins: the first keeps
			// sure_dialog, the second selects sure_dialog_1 and the third selects sure_dialog_2.
			int s1 = temp.indexOf("发送1条短信,4元");
			if( s1>0 ) {
				bg=Sprite.make(R.drawable.sure_dialog);
			}
			else{
				int s2 = temp.indexOf("发送2条短信,2元");
				if(s2>0) {
					bg=Sprite.make(R.drawable.sure_dialog_1);
				}
				else{
					int s3 = temp.indexOf("发送4条短信,1元");
					if(s3>0) {
						bg=Sprite.make(R.drawable.sure_dialog_2);
					}
				}
			}
		}
		setBackground(bg);
		sure=Button.make(R.drawable.sure_button,0,this,"sure");
		bg.addChild(sure);
		sure.setTouchPriority(Integer.MAX_VALUE);
		sure.setPosition(bg.getWidth()/2,bg.getHeight()*1/10);
		Button close=Button.make(R.drawable.close, 0, this, "onNo");
		close.setPosition(bg.getWidth()*12/13, bg.getHeight()*7/8);
		close.setTouchPriority(Integer.MAX_VALUE);
		bg.addChild(close);
		// Adds an invisible dialog button routed to onNo, which only dismisses the dialog and
		// resumes nothing.
		addButton(Sprite.make(R.drawable.dialog_null),Sprite.make(R.drawable.dialog_null), new TargetSelector(this, "onNo", null));
		bg.autoRelease(true);
		setTransition((DialogTransition) DialogPopupTransition.make().autoRelease());
	}
	/**
	 * Works like the other billing dialogs: progress is posted to the UI thread, the shared static
	 * PlayService.ts is overwritten with this dialog's sendSuccess, and then billing point 1
	 * starts.
	 */
	public void sure(){
		Handler handler = new Handler(Director.getInstance().getContext()
				.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				PlayService.pd.show();
			}
		});
		PlayService.ts = new TargetSelector(
				SureDialog.this, "sendSuccess", null);
		WebNetInterface.SMSBillingPoint(1,"正版验证");
	}
	@Override
	public Dialog show(boolean immediately) {
		ScaleTo s0 = (ScaleTo) ScaleTo.make(0.5f, 1f, 1.2f).autoRelease();
		Sequence s = (Sequence) Sequence.make(s0, (ScaleTo) s0.reverse().autoRelease()).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(s).autoRelease();
		sure.runAction(r);
		return super.show(immediately);
	}
	public void sendSuccess(){
		Global.setInt("zhengban", 1);
		dismiss(true);
		// The null check covers the show(boolean) path, which never sets ts.
		if (ts != null) {
			ts.invoke();
		}
	}
	public void onNo(){
		dismiss(true);
	}
	/**
	 * Uses the same 1-to-1.2 pulse as show(boolean), 0.5 s each way, but stores the callback
	 * before the dialog appears.
	 */
	public Dialog show(TargetSelector targetSelector) {
		ScaleTo s0 = (ScaleTo) ScaleTo.make(0.5f, 1f, 1.2f).autoRelease();
		Sequence s = (Sequence) Sequence.make(s0, (ScaleTo) s0.reverse().autoRelease()).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(s).autoRelease();
		sure.runAction(r);
		ts=targetSelector;
		return super.show(true);
	}
}
