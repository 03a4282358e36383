/*
 * Purchase dialog for the "superBrob" item. Buying runs billing point 4, and on success adds 2 to
 * the stored count and resumes play; closing only resumes play. The constructor picks a background
 * from the billing point's pre-billing text and adds buy and close buttons plus a looping animated
 * sprite, and show adds a pulsing scale to the buy button. Completion reaches sendSuccess through
 * the shared PlayService.ts slot, which sure fills before billing starts.
 */
package com.elvario.SavingGeneralYang.dialog;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.SkillButton;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.dialog.DialogTransition;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.utils.TargetSelector;

public class SuperBrobDialog extends Dialog{
	private Button sure;
	public SuperBrobDialog(){
		Sprite bg;
		// pick the background that matches the billing price text
		PreSMSReturn preInfo = WebNetInterface.PreSMSBillingPoint(4);
		// If the query fails, or the content lacks the phrase, the default background is kept; a
		// match counts only when indexOf returns a value above 0.
		if(preInfo.m_bSuccess) {
			String temp = preInfo.m_contents;
			int s = temp.indexOf("发送2条短信,1元");
			if( s>0 ) {
				bg=Sprite.make(R.drawable.superbrob_1);
			}
			else{
				bg=Sprite.make(R.drawable.superbrob);
			}
		}
		else{
			bg=Sprite.make(R.drawable.superbrob);
		}
		setBackground(bg);
		sure=Button.make(R.drawable.superbrob_button,0,this,"sure");
		bg.addChild(sure);
		sure.setTouchPriority(Integer.MAX_VALUE);
		// Places the buy button at 70% of the background width and 30% of its height (14/20 and
		// 9/30).
		sure.setPosition(bg.getWidth()*14/20,bg.getHeight()*9/30);
		Button close=Button.make(R.drawable.close, 0, this, "onClose");
		close.setPosition(bg.getWidth()*12/13, bg.getHeight()*7/8);
		close.setTouchPriority(Integer.MAX_VALUE);
		bg.addChild(close);
		AuroraSprite aura = AuroraSprite.make(
				R.raw.super_show, 0,
				(Texture2D) Texture2D.makePNG(R.drawable.super_show_1)
						.autoRelease(),
				(Texture2D) Texture2D.makePNG(R.drawable.super_show_2)
						.autoRelease());
		aura.setLoopCount(-1);
		aura.setUnitInterval(0.1f);
		aura.setIgnoreFrameOffset(true);
		aura.setPosition(bg.getWidth()/3,bg.getHeight()*11/20);
		aura.scale(0.8f);
		// Registers the sprite with AuroraSpriteManager in addition to adding it as a child of the
		// background.
		AuroraSpriteManager.addAuroraSprite(aura);
		bg.addChild(aura);
		// Adds an invisible dialog button routed to onClose.
		addButton(Sprite.make(R.drawable.dialog_null),Sprite.make(R.drawable.dialog_null), new TargetSelector(this, "onClose", null));
		bg.autoRelease(true);
		setTransition((DialogTransition) DialogPopupTransition.make().autoRelease());
	}
	@Override
	public Dialog show(boolean immediately) {
		// Scales the buy button from 1 to 1.2 over 0.5 s and back again, giving a 1 s pulse that
		// repeats forever.
		ScaleTo s0 = (ScaleTo) ScaleTo.make(0.5f, 1f, 1.2f).autoRelease();
		Sequence s = (Sequence) Sequence.make(s0, (ScaleTo) s0.reverse().autoRelease()).autoRelease();
		RepeatForever r = (RepeatForever) RepeatForever.make(s).autoRelease();
		sure.runAction(r);
		return super.show(immediately);
	}
	public void sure(){
		// The progress display is posted to Android's main looper, so it runs on the UI thread
		// rather than on the thread that called sure.
		Handler handler = new Handler(Director.getInstance().getContext()
				.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				PlayService.pd.show();
			}
		});
		// PlayService.ts is a single static slot that SureDialog and UnlockDialog also overwrite
		// with their own sendSuccess, so whichever dialog writes last owns it.
		PlayService.ts = new TargetSelector(
				SuperBrobDialog.this, "sendSuccess", null);
		WebNetInterface.SMSBillingPoint(4,"毁灭之光");
	}
	public void sendSuccess(){
		// The incremented count is saved before SkillButton.superbrobChange is called.
		Global.setInt("superBrob", Global.getInt("superBrob")+2);
		this.dismiss(true);
		SkillButton.superbrobChange();
		PlayService.getInstance().pause(false);
	}
	public void onClose() {
		AudioManager.playEffect(R.raw.buttons);
		PlayService.getInstance().pause(false);
		this.dismiss(true);
	}
}
