/*
 * Shows a dimmed, three-step dialogue over its parent, with one text and one portrait per step,
 * and ends on yes/no buttons that start an SMS billing request. The constructor builds the
 * background strip, the wrapped label, the continue button and the portrait. It then fills the
 * third entry from a billing-point query and stored unlock flags, which also fixes buyId. show()
 * renders the entry at state and advances it, and onContiune repeats this while entries remain;
 * onYes shows PlayService.pd on the UI thread and registers sendSuccess before sending the
 * request, while sendSuccess grants the chosen reward and both it and onNo hide the layer and
 * re-enable the parent's children.
 */
package com.elvario.SavingGeneralYang.layer;

import android.os.Handler;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.tencent.webnet.PreSMSReturn;
import com.tencent.webnet.WebNetInterface;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.utils.TargetSelector;

public class MapTalkLayer extends ColorLayer {

	/**
	 * Entry 2 is replaced on every path through the constructor, so its initial text is never
	 * displayed.
	 */
	private String[] talkTexts ={
			"\u8fd8\u4e0d\u5feb\u628a\u86a9\u5c24\u795e\u68fa\u7ed9\u5e26\u6765\uff1f\u8fd9\u5c0f\u599e\u53ef\u6d3b\u4e0d\u4e86\u8fd9\u4e48\u4e45 \u54e6\uff01\u6840\u6840......",
			"\u4f60\u6562\u52a8\u5979\u534a\u6839\u6c57\u6bdb,\u6211\u5bb0\u4e86\u4f60\uff01\uff01",
			"\u662f\u7537\u4eba\u5417\uff1f\u662f\u7684\u8bdd\u5c31\u53bb\u628a\u81ea\u5df1\u5973\u4eba\u6551\u51fa\u6765\uff01\u5f00\u542f\u540e\u7eed\u5173\u5361,\u66f4\u591a\u6fc0\u60c5\u7b49\u7740\u4f60\uff01\u4fe1\u606f\u8d394\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,4\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09",
		};

	/**
	 * Per-entry flag read in show() to place the portrait at the left edge (true) or the right
	 * edge (false).
	 */
	private final boolean lefts[] = {false, true, true};
	/**
	 * Index of the next entry show() will display; it starts at 1 because the constructor already
	 * puts entry 0 into the label and portrait.
	 */
	private int state = 1;

	private Label label;
	private Sprite talkbg;
	private Button contiune;
	private Sprite img;
	
	/**
	 * Portrait drawables parallel to talkTexts; index 2 is overwritten in the constructor.
	 */
	private int[] imgs ={R.drawable.talk_img_7,
			   			 R.drawable.talk_img_2,
			   			 R.drawable.talk_img_4};
	/**
	 * Reward chosen in the constructor: 1 to 7 names the userDogface_ key to unlock, and -1 means
	 * the gold and crystal bundle.
	 */
	private int buyId;

	public MapTalkLayer() {
		// A grey fill at alpha 150 of 255 dims the scene underneath.
		super(new WYColor4B(127, 127, 127, 150));

		talkbg = Sprite.make(R.drawable.talk_bg);
		// Positioned by its centre, the strip sits on the bottom edge and is stretched
		// horizontally to the layer width.
		talkbg.setPosition(getWidth() / 2.0f, talkbg.getHeight()/2.0f );
		talkbg.setScaleX(getWidth() / talkbg.getWidth());
		addChild(talkbg);

		// The width argument keeps the text 30 units narrower than the unscaled background.
		label = Label.make(talkTexts[0], 17.0f, 1, "\u9ed1\u4f53", talkbg.getWidth()-30);
		talkbg.addChild(label);
		label.setColor(new WYColor3B(39, 3, 60));
		label.setPosition(talkbg.getWidth() / 2.0f,talkbg.getHeight()/2.0f);

		contiune = Button.make(R.drawable.talk_continue, 0, this, "onContiune");
		addChild(contiune);
		contiune.setPosition(getWidth() - contiune.getWidth() / 2.0f - 5.0f,
				contiune.getHeight() / 2.0f + 5.0f);
		// Integer.MAX_VALUE gives the button the largest touch priority value available.
		contiune.setTouchPriority(Integer.MAX_VALUE);

		img = Sprite.make(imgs[0]);
		addChild(img);
		// The portrait rests on top of the strip at the left edge.
		img.setPosition(img.getWidth() / 2.0f, talkbg.getHeight()+ img.getHeight()/2.0f);

		setTouchEnabled(true);
		autoRelease(true);
		
		String tex = "\u4e3b\u4eba,\u6211\u613f\u4e3a\u4f60\u6548\u52b3,\u8bf7\u4e3a\u6211\u89e3\u9664\u5c01\u5370 \u5427\uff01\u4fe1\u606f\u8d392\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,2\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09";
		// The content text is checked for the alternative wording only when the query succeeds,
		// and because indexOf must be greater than 0, a match at position 0 does not count.
		PreSMSReturn ret = WebNetInterface.PreSMSBillingPoint(2);
		if(ret.m_bSuccess)
		{
			if(ret.m_contents.indexOf("\u53d1\u90012\u6761\u77ed\u4fe1,1\u5143")>0)
			{
				tex = "\u4e3b\u4eba,\u6211\u613f\u4e3a\u4f60\u6548\u52b3,\u8bf7\u4e3a\u6211\u89e3\u9664\u5c01\u5370 \u5427\uff01\u4fe1\u606f\u8d392\u5143,\u53d1\u90012\u6761\u77ed\u4fe1,1\u5143/\u6761\uff08\u4e0d\u542b\u901a\u4fe1\u8d39\uff09";
			}
		}
		// The first userDogface_ key still at 0, checked in order from 1 to 7, decides the offer;
		// with keys 1 and 2 at 1 and key 3 at 0, buyId becomes 3. When all seven are nonzero, the
		// fallback offers 5000 gold plus 100 crystal with buyId -1.
		if(Global.getInt("userDogface_1") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_2_5;
			buyId = 1;
		}else if(Global.getInt("userDogface_2") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_3_5;
			buyId = 2;
		}else if(Global.getInt("userDogface_3") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_4_5;
			buyId = 3;
		}else if(Global.getInt("userDogface_4") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_5_5;
			buyId = 4;
		}else if(Global.getInt("userDogface_5") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_6_5;
			buyId = 5;
		}else if(Global.getInt("userDogface_6") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_7_5;
			buyId = 6;
		}else if(Global.getInt("userDogface_7") == 0){
			talkTexts[2] = tex;
			imgs[2] = R.drawable.userdogface_img_8_5;
			buyId = 7;
		}else{
			String tex1 = "\u6ca1\u6709\u94f6\u5b50\u600e\u4e48\u6551\u56de\u5fc3\u7231\u7684\u5973\u4eba\uff1f5000\u5143\u5b9d+100 \u94bb\u77f3\u7279\u4ef7\u7529\u5356\uff01\u4fe1\u606f\u8d392\u5143,\u53d1\u90011\u6761\u77ed\u4fe1,2\u5143/\u6761\uff08\u4e0d\u542b\u901a \u4fe1\u8d39\uff09";
			PreSMSReturn ret1 = WebNetInterface.PreSMSBillingPoint(1);
			if(ret1.m_bSuccess)
			{
				if(ret1.m_contents.indexOf("\u53d1\u90012\u6761\u77ed\u4fe1,1\u5143")>0)
				{
				}
			}
			talkTexts[2] = tex1;
			imgs[2] = R.drawable.getgold_img;
			buyId = -1;
		}

	}

	public void show() {

		// Raising the layer to the top of its parent keeps it drawn over its siblings.
		getParent().bringToFront(this);

		setVisible(true);

		if (lefts[state]) {
			img.setPosition(img.getWidth() / 2.0f, talkbg.getHeight()
					+ img.getHeight() / 2.0f);
		} else {
			img.setPosition(getWidth() - img.getWidth() / 2.0f, talkbg
					.getHeight()
					+ img.getHeight() / 2.0f);
		}

		label.setText(talkTexts[state]);

		// Swaps in the texture for this entry, marking it for automatic release.
		img.setTexture((Texture2D) Texture2D.makePNG(imgs[state]).autoRelease());
		img.setPosition(img.getWidth() / 2.0f, talkbg.getHeight() + img.getHeight() / 2.0f);
		
		// With three entries, the first show() displays entry 1 and sets state to 2. The next
		// continue displays entry 2 and sets state to 3, which equals the length, so the continue
		// button is hidden and the yes/no buttons appear.
		state++;
		if(state == talkTexts.length)
		{
			// The label moves up to two-thirds of the strip height, leaving room for the buttons
			// below it.
			label.setPosition(talkbg.getWidth() / 2.0f,talkbg.getHeight()*2.0f/3);
			contiune.setVisible(false);

			Button yes = Button.make(R.drawable.talk_yes, 0, this, "onYes");
			addChild(yes);
			yes.setPosition(getWidth() - yes.getWidth() / 2.0f - 5.0f,yes.getHeight() / 2.0f + 5.0f);
			yes.setTouchPriority(Integer.MAX_VALUE);

			Button no = Button.make(R.drawable.talk_no, 0, this, "onNo");
			addChild(no);
			no.setPosition(no.getWidth() / 2.0f+5.0f,no.getHeight() / 2.0f + 5.0f);
			no.setTouchPriority(Integer.MAX_VALUE);
		}
	}

	public void onContiune() {
		AudioManager.playEffect(R.raw.buttons);
		// The bound check stops show() from indexing past the last entry once every entry has been
		// displayed.
		if(state<talkTexts.length)show();
	}
	public void onYes() {
		
		// A Handler bound to the main looper makes the progress dialog show on the Android UI
		// thread.
		Handler handler = new Handler(Director.getInstance().getContext().getMainLooper());
		handler.post(new Runnable() {
			@Override
			public void run() {
				PlayService.pd.show();
			}
		});
		// The callback naming sendSuccess on this layer is registered before the billing request
		// is sent.
		PlayService.ts = new TargetSelector(this, "sendSuccess", null);
		WebNetInterface.SMSBillingPoint(2,"\u6b63\u7248\u9a8c\u8bc1");
	}
	public void sendSuccess()
	{
		setVisible(false);
		// Every child of the parent, this layer included, is enabled again.
		for (Node b : getParent().getChildren()) {
			b.setEnabled(true);
		}
		if(buyId == -1){
			Global.setCrystal(Global.getCrystal()+100);
			Global.setGold(Global.getGold()+5000);
		}else{
			// Setting the flag to 1 makes the next MapTalkLayer skip this key when it picks its
			// offer.
			Global.setInt("userDogface_"+buyId, 1);
		}
	}
	public void onNo() {
		// Declining closes the dialog with the same steps as sendSuccess but grants no reward.
		setVisible(false);

		for (Node b : getParent().getChildren()) {
			b.setEnabled(true);
		}
	}
}
