/*
 * Shows the level-clear dialog: the coin and crystal payout for the finished level, then a draw in
 * which one of five coffins is picked for a random prize, then the move back to the map scene.
 * show() credits the level reward and builds five prize sprites from rlist. The cj button reveals
 * the prizes, and onStop counts the end of each reveal; at five it starts the close animation on
 * every coffin. The end of that animation shows cardAuroraSprite, whose end enables picking;
 * openCard plays one coffin's opening, whose end calls randRewords and schedules backToCross three
 * seconds later. The callbacks tell their sources apart by pointer, and canOpen, daoId and animId
 * carry the state between these steps.
 */
package com.elvario.SavingGeneralYang.dialog;

import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.CrossMapScene;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.SkillButton;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.elvario.SavingGeneralYang.vo.Rewords;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.AFCSprite;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.events.ITouchHandler;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYPointList;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

/**
 * One instance is the callback target for the Aurora sprites, the three frame Animations, the
 * reveal sequences and its own TargetSelectors, so each handler below must check which source
 * fired.
 */
public class WinDialog extends Dialog implements AFCSprite.IAFCSpriteCallback,
		Animation.IAnimationCallback, Action.Callback, ITouchHandler {

	private WYSize s;

	private Sprite successPic;// 上方文字背景
	private Sprite top2;

	private AuroraSprite successAnim;// 胜利星星动画

	private Sprite gcbig;// 关彩

	/**
	 * The five coffin sprites inside the card buttons, indexed like rewordsPoint and
	 * rewordsSprite.
	 */
	private Sprite[] guanc;

	private Action seq;

	/**
	 * Filled by rewordsGoods in rlist iteration order, so slot i sits at coffin i but holds
	 * whichever reward the set yields i-th.
	 */
	private Sprite[] rewordsSprite;// 奖品精灵

	private Button cj;

	/**
	 * A HashSet, so iteration order follows hashing rather than insertion; both the placement in
	 * rewordsGoods and the order of rolls in randRewords depend on it. Cleared in backToCross.
	 */
	private Set<Rewords> rlist = new HashSet<Rewords>();

	private Sprite cjborder;// 抽奖

	private Sprite rname;

	/**
	 * Counts gcAnim endings starting from -1, so the reveal in onAnimationEnded fires on the fifth
	 * ending (animId 4).
	 */
	private int animId = -1;

	/**
	 * Counts finished reveal sequences in onStop; the close animation starts when it reaches 5,
	 * one per prize sprite.
	 */
	private int daoId = 0;

	/**
	 * Starting argument of cjSelector: 1 means the first tap on cj starts the draw, after which
	 * cj(1) switches the argument to 2.
	 */
	private int chooseBtn = 1;

	/**
	 * Gate for openCard: set only when the shuffle sprite ends and cleared on the first pick, so
	 * one coffin opens per draw.
	 */
	private boolean canOpen = false;

	private boolean cancj = true;

	private int chooseCardId = 0;

	private AuroraSprite cardAuroraSprite;// 拍

	private AtlasLabel yuanb;// 金币

	/**
	 * Base coin reward indexed by Global.crossNum; 41 entries, so indices 0..40 are valid. Most
	 * values step by 50 from 100, while indices 10, 20, 30 and 40 hold 1000, 2000, 3000 and 4000.
	 * Example: crossNum 3 gives 250.
	 */
	private static int[] golds = { 100, 150, 200, 250, 300, 350, 400, 450, 500,
			550, 1000, 650, 700, 750, 800, 850, 900, 950, 1000, 1050, 2000,
			1150, 1200, 1250, 1300, 1350, 1400, 1450, 1500, 1550, 3000, 1650,
			1700, 1750, 1800, 1850, 1900, 1950, 2000, 2050, 4000 };

	private Layer cardlayer;// 负责翻牌的层

	/**
	 * Frames are added to each Animation only on first use (the size checks in the builder
	 * methods), so later runs reuse the same frame list.
	 */
	private Animation gcAnim = new Animation(0);// 开棺动画
	private Animation closeAnim = new Animation(1);// 关闭
	private Animation singleAnim = new Animation(2);// 单次动画

	/**
	 * Center of each card button inside cardlayer, recorded in the constructor; rewordsGoods
	 * places prize sprite i at point i.
	 */
	private WYPointList rewordsPoint;// 随机奖励的各地点

	private TargetSelector cjSelector;

	/**
	 * Builds the whole node tree up front with the draw part hidden by isVisable(0); the prize
	 * sprites are made later, in show().
	 */
	public WinDialog() {

		s = Director.getInstance().getWindowSize();
		LayoutUtil.loadLayout(R.layout.success);
		Sprite border = Sprite.make(R.drawable.success_border);
		border.setPosition(s.width / 2, s.height / 2);

		successPic = Sprite.make(R.drawable.success_pic);
		border.addChild(successPic);
		successPic.setPosition(border.getWidth() / 2, border.getHeight() / 2
				+ Global.DP(10f));

		top2 = Sprite.make(R.drawable.success_pic2);
		border.addChild(top2);
		top2.setPosition(border.getWidth() / 2, border.getHeight()
				- Global.DP(11f));

		Texture2D xingTex[] = new Texture2D[8];

		int[] xingRes = { R.drawable.success_xing1, R.drawable.success_xing2,
				R.drawable.success_xing3, R.drawable.success_xing4,
				R.drawable.success_xing5, R.drawable.success_xing6,
				R.drawable.success_xing7, R.drawable.success_xing8 };
		for (int i = 0; i < xingTex.length; i++) {
			xingTex[i] = Texture2D.makePNG(xingRes[i]);
			xingTex[i].autoRelease();
		}

		successAnim = AuroraSprite.make(R.raw.shengligx, 0, xingTex[0], xingTex[1], xingTex[2],
				xingTex[3], xingTex[4], xingTex[5], xingTex[6], xingTex[7]);
		successAnim.setLoopCount(-1);
		successAnim.setUnitInterval(0.1f);
		successAnim.setIgnoreFrameOffset(true);
		successAnim.setAFCSpriteCallback(this);
		border.addChild(successAnim);
		successAnim.setPosition(s.width * 2 / 3, s.height / 3);
		successAnim.autoRelease(true);
		// Built before the cj button so it can be passed to Button.make; its boxed argument is
		// chooseBtn's value 1 at this point.
		cjSelector = new TargetSelector(this, "cj(int)", new Object[] { chooseBtn });

		// Only the star sprite is registered here; cardAuroraSprite is registered when the close
		// animation ends, and backToCross clears the manager.
		AuroraSpriteManager.addAuroraSprite(successAnim);
		gcbig = Sprite.make(R.drawable.coffin);
		guanc = new Sprite[5];
		rewordsPoint = new WYPointList();
		cjborder = Sprite.make(R.drawable.success_border2);

		border.addChild(cjborder);
		cjborder.setPosition(border.getWidth() / 2, border.getHeight() / 2);

		// Builds five coffin buttons; cardlayer and rname are created on the first pass because
		// every button is added to that layer.
		for (int i = 0; i < 5; i++) {
			// 关彩*5
			final Sprite guancai = Sprite.make(R.drawable.coffin);
			// The coffin texture is a strip of six equal slices; each coffin starts on the last
			// slice (x from 5/6 of the width).
			guancai.setTextureRect(WYRect.make(
					gcbig.getWidth() * 5 / 6, 0, gcbig.getWidth() / 6,
					gcbig.getHeight()));
			Button cardBtn = Button.make(guancai, null, null, null,
					new TargetSelector(this, "openCard(int)", new Object[] { i }));
			if (i == 0) {
				cardlayer = Layer.make();
				cardlayer.setContentSize(cjborder.getWidth(),
						cjborder.getHeight());
				border.addChild(cardlayer);
				cardlayer.setPosition(border.getWidth() / 2
						- cardlayer.getWidth() / 2, border.getHeight() / 2
						- cardlayer.getHeight() / 2);

				rname = Sprite.make(R.drawable.rname_1);
				cardlayer.addChild(rname);
				rname.setPosition(cardlayer.getWidth() / 2, rname.getHeight()
						/ 2 + Global.DP(5f));
				rname.setVisible(false);
			}
			cardlayer.addChild(cardBtn);
			cardlayer.setTouchPriority(Integer.MAX_VALUE);
			// Spreads the buttons over fifths of the layer width: with a 500-wide layer and
			// 90-wide buttons, x is i*100 + 45 + DP(3).
			float margin = cardlayer.getWidth() / 5;
			cardBtn.setPosition(i * margin+cardBtn.getWidth() / 2+Global.DP(3f),
					cardlayer.getHeight() / 2 + Global.DP(10f));
			guanc[i] = guancai;
			cardBtn.addChild(guancai);
			guancai.setPosition(guancai.getWidth() / 2, guancai.getHeight() / 2);
			// Taken after setPosition so the point matches the button's final center.
			rewordsPoint.addPoint(cardBtn.getPositionX(), cardBtn
					.getPositionY());

			cardBtn.setTouchPriority(Integer.MAX_VALUE);

		}
		cardlayer.autoRelease(true);

		Texture2D cjTxt = Texture2D.makePNG(R.drawable.pai);
		cjTxt.autoRelease();

		// Stays hidden until the close animation ends; its ending callback resets the coffins and
		// enables picking.
		cardAuroraSprite = AuroraSprite.make(R.raw.choujiang, 0, cjTxt);
		cardAuroraSprite.setLoopCount(-1);
		cardAuroraSprite.setUnitInterval(0.1f);
		cardAuroraSprite.setIgnoreFrameOffset(true);
		cardAuroraSprite.setAFCSpriteCallback(this);

		border.addChild(cardAuroraSprite);
		cardAuroraSprite.setPosition(border.getWidth() / 2, cardlayer
				.getPositionY()+ 20f);
		cardAuroraSprite.setScale(0.6f, 2f / 3);
		cardAuroraSprite.setVisible(false);
		cardAuroraSprite.setAFCSpriteCallback(this);
		cardAuroraSprite.autoRelease(true);
		Texture2D texYb = Texture2D.makePNG(R.drawable.yuanb);
		texYb.autoRelease();

		// Starts with the base reward without the skill bonus; show() replaces it with the
		// adjusted amount. golds[Global.crossNum] needs crossNum in 0..40.
		yuanb = AtlasLabel.make(Global.crossGlod
				+ golds[Global.crossNum] + "", texYb, CharMapUtil
				.getNumCharMap(14, 15.6f));
		
		border.addChild(yuanb);
		yuanb.setPosition(border.getWidth() / 2, border.getHeight() / 4);

		cj = Button.make(R.drawable.success_cj1, R.drawable.success_cj2, 0, 0,cjSelector);
		border.addChild(cj);
		cj.setPosition(border.getWidth() / 2, cj.getHeight() / 2
				+ Global.DP(10f));
		cj.setTouchPriority(Integer.MAX_VALUE);

		// Hides the draw layer and its frame so only the level result shows until cj(1).
		isVisable(0);

		setBackground(border);

		// A single button with blank images bound to onContinue; index 0 is the one the back key
		// triggers below.
		addButton(Sprite.make(R.drawable.dialog_null), Sprite
				.make(R.drawable.dialog_null), new TargetSelector(this,
				"onContinue", null));

		setBackKeyEquivalentButtonIndex(0);

		setTransition(DialogPopupTransition.make()
				.autoRelease());

		setTouchPriority(Integer.MAX_VALUE);

		LayoutUtil.releaseView();

		border.autoRelease(true);
	}

	/**
	 * Touch handling is left to Dialog unchanged.
	 */
	public boolean wyTouchesBegan(MotionEvent event) {
		return super.wyTouchesBegan(event);
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return super.wyTouchesEnded(event);
	}

	/**
	 * 棺材的动画
	 * 
	 * @param runObj
	 */
	public void guancaiAnim(Sprite runObj, Sprite res, int count) {
		// Plays the strip in res forward on runObj, one 0.1 s frame per slice of count equal
		// widths: for a 600-wide strip and count 6, frame 2 covers x 200..300. A second call
		// reuses the first call's frames.
		for (int i = 0; i < count; i++) {
			if (gcAnim.getFrames().size() < count) {
				gcAnim.addFrame(0.1f, WYRect.make(res.getWidth() / count * i, 0,
						res.getWidth() / count, res.getHeight()));

			} else {
				break;
			}
		}
		gcAnim.autoRelease();
		gcAnim.setCallback(this);
		Animate animate = Animate.make(gcAnim, true);
		animate.autoRelease();
		runObj.runAction(animate);
	}

	/**
	 * 单个开卡
	 * 
	 * @param runObj
	 */
	public void singleCardAnim(Sprite runObj, Sprite res, int count) {
		// Same forward slice animation as guancaiAnim but on singleAnim, so onAnimationEnded can
		// tell its ending apart; openCard uses it with count 6.
		for (int i = 0; i < count; i++) {
			if (singleAnim.getFrames().size() < count) {
				singleAnim.addFrame(0.1f, WYRect.make(res.getWidth() / count
						* i, 0, res.getWidth() / count, res.getHeight()));
			} else {
				break;
			}
		}
		singleAnim.autoRelease();
		singleAnim.setCallback(this);
		Animate animate = Animate.make(singleAnim, true);
		animate.autoRelease();
		runObj.runAction(animate);
	}

	/**
	 * 关的动画
	 * 
	 * @param runObj
	 */
	public void closeGuan(Sprite runObj, Sprite res, int count) {
		// All five coffins share closeAnim: it is released once, on the call that makes its frames.
		if (closeAnim.getFrames().size() < count) {
			closeAnim.autoRelease();
		}
		// Adds the slices in reverse: for count 6, frame i starts at width*(5-i)/6, so playback
		// runs from the last slice back to the first, the opposite of singleCardAnim.
		for (int i = 0; i < count; i++) {
			if (closeAnim.getFrames().size() < count) {
				closeAnim.addFrame(0.1f, WYRect.make(res.getWidth()
						* (count - (i + 1)) / count, 0, res.getWidth() / count,
						res.getHeight()));

			} else {
				break;
			}
		}
		closeAnim.setCallback(this);
		Animate animate = Animate.make(closeAnim, true);
		animate.autoRelease();
		runObj.runAction(animate);
	}

	/**
	 * 奖品精灵们
	 * 
	 * @param wyPointList
	 */
	public void rewordsGoods(WYPointList wyPointList) {

		// Draws five prizes: two from the third tier, then second-tier ones until rlist holds
		// four, then the fixed first-tier entry, and places their sprites at the given points.
		rewordsSprite = new Sprite[5];

		int[][] res = {
				{ R.drawable.rewords_1 },
				{ R.drawable.rewords_2, R.drawable.rewords_3,
						R.drawable.rewords_4, R.drawable.rewords_5 },
				{ R.drawable.rewords_6, R.drawable.rewords_dg2,
						R.drawable.rewords_dg1, R.drawable.rewords_dg3,
						R.drawable.rewords_dg4, R.drawable.rewords_dg5,
						R.drawable.rewords_dg6, R.drawable.rewords_dg7,
						R.drawable.rewords_14 } };
		// Chance values parallel to res; randRewords wins an entry when a roll of 0..99 is at most
		// this value, so 30 means 31 in 100.
		int[][] jilv = { { 100 }, { 30, 10, 20, 5 }, {1, 30, 15, 5,
				5, 5, 2, 1, 5 } };

		int[][] rnameRes = {
				{ R.drawable.rname_1 },
				{ R.drawable.rname_2, R.drawable.rname_3,
						R.drawable.rname_4, R.drawable.rname_5 },
				{ R.drawable.rname_6, R.drawable.rname_8, R.drawable.rname_7,
						R.drawable.rname_9, R.drawable.rname_10,
						R.drawable.rname_11, R.drawable.rname_12,
						R.drawable.rname_13, R.drawable.rname_14 } };
		for (int i = 0; i < res.length; i++) {
			// Passes 0, 1 and 2 fill from res[2], res[1] and res[0]; the ids "3"+index, "2"+index
			// and "1" are what randRewords matches on.
			if (i == 0) {
				int before = -1;
				// Draws until two of the third-tier entries are in rlist: index 0 or 8 always
				// qualifies, 1..6 only while "userDogface_" + index is still 0, and 7 never does. The
				// loop has no other exit, so at least two qualifying indices must stay reachable.
				for (boolean flag = true; flag;) {
					int index = new Random().nextInt(9);
					if (((index >= 1 && index <= 6 && Global
							.getInt("userDogface_" + index) == 0)
							|| index == 0 || index == 8) && before != index
							&& rlist.size() < 2) {
						rlist.add(new Rewords(res[2][index], jilv[2][index], "3" + index,
								rnameRes[2][index]));
						before = index;
					}
					if (rlist.size() >= 2) {
						flag = false;
					}
				}
			} else if (i == 1) {
				int before = -1;
				// Adds second-tier entries until rlist reaches four, two on top of the third-tier
				// pair; before again keeps the two picks distinct.
				for (boolean flag = true; flag;) {
					int index = new Random().nextInt(4);
					if (before != index) {
						rlist.add(new Rewords(res[1][index], jilv[1][index], "2" + index,
								rnameRes[1][index]));
						before = index;
					}
					if (rlist.size() >= 4) {
						flag = false;
					}
				}
			} else {
				// Consolation entry with chance 100, making five entries, one per coffin.
				rlist.add(new Rewords(res[0][0], 100, "1", rnameRes[0][0]));
			}
		}
		Iterator<Rewords> it = rlist.iterator();
		// su indexes both the point list and rewordsSprite, so rlist may hold at most as many
		// entries as there are points.
		int su = 0;
		while (it.hasNext()) {
			Sprite s = Sprite.make(it.next().getResId());
			cardlayer.addChild(s);
			s.setPosition(wyPointList.getPointAt(su).x, wyPointList
					.getPointAt(su).y);
			rewordsSprite[su] = s;
			su++;
		}

		cardlayer.autoRelease(true);
	}

	/**
	 * Plays the click sound on every tap but opens only while canOpen, which it clears so further
	 * taps do nothing.
	 */
	public void openCard(int i) {
		AudioManager.playEffect(R.raw.buttons);
		if (canOpen) {
			
			canOpen = false;
			chooseCardId = i;
			singleCardAnim(guanc[chooseCardId], gcbig, 6);
		}

	}

	/**
	 * choose 1 switches to the draw view, points cjSelector at 2, swaps and then hides the button,
	 * and on each prize sprite plays a 1 s grow to 1.5x then a 1 s shrink to 0; each sequence end
	 * reaches onStop.
	 */
	public void cj(int choose) {
		if (choose == 1) {
			AudioManager.playEffect(R.raw.buttons);
			isVisable(1);
			chooseBtn = 2;
			cjSelector.setArgument(0, 2);
			Texture2D cliTxt = Texture2D.makePNG(R.drawable.success_back1);
			cliTxt.autoRelease();
			
			Texture2D cliTxt1 = Texture2D.makePNG(R.drawable.success_back2);
			cliTxt1.autoRelease();
			cj.setTexture(cliTxt,cliTxt1,cliTxt,cliTxt1);
			for (int i = 0; i < rewordsSprite.length; i++) {
				IntervalAction scaleUp = (IntervalAction) ScaleTo.make(1f,1f,1.5f).autoRelease();
				IntervalAction scaleDown = (IntervalAction) ScaleTo.make(1f,1.5f, 0f).autoRelease();
				seq = Sequence.make(scaleUp,scaleDown).autoRelease();
				seq.setCallback(this);
				rewordsSprite[i].setVisible(true);
				rewordsSprite[i].runAction(seq);
			}
			cj.setVisible(false);
		} else if (choose == 2) {
			if (cancj) {
				cancj = false;
				
			}
		}

	}

	/**
	 * 0为杀敌计数 1为抽奖
	 * 
	 * @param f
	 */
	public void isVisable(int f) {
		// 0 shows only the level result; any other value hides successPic and the coin label and
		// shows the draw layer and its frame. top2 stays visible either way.
		if (f == 0) {
			cardlayer.setVisible(false);
			cjborder.setVisible(false);
		} else {
			successPic.setVisible(false);
			yuanb.setVisible(false);
			cardlayer.setVisible(true);
			cjborder.setVisible(true);
		}
	}

	/**
	 * Only the shuffle sprite's ending counts, not the star sprite's. It resets every coffin to
	 * the first of six slices, shows the layer and sets canOpen, the one place picking is enabled.
	 */
	@Override
	public void onAFCAnimationEnded(int pointer) {
		if (cardAuroraSprite.getPointer() == pointer) {
			cardAuroraSprite.setVisible(false);
			AuroraSpriteManager.removeAuroraSprite(cardAuroraSprite);

			for (int i = 0; i < guanc.length; i++) {
				guanc[i].setTextureRect(WYRect.make(0, 0,
						gcbig.getWidth() / 6, gcbig.getHeight()));
			}
			cardlayer.setVisible(true);
			canOpen = true;
		}
	}

	@Override
	public void onAFCAnimationFrameChanged(int pointer) {

	}

	@Override
	public void onAnimationEnded(int pointer) {
		// Counts gcAnim endings and sets coffin 0 to the last of eight slices; on the fifth ending
		// every prize sprite grows to 3x and shrinks to nothing, each end also reaching onStop.
		if (gcAnim.getPointer() == pointer) {
			animId++;
			guanc[0].setTextureRect(WYRect.make(gcbig.getWidth() * 7 / 8, 0,
					gcbig.getWidth() / 8, gcbig.getHeight()));
			if (animId == 4) {
				for (int i = 0; i < rewordsSprite.length; i++) {
					IntervalAction scaleUp = (IntervalAction) ScaleTo.make(
							0.5f, 1f, 3f).autoRelease();
					IntervalAction scaleDown = (IntervalAction) ScaleTo.make(
							0.5f, 3f, 0f).autoRelease();
					seq = Sequence.make(scaleUp, scaleDown)
							.autoRelease();
					seq.setCallback(this);
					rewordsSprite[i].setVisible(true);
					rewordsSprite[i].runAction(seq);
				}
			}
		} else if (closeAnim.getPointer() == pointer) {
			// Hides the coffins and registers and shows the shuffle sprite; its end is handled in
			// onAFCAnimationEnded.
			cardlayer.setVisible(false);
			AuroraSpriteManager.addAuroraSprite(cardAuroraSprite);
			cardAuroraSprite.setVisible(true);

		} else if (singleAnim.getPointer() == pointer) {
			// The prize is set before the pulse starts; the pulse ends at scale 1 and has no
			// callback, so the prize stays shown and onStop's count is untouched. backToCross runs
			// 3 s later.
			randRewords();
			IntervalAction scaleUp = (IntervalAction) ScaleTo.make(0.5f, 1f, 3f).autoRelease();
			IntervalAction scaleDown = (IntervalAction) ScaleTo.make(0.5f, 3f, 1f).autoRelease();
			Action action = Sequence.make(scaleUp, scaleDown).autoRelease();

			rewordsSprite[chooseCardId].runAction(action);
			scheduleOnce(new TargetSelector(this, "backToCross", null), 3);

		}

	}

	public void randRewords() {
		Texture2D reswords = null;
		Texture2D rnameTxt = null;
		// Rolls each entry in set order and keeps the first win. The id picks the grant: 20/21 add
		// 400/1000 gold, 22/23 add 10/40 crystals, 30 adds 100 crystals, 31..37 set
		// userDogface_1..7 to 1 (which drops 1..6 from later third-tier draws), 38 adds a
		// superBrob and refreshes SkillButton.
		Iterator<Rewords> it = rlist.iterator();
		for (; it.hasNext();) {
			Rewords result = it.next();
			System.out.println(result.getRand());
			// Example: chance 30 wins on rolls 0..30, 31 in 100. An entry with chance 100 never
			// wins here.
			if (new Random().nextInt(100) <= result.getRand()
					&& result.getRand() != 100) {
				reswords = Texture2D.makePNG(result.getResId());
				rnameTxt = Texture2D.makePNG(result.getRname());
				if (result.getRewordsId().indexOf("20") >= 0) {
					Global.setGold(Global.getGold() + 400);
					break;
				} else if (result.getRewordsId().indexOf("21") >= 0) {
					Global.setGold(Global.getGold() + 1000);
					break;
				} else if (result.getRewordsId().indexOf("22") >= 0) {
					Global.setCrystal(Global.getCrystal() + 10);
					break;
				} else if (result.getRewordsId().indexOf("23") >= 0) {
					Global.setCrystal(Global.getCrystal() + 40);
					break;
				} else if (result.getRewordsId().indexOf("30") >= 0) {
					Global.setCrystal(Global.getCrystal() + 100);
					break;
				} else if (result.getRewordsId().indexOf("31") >= 0) {
					Global.setInt("userDogface_1", 1);
					break;
				} else if (result.getRewordsId().indexOf("32") >= 0) {
					Global.setInt("userDogface_2", 1);
					break;
				} else if (result.getRewordsId().indexOf("33") >= 0) {
					Global.setInt("userDogface_3", 1);
					break;
				} else if (result.getRewordsId().indexOf("34") >= 0) {
					Global.setInt("userDogface_4", 1);
					break;
				} else if (result.getRewordsId().indexOf("35") >= 0) {
					Global.setInt("userDogface_5", 1);
					break;
				} else if (result.getRewordsId().indexOf("36") >= 0) {
					Global.setInt("userDogface_6", 1);
					break;
				} else if (result.getRewordsId().indexOf("37") >= 0) {
					Global.setInt("userDogface_7", 1);
					break;
				} else if (result.getRewordsId().indexOf("38") >= 0) {
					Global.setInt("superBrob", Global.getInt("superBrob") + 1);
					SkillButton.superbrobChange();
					break;
				}
			} else {
				continue;
			}
		}
		// When nothing wins: 100 gold and the first-tier images, the same ones the consolation
		// entry shows.
		if (reswords == null || rnameTxt == null) {
			Global.setGold(Global.getGold() + 100);
			reswords = Texture2D.makePNG(R.drawable.rewords_1);
			rnameTxt = Texture2D.makePNG(R.drawable.rname_1);
		}
		reswords.autoRelease();
		rnameTxt.autoRelease();
		// The prize is drawn from all five entries whichever coffin was picked; chooseCardId only
		// chooses which sprite is retextured to show it.
		rewordsSprite[chooseCardId].setTexture(reswords);
		rewordsSprite[chooseCardId].setVisible(true);
		rewordsSprite[chooseCardId].setScale(1);
		rname.setTexture(rnameTxt);
		rname.setVisible(true);
	}

	public void backToCross() {
		// Stores max(crossNum + 1, crossMax) capped at 40: crossNum 12 with crossMax 10 gives 13,
		// and crossNum 40 gives 40.
		Global.setInt("crossMax", Math
				.max(Global.crossNum + 1, Global.getInt("crossMax")) < 40 ? Math
				.max(Global.crossNum + 1, Global.getInt("crossMax"))
				: 40);
		rlist.clear();
		AuroraSpriteManager.clear();
		PlayService.getInstance().destroy();
		Runnable r = new Runnable() {

			public void run() {
				// The scene swap is posted to the GL thread with a 2 s cross-fade; the music
				// switch below runs on the calling thread.
				Director.getInstance().replaceScene((TransitionScene) CrossFadeTransition
						.make_2(2f, new CrossMapScene()).autoRelease());
			}
		};

		Director.getInstance().runOnGLThread(r);

		AudioManager.stopBackgroundMusic();
		AudioManager.playBackgroundMusic(R.raw.map);

	}

	/**
	 * The back key (blank button 0): back to the map, as after the draw.
	 */
	public void onContinue() {
		backToCross();
	}

	@Override
	public void onAnimationFrameChanged(int pointer, int frame) {

	}

	/**
	 * 开始
	 */
	public Dialog show(boolean withAnimation) {
		// Prizes are built on each show, before cj can be tapped, because cj(1) walks
		// rewordsSprite.
		rewordsGoods(rewordsPoint);
		// Coins = (crossGlod + golds[crossNum]) * (1 + skill_8_data[skill_7 level] / 100),
		// truncated. Example: 120 + 250 with a bonus value of 20 gives 370 * 1.2 = 444.
		int size = (int)((Global.crossGlod + golds[Global.crossNum])*(1+Skill.skill_8_data[Global.getInt("skill_7")]/100d));
		yuanb.setText(size + "");
		Global.setGold(Global.getGold() + size);
		Global.setCrystal(Global.getCrystal() + Global.crosscrystal);
		PlayService.getInstance().unloadTextures();
		
		System.gc();
		// Level index 40, the last entry of golds, gets a different top banner.
		if (Global.crossNum == 40) {
			top2.setTexture(Texture2D
					.makePNG(R.drawable.success_pic3).autoRelease());
		}
		return super.show(withAnimation);

	}

	/**
	 * 开
	 */
	public void onStart(int pointer) {

	}

	/**
	 * 关
	 */
	public void onStop(int pointer) {
		// Runs at the end of each sequence whose callback is this dialog; the fifth end starts
		// closeGuan on all coffins. daoId is not reset, so the close starts once per dialog.
		daoId++;
		if (daoId == 5) {
			for (int i = 0; i < guanc.length; i++) {
				closeGuan(guanc[i], gcbig, 6);
			}
		}
	}

	@Override
	public void onUpdate(int pointer, float dt) {

	}

}
