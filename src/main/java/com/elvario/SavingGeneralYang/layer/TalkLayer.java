/*
 * Runs a paged dialogue overlay that doubles as an SMS purchase prompt. Each show() call renders
 * the text, portrait and portrait side stored at the current state index, then advances state.
 * onContiune, bound to the continue button, uses that state to either page on or hide the layer
 * and invoke the caller's TargetSelector. So a caller sets ts and state and then calls show(). At
 * three states the page becomes a billing prompt with yes and no buttons and a SureDialog; onYes
 * requests the billing point, onNo resumes, re-prompts or finishes. The Global key zhengban lets
 * later passes skip those prompts.
 */
package com.elvario.SavingGeneralYang.layer;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.SureDialog;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

public class TalkLayer extends ColorLayer {
	/**
	 * Created together with yes only in the state-17 branch of show(); the later prompt branches
	 * reuse both.
	 */
	private Button no;

	/**
	 * Runs after show() has already advanced state, so state names the next page. The values 3, 4,
	 * 5, 8, 13 and 17 end a dialogue segment by hiding the layer and calling ts. Example: after
	 * setState(14) and show(), state is 15; one tap shows index 15 and makes state 16; at 16 with
	 * zhengban set to 1, the layer hides, calls ts and jumps to 17, skipping the prompt page at
	 * index 16.
	 */
	public void onContiune() {
		AudioManager.playEffect(R.raw.buttons);
		if (state < 3) {
			show();
		} else if (state == 3) {
			setVisible(false);
			ts.invoke();
		} else if (state == 4) {
			setVisible(false);
			ts.invoke();
		} else if (state == 5) {
			setVisible(false);
			ts.invoke();
		} else if (state ==6) {
			show();
		} else if (state == 7) {
			show();
		} else if (state == 8) {
			setVisible(false);
			ts.invoke();
		} else if (state >8 && state <13) {
			show();
		} else if (state ==13) {
			setVisible(false);
			ts.invoke();
		} else if (state >11 && state<17) {
			if (state == 16 && Global.getInt("zhengban") == 1) {
				setVisible(false);
				ts.invoke();
				// Jumping to 17 puts state past the skipped prompt page, so the next segment
				// starts at index 17.
				state = 17;
			} else {
				show();
			}
		} else if (state == 17) {
			setVisible(false);
			ts.invoke();
		} else if (state == talkTexts.length-2 && Global.getInt("zhengban") == 1) {
			sendSuccess();
		} else if (state >= 18 && state < talkTexts.length-2) {
			show();
		}
		else {
			show();
		} 
	}

	/**
	 * 27 entries. Indices 16, 25 and 26 are the pages that show() turns into billing prompts,
	 * because it checks state after incrementing it (17, 26, 27).
	 */
	private final String[] talkTexts = {
			"\u5fcd\u8005\u5934\u5934\uff1a\u6840\u6840...\u5c0f\u5b50,\u8bc6\u76f8\u7684\u8bdd\u628a\u86a9\u5c24\u68fa\u6750\u4ea4\u51fa\u6765,\u5b83\u7684\u529b\u91cf\u53ef\u4ee5\u8ba9\u6211\u4eec\u7edf\u6cbb\u4e16\u754c\u3002",
			"\u6797\u708e\uff1a\u653e\u9a6c\u8fc7\u6765\u5427,\u6211\u662f\u7edd\u5bf9\u4e0d\u4f1a\u5c06\u795e\u68fa\u4ea4\u7ed9\u4f60\u4eec\u7684\uff01",
			"\u9713\u88f3\uff1a\u6797\u708e\u54e5\u54e5\u592a\u68d2\u5566,\u628a\u4ed6\u4eec\u6253\u6210\u732a\u5934\u5427\uff01",
			"\u9713\u88f3\uff1a\u6797\u708e\u54e5\u54e5\u5feb\u70b9\u653e\u4e2a\u6280\u80fd\u7ed9\u4eba\u5bb6\u770b\u561b\uff01",
			"\u9713\u88f3\uff1a\u86a9\u5c24\u795e\u68fa\u4f1a\u5438\u6536\u5929\u5730\u7075\u6c14,\u805a\u96c6\u4e00\u5b9a\u7075\u6c14\u5c31\u53ef\u4ee5\u53ec\u5524\u8df3\u8df3\u50f5\u5c38,\u7b49\u6797\u708e\u54e5\u54e5\u6cd5\u529b\u5f3a\u5927\u540e\u8fd8\u53ef\u4ee5\u53ec\u5524\u66f4\u5389\u5bb3\u7684\u50f5\u5c38\u5462\uff01",
			"\u5fcd\u8005\u5934\u5934\uff1a\u770b\u6765\u4f60\u6709\u70b9\u672c\u4e8b\u554a,\u975e\u8981\u672c\u5927\u7237\u4eb2\u81ea\u51fa\u9a6c,\u5c31\u8ba9\u4f60\u4f53\u9a8c\u4e0b\u4ec0\u4e48\u53eb\u751f\u4e0d\u5982\u6b7b\uff01",
			"\u9713\u88f3\uff1a\u6797\u708e\u54e5\u54e5\u5c0f\u5fc3,\u4ed6\u8eab\u4e0a\u6709\u80a1\u4e0d\u5bfb\u5e38\u7684\u529b\u91cf\uff01",
			"\u6797\u708e\uff1a\u522b\u62c5\u5fc3,\u6211\u4f1a\u4fdd\u62a4\u597d\u795e\u68fa,\u4fdd\u62a4\u597d\u4f60\u7684\uff01",
			"\u5fcd\u8005\u5934\u5934\uff1a\u6840\u6840,\u8fd9\u5c0f\u599e\u957f\u5f97\u4e0d\u9519,\u5e26\u56de\u53bb\u8ba9\u672c\u5927\u7237\u6d88\u9063......",
			"\u9713\u88f3\uff1a\u554a\uff01\uff01\u4e0d\u8981\uff01\uff01\uff01",
			"\u6797\u708e\uff1a\u628a\u4f60\u7684\u810f\u624b\u4ece\u9713\u88f3\u8eab\u4e0a\u62ff\u5f00\uff01",
			"\u5fcd\u8005\u5934\u5934\uff1a\u4e27\u5bb6\u4e4b\u72ac,\u4f60\u6709\u4ec0\u4e48\u8d44\u683c\u53eb\u6211\u653e\u5f00\uff1f",
			"\u6797\u708e\uff1a\u90a3\u5c31\u8ba9\u4f60\u770b\u770b\u6211\u771f\u6b63\u7684\u5b9e\u529b\u5427\uff01\u534d\u89e3\uff01 ",
			"\u5fcd\u8005\u5934\u5934\uff1a\u8fd9,\u8fd9,\u600e\u4e48\u56de\u4e8b\u554a\uff01\u597d\u5f3a\u7684\u80fd\u91cf\uff01",
			"\u6797\u708e\uff1a\u628a\u9713\u88f3\u4ea4\u51fa\u6765,\u5426\u5219,\u6b7b\uff01\uff01\uff01",
			"\u5fcd\u8005\u5934\u5934\uff1a\u8fd9\u5c0f\u5b50\u597d\u8be1\u5f02,\u4e0d\u80fd\u7559\u4ed6\u6d3b\u53e3,\u6765\u65e5\u5fc5\u662f\u7978\u5bb3,\u7ed9\u6211\u4e0a\uff01",
			"\u5173\u952e\u65f6\u523b,\u600e\u80fd\u9000\u7f29\uff1f\u653e\u80c6\u53bb\u62ef\u6551\u4f60\u7684\u5973\u4eba\u5427\uff01\u522b\u72b9\u8c6b\u4e86\uff01\u5f00\u542f\u540e\u7eed\u5173\u5361,\u66f4\u591a\u6fc0\u60c5\u7b49\u7740\u4f60\uff01\u4fe1\u606f\u8d394\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,4\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09",
			"\uff1f\uff1f\uff1f\uff1a\u672c\u738b\u7684\u4eba\u4f60\u4e5f\u6562\u6740\uff1f\uff01",
			"\u6797\u708e\uff1a\u4ec0\u4e48\u4eba\uff01\uff01",
			"\uff1f\uff1f\uff1f\uff1a\u672c\u738b\u7684\u540d\u5b57\u4f60\u4e0d\u914d\u77e5\u9053,\u6840\u6840\uff01",
			"\u9713\u88f3\uff1a\u6797\u708e\u54e5\u54e5\u4e0d\u7528\u7ba1\u6211,\u9713\u88f3\u8ddf\u4f60\u5728\u4e00\u8d77\u7684\u6bcf\u4e00\u5929\u90fd\u5f88\u5e78\u798f,\u6211\u5df2\u7ecf\u5f88\u6ee1\u8db3\u4e86\uff01",
			"\u6797\u708e\uff1a\u6211\u4e0d\u8bb8\u4f60\u79bb\u5f00\u6211,\u6211\u8fd9\u5c31\u5bb0\u4e86\u8fd9\u6742\u788e,\u6211\u4eec\u8981\u6c38\u8fdc\u5728\u4e00\u8d77\uff01",
			"\uff1f\uff1f\uff1f\uff1a\u4eca\u65e5\u4f60\u6240\u89c1\u7684\u53ea\u662f\u672c\u738b\u7684\u6b8b\u5f71,\u5c31\u4e0d\u548c\u4f60\u7ea0\u7f20\u4e86,\u60f3\u6551\u56de\u8fd9\u5973\u5a03\u5a03\u5c31\u5e26\u7740\u795e\u68fa\u6765\u6076\u9b54\u5c9b\u627e\u6211\u5427,\u6840\u6840,\u8d70\uff01",
			"\u5fcd\u8005\u5934\u5934\uff1a\u5c0f\u5b50,\u4f60\u4e0d\u662f\u8981\u6740\u6211\u5417\uff1f\u5feb\u6765\u5440\uff01\u6840\u6840\uff01",
			"\u6797\u708e\uff1a\u4e0d\uff01\uff01\uff01\u9713\u88f3\uff01\uff01\u7b49\u7740\u6211,\u6211\u4e00\u5b9a\u4f1a\u6765\u6551\u4f60\u7684\uff01",
			"\u662f\u7537\u4eba\u5417\uff1f\u662f\u7684\u8bdd\u5c31\u53bb\u628a\u81ea\u5df1\u5973\u4eba\u6551\u51fa\u6765\uff01\u5f00\u542f\u540e\u7eed\u5173\u5361,\u66f4\u591a\u6fc0\u60c5\u7b49\u7740\u4f60\uff01\u4fe1\u606f\u8d394\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,4\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09",
			"\u6797\u708e\u54e5\u54e5,\u4f60\u771f\u7684\u5fcd\u5fc3\u4e22\u4e0b\u6211\u5417\uff1f\u8d76\u7d27\u5f00\u542f\u540e\u7eed\u5173\u5361,\u66f4\u591a\u6fc0\u60c5\u7b49\u7740\u4f60\uff01\u4fe1\u606f\u8d394\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,4\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09"
	};
	private Sprite talkbg;
	/**
	 * 28 entries, one more than talkTexts; show() only reads indices up to 26.
	 */
	private final int[] imgs = { R.drawable.talk_img_8, R.drawable.talk_img_1,
			R.drawable.talk_img_4, R.drawable.talk_img_4, R.drawable.talk_img_4,
			R.drawable.talk_img_8, R.drawable.talk_img_5,R.drawable.talk_img_1,
			R.drawable.talk_img_7, R.drawable.talk_img_7, R.drawable.talk_img_2,
			R.drawable.talk_img_7, R.drawable.talk_img_2, R.drawable.talk_img_9,
			R.drawable.talk_img_2, R.drawable.talk_img_9,R.drawable.talk_img_7,
			R.drawable.talk_img_10,R.drawable.talk_img_3,R.drawable.talk_img_10,
			R.drawable.talk_img_7, R.drawable.talk_img_3, R.drawable.talk_img_10,
			R.drawable.talk_img_8, R.drawable.talk_img_3, R.drawable.talk_img_3,
			R.drawable.talk_img_7, R.drawable.talk_img_7 };
	private Label label;
	private Button contiune;
	/**
	 * Index of the next page to display; show() reads it, then increments it.
	 */
	private int state;
	private Sprite img;
	/**
	 * Callback supplied by the owner through setTs. It runs whenever a dialogue segment ends or a
	 * prompt is declined at state 17.
	 */
	private TargetSelector ts;
	// true: portrait on the left side, false: on the right side
	private final boolean[] lefts = { false, true, true, true, true, false,
			true, true, false, false, true, false, true, false, true, false,
			false, true, true, false, false, true, false, false, true, true,
			false };

	public TalkLayer() {
		// Grey at alpha 150, so the scene behind stays partly visible while the dialogue is open.
		super(new WYColor4B(127, 127, 127, 150));
		state = 0;
		sureDialog = new SureDialog();
		talkbg = Sprite.make(R.drawable.talk_bg);
		// A y of half its height puts the bottom edge of the box at the layer's bottom edge. The
		// horizontal scale then stretches it to the full layer width.
		talkbg.setPosition(getWidth() / 2, talkbg.getHeight() / 2);
		talkbg.setScaleX(getWidth() / talkbg.getWidth());
		addChild(talkbg);
		// The wrap width is the box width minus 30. The initial text is replaced on the first
		// show().
		label = Label
				.make(
						"\u4eca\u65e5\u4f60\u6240\u89c1\u7684\u672c\u738b\u53ea\u662f\u4e00\u9053\u6b8b\u5f71,\u53ea\u62e5\u6709\u672c\u4f5310%\u7684\u529b\u91cf,\u5c31\u4e0d\u548c\u4f60\u7ea0\u7f20\u4e86,\u60f3\u6551\u56de\u8fd9\u5973\u5a03\u5a03\u5c31\u5e26\u7740\u86a9\u5c24\u795e\u68fa\u6765\u6076\u9b54\u5c9b\u627e\u6211\u5427,\u6840\u6840,\u8d70\uff01",
						13, 1, "黑体", talkbg.getWidth() - 30);
		talkbg.addChild(label);
		label.setColor(new WYColor3B(39, 3, 60));
		label.setPosition(talkbg.getWidth() / 2, talkbg.getHeight() / 2);
		contiune = Button.make(R.drawable.talk_continue, 0, this, "onContiune");
		addChild(contiune);
		contiune.setPosition(getWidth() - contiune.getWidth() / 2 - 5,
				contiune.getHeight() / 2 + 5);
		// Highest touch priority for this button. yes and no get the same priority later.
		contiune.setTouchPriority(Integer.MAX_VALUE);
		img = Sprite.make(R.drawable.talk_img_1);
		addChild(img);
		// Default placement is left, above the text box. show() re-places the portrait for every
		// page using lefts.
		img.setPosition(img.getWidth() / 2, talkbg.getHeight() + img.getHeight()
				/ 2);
		// Stays hidden until an owner calls show().
		setVisible(false);
		setTouchEnabled(true);
		autoRelease(true);
	}
	
	private SureDialog sureDialog;
	private Button yes;
	
	public void show() {
		// Pauses the game through PlayService and brings this layer to the front of its parent
		// before drawing the page.
		PlayService.getInstance().pause(true);
		PlayService.getInstance().dismiss();
		getParent().bringToFront(this);
		setVisible(true);
		label.setText(talkTexts[state]);
		// A new PNG texture is loaded for every page, marked for auto-release.
		img.setTexture((Texture2D) Texture2D.makePNG(imgs[state]).autoRelease());
		if (lefts[state]) {
			img.setPosition(img.getWidth() / 2, talkbg.getHeight()
					+ img.getHeight() / 2);
		} else {
			img.setPosition(getWidth() - img.getWidth() / 2, talkbg.getHeight()
					+ img.getHeight() / 2);
		}
		state++;
		if (state == 17) {
			sureDialog.show(new TargetSelector(this, "onNo", null));
			// Queries billing point 1. When the returned content contains one of two pricing
			// phrases, the prompt text is replaced with a matching variant. An indexOf above 0
			// means a match at position 0 is not taken.
			PreSMSReturn ret = WebNetInterface.PreSMSBillingPoint(1);
			if (ret.m_bSuccess) {
				if (ret.m_contents.indexOf("发送2条短信,2元") > 0) {
					label.setText("关键时刻,怎能退缩？放胆去拯救你的女人吧！别犹豫了！开启后续关卡,更多激情等着你！信息费4元,发送2条短信,2元/条（不含通信费）");
				} else if (ret.m_contents.indexOf("发送4条短信,1元") > 0) {
					label.setText("关键时刻,怎能退缩？放胆去拯救你的女人吧！别犹豫了！开启后续关卡,更多激情等着你！信息费4元,发送4条短信,1元/条（不含通信费）");
				}
			}
			// Moves the label up to two thirds of the box height, making room below it for the
			// buttons.
			label.setPosition(talkbg.getWidth() / 2, talkbg.getHeight() * 2
					/ 3);
			contiune.setVisible(false);
			// yes and no are created here and nowhere else, so later prompt states depend on this
			// branch having run once.
			yes = Button.make(R.drawable.talk_yes, 0, this, "onYes");
			addChild(yes);
			yes.setPosition(getWidth() - yes.getWidth() / 2 - 5,
					yes.getHeight() / 2 + 5);
			yes.setTouchPriority(Integer.MAX_VALUE);
			no = Button.make(R.drawable.talk_no, 0, this, "onNo");
			addChild(no);
			no.setPosition(no.getWidth() / 2 + 5, no.getHeight() / 2 + 5);
			no.setTouchPriority(Integer.MAX_VALUE);
		} else if (state == talkTexts.length-1) {
			sureDialog.show(new TargetSelector(this, "onNo", null));
			contiune.setVisible(false);
			yes.setVisible(true);
			no.setVisible(true);
			PreSMSReturn ret = WebNetInterface.PreSMSBillingPoint(1);
			if (ret.m_bSuccess) {
				if (ret.m_contents.indexOf("发送2条短信,2元") > 0) {
					label.setText("是男人吗？是的话就去把自己女人救出来！开启后续关卡,更多激情等着你！信息费4元,发送2条短信,2元/条（不含通信费）");
				} else if (ret.m_contents.indexOf("发送4条短信,1元") > 0) {
					label.setText("是男人吗？是的话就去把自己女人救出来！开启后续关卡,更多激情等着你！信息费4元,发送4条短信,1元/条（不含通信费）");
				}
			} 
			
		} else if (state == talkTexts.length) {
			PreSMSReturn ret = WebNetInterface.PreSMSBillingPoint(1);
			if (ret.m_bSuccess) {
				if (ret.m_contents.indexOf("发送2条短信,2元") > 0) {
					label.setText("林炎哥哥,你真的忍心丢下我吗？赶紧开启后续关卡,更多激情等着你！信息费4元,发送2条短信,2元/条（不含通信费）");
				} else if (ret.m_contents.indexOf("发送4条短信,1元") > 0) {
					label.setText("林炎哥哥,你真的忍心丢下我吗？赶紧开启后续关卡,更多激情等着你！信息费4元,发送4条短信,1元/条（不含通信费）");
				}
			} 
			yes.setPosition(no.getWidth() / 2 + 5, no.getHeight() / 2 + 5);
			yes.setTexture((Texture2D)Texture2D.makePNG(R.drawable.talk_yes1).autoRelease(),null,null,null);
			no.setPosition(getWidth() -  yes.getWidth() / 2 - 5, yes.getHeight() / 2 + 5);
			no.setTexture((Texture2D)Texture2D.makePNG(R.drawable.talk_no1).autoRelease(),null,null,null);
		}
		else{
			// Every ordinary page restores the continue button and hides yes and no if they exist.
			contiune.setVisible(true);
			if(yes!=null){
				yes.setVisible(false);
				no.setVisible(false);
			}
		}
	}

	/**
	 * The success callback depends on where the player is. At state 17 it is sendSuccess1, which
	 * only sets the flag and resumes. Otherwise it is sendSuccess, which also writes progress keys
	 * and shows the win screen.
	 */
	public void onYes() {
		if (state == 17) {
			// The Runnable is posted to the main looper of the Director's Android context, so
			// pd.show() runs on the UI thread.
			new Handler(Director.getInstance().getContext().getMainLooper())
					.post(new Runnable() {
						@Override
						public void run() {
							PlayService.pd.show();
						}
					});
			// The selector is stored before the billing request is sent, so PlayService holds it
			// by the time the request returns.
			PlayService.ts = new TargetSelector(this, "sendSuccess1", null);
			final String payCodeName = "正版验证";
			WebNetInterface.SMSBillingPoint(1, payCodeName);
		} else {
			new Handler(Director.getInstance().getContext().getMainLooper())
					.post(new Runnable() {
						@Override
						public void run() {
							PlayService.pd.show();
						}
					});
			PlayService.ts = new TargetSelector(this, "sendSuccess", null);
			final String payCodeName = "正版验证";
			WebNetInterface.SMSBillingPoint(1, payCodeName);
		}
	}

	/**
	 * Sets the purchase flag so onContiune can later skip the prompt pages, then hands control
	 * back through ts.
	 */
	public void sendSuccess1() {
		Global.setInt("zhengban", 1);
		setVisible(false);
		ts.invoke();
	}

	/**
	 * Writes the flag and the same progress keys that onNo writes on its last path, then leaves
	 * the course and shows the win screen.
	 */
	public void sendSuccess() {
		Global.setInt("zhengban", 1);
		Global.setInt("course", 1);
		Global.setInt("skill_0", 1);
		Global.setInt("userDogface_0", 1);
		Global.setInt("crossMax", 1);
		PlayService.getInstance().setCourse(false);
		setVisible(false);
		PlayService.getInstance().showWin();
	}

	/**
	 * Also serves as the SureDialog callback at states 17 and 26. Declining at 17 just resumes
	 * play. At 26, if the flag is not set, one more prompt page (index 26) is shown. Any other
	 * state ends with the progress keys and showWin, without the zhengban flag.
	 */
	public void onNo() {
		if (state == 17) {
			setVisible(false);
			ts.invoke();		
		} else if (state == talkTexts.length-1) {
			if (Global.getInt("zhengban") == 1) {
				sendSuccess();
			} else {
				show();
			}
		} else {
			Global.setInt("course", 1);
			Global.setInt("skill_0", 1);
			Global.setInt("userDogface_0", 1);
			Global.setInt("crossMax", 1);
			PlayService.getInstance().setCourse(false);
			setVisible(false);
			PlayService.getInstance().showWin();
		}
	}

	/**
	 * Must be set before any segment can end, since onContiune, onNo and sendSuccess1 all invoke
	 * it.
	 */
	public void setTs(TargetSelector ts) {
		this.ts = ts;
	}

	/**
	 * show() indexes talkTexts, imgs and lefts with this value, so it must be between 0 and 26
	 * before calling show().
	 */
	public void setState(int state) {
		this.state = state;
	}

}
