/*
 * Shows a popup that compares a skill's current level with the next one and charges gold or
 * crystal to raise it. The constructor builds the node tree once: two matching boxes (current
 * level on the left, next level on the right), a price row and an animated hand. show(skillId,
 * callback) refills those same nodes for one skill, reads its stored level from Global under the
 * key "skill_<id>", and picks the cost from the per-skill tables. onUpgrade uses the skill id,
 * costs and callback that show stored, so show must run before the upgrade button is pressed. A
 * successful upgrade takes both currencies, raises the stored level, fires the callback and closes
 * the dialog; otherwise the dialog held in UpgradeLayer.getGoldDialog is shown.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.UpgradeLayer;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.CutImageUtil;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.utils.TargetSelector;

public class UpgradeSkillDialog extends Dialog {
	/**
	 * Gold cost tables, one per skill id (id 0 uses skill_1_..., id 10 uses skill_11_...). Each is
	 * indexed by the current stored level, so entry L is the price of going from L to L+1. For
	 * example, id 1 at level 2 costs 1500 gold.
	 */
	private static final int[] skill_1_need_gold = { 0, 400, 1000, 2600, 5000 };
	private static final int[] skill_2_need_gold = { 200, 600, 1500, 3000, 6000 };
	private static final int[] skill_3_need_gold = { 400, 800, 1800, 3500, 7000 };
	private static final int[] skill_4_need_gold = { 400, 800, 1800, 3500, 7000 };
	private static final int[] skill_5_need_gold = { 600, 1000, 2000, 0, 0 };
	private static final int[] skill_6_need_gold = { 800, 1000, 2000, 0, 0 };
	private static final int[] skill_7_need_gold = { 0, 0, 0, 0, 0 };
	private static final int[] skill_8_need_gold = { 0, 0, 0, 0, 0 };
	private static final int[] skill_9_need_gold = { 0, 0, 0, 0, 0 };
	private static final int[] skill_10_need_gold = { 0, 0, 0, 0, 0 };
	private static final int[] skill_11_need_gold = { 0, 0, 0, 0, 0 };
	
	/**
	 * Crystal cost tables, indexed the same way as the gold tables. An index must stay within the
	 * table's length, and skill_10_need_crystal has only two entries.
	 */
	private static final int[] skill_1_need_crystal = { 0, 0, 0, 0, 0 };
	private static final int[] skill_2_need_crystal = { 0, 0, 0, 0, 0 };
	private static final int[] skill_3_need_crystal = { 0, 0, 0, 0, 0 };
	private static final int[] skill_4_need_crystal = { 0, 0, 0, 0, 0 };
	private static final int[] skill_5_need_crystal = { 0, 0, 0, 50, 100 };
	private static final int[] skill_6_need_crystal = { 0, 0, 0, 50, 100 };
	private static final int[] skill_7_need_crystal = { 20, 50, 100, 200, 500 };
	private static final int[] skill_8_need_crystal = { 20, 50, 100, 0, 0 };
	private static final int[] skill_9_need_crystal = { 20, 50, 100, 200, 500 };
	private static final int[] skill_10_need_crystal = { 100, 200 };
	private static final int[] skill_11_need_crystal = { 20, 50, 100, 200, 500 };
	
	/**
	 * Callback passed to show and invoked after a successful upgrade, once the new level has
	 * already been saved.
	 */
	private TargetSelector ts;
	
	/**
	 * Five star slots per box; show lights, dims or hides each slot for the chosen skill.
	 */
	private Sprite[] stars = new Sprite[5];
	private Sprite[] stars1 = new Sprite[5];
	private int skillId;
	private Sprite tip = Sprite.make(R.drawable.tip_upgrade_success);
	private Sprite needico = Sprite.make(R.drawable.gold_ico);
	
	/**
	 * Both costs are set by show from the tables and read by onUpgrade. They stay 0 until show
	 * runs.
	 */
	private int needGlod = 0;
	private int needCrystal = 0;
	/**
	 * Left-box nodes show the current level, and the nodes with the suffix 1 below show the next
	 * level in the right box.
	 */
	private Sprite skill;
	private Sprite skillLevel;
	private AtlasLabel skillAtlasLabel;
	private Label info;
	private Sprite skill1;
	private Sprite skillLevel1;
	private AtlasLabel skillAtlasLabel1;
	private Label info1;
	private Sprite hand;
	
	private AtlasLabel needsize;

	public UpgradeSkillDialog() {
		Texture2D tex = Texture2D.makePNG(R.drawable.upgrade_dialog_bg);
		tex.autoRelease();
		Sprite bg = Sprite.make(tex);
		// The buttons get Integer.MAX_VALUE, above this 100000, so they outrank the background for
		// touches.
		bg.setTouchPriority(100000);
		
		// The engine calls "onUpgrade" by name, so renaming that method breaks the button.
		Button upgrade = Button.make(R.drawable.upgrade_button, R.drawable.upgrade_button_select, this, "onUpgrade");
		upgrade.setTouchPriority(Integer.MAX_VALUE);
		upgrade.setPosition(bg.getWidth() / 2, bg.getHeight() / 3);
		bg.addChild(upgrade);
		/*******************************************第一个物品框******************************************/
		Sprite itmebg = Sprite.make(R.drawable.upgrade_item_skill_bg);
		itmebg.setPosition(bg.getWidth() * 18 / 60, bg.getHeight() * 11 / 20);
		bg.addChild(itmebg);
		
		Sprite ico = Sprite.make(R.drawable.upgrade_skill_ico);
		ico.setPosition(itmebg.getWidth() / 2, itmebg.getHeight() * 4 / 5);
		itmebg.addChild(ico);
		
		// Icon 0 appears only until show swaps in the chosen skill's texture.
		skill = Sprite.make(UpgradeLayer.skills_ico[0]);
		skill.setPosition(skill.getWidth() / 2, skill.getHeight() / 2);
		skill.setScale(0.8f, 0.8f);
		ico.addChild(skill);
		
		// The initial level comes from PlayService, but show overwrites every level-dependent node
		// from Global's "skill_<id>" value.
		int skillLevelNum = PlayService.getInstance().getSkillLevel();
		Texture2D tex1 = Texture2D.makePNG(R.drawable.upgrade_skill_level_num);
		tex1.autoRelease();
		if (skillLevelNum == 0) {
			skillLevel = Sprite.make(R.drawable.upgrade_skill_level);
			// Frame 1 of the level strip is used when the level is 0; otherwise frame 2 is used
			// together with the number label. show repeats this same choice.
			skillLevel.setTextureRect(CutImageUtil.frameAt(1, 1, skillLevel.getWidth(), skillLevel.getHeight() / 2));
			skillLevel.setPosition(ico.getPositionX(), ico.getPositionY() - ico.getHeight() / 2 - 10f);
			itmebg.addChild(skillLevel);
			
			skillAtlasLabel = AtlasLabel.make(skillLevelNum + "", tex1, CharMapUtil.getCharMap(10,
					(float) 9.6, "12345"));
			skillAtlasLabel.setPosition(skillLevel.getPositionX()+skillLevel.getHeight()+5,skillLevel.getPositionY());
			itmebg.addChild(skillAtlasLabel);
			skillAtlasLabel.setVisible(false);
		} else {
			skillLevel = Sprite.make(R.drawable.upgrade_skill_level);
			skillLevel.setTextureRect(CutImageUtil.frameAt(1, 2, skillLevel.getWidth(), skillLevel.getHeight() / 2));
			skillLevel.setPosition(ico.getPositionX(), ico.getPositionY() - ico.getHeight() / 2 - 10f);
			itmebg.addChild(skillLevel);
			
			skillAtlasLabel = AtlasLabel.make(skillLevelNum + "", tex1, CharMapUtil.getCharMap(10,
					(float) 9.6, "12345"));
			skillAtlasLabel.setPosition(skillLevel.getPositionX()+skillLevel.getHeight()+5,skillLevel.getPositionY());
			itmebg.addChild(skillAtlasLabel);
		}

		// The initial star count uses skill 1's maximum level; show later hides the slots at or
		// beyond the chosen skill's maximum.
		for (int j = 0; j < UpgradeLayer.skills_maxLevel[1]; j++) {
			if (skillLevelNum <= j) {
				stars[j] = Sprite.make(R.drawable.upgrade_skill_star_un);
			} else {
				stars[j] = Sprite.make(R.drawable.upgrade_skill_star);
			}
			// Stars sit one width plus 3 units apart, starting 5/2 widths minus 8 left of the icon
			// centre. With a star width of 20, star 0 is at ico.x-42, star 1 at ico.x-19 and star
			// 2 at ico.x+4.
			stars[j].setPosition(ico.getPositionX() + (-5 * stars[j].getWidth() / 2) + 8
					+ j * 3 + stars[j].getWidth() * j, skillLevel.getPositionY() - skillLevel.getHeight() / 2 - 10f);
			itmebg.addChild(stars[j]);
		}

		// skillId is still 0 here because only show assigns it, so this text shows skill 0 until
		// show resets it.
		info = Label.make(UpgradeLayer.getInfo(skillId, Global.getInt("skill_" + skillId)), 10, 0, "黑体",
				itmebg.getWidth() - 10);
		info.setColor(new WYColor3B(135, 70, 29));
		info.setPosition(itmebg.getWidth() / 2, stars[0].getPositionY() - stars[0].getHeight() / 2 - info.getHeight() / 2 - 10f);
		itmebg.addChild(info);
		
		/*******************************************第二个物品框******************************************/
		Sprite itmebg1 = Sprite.make(R.drawable.upgrade_item_skill_bg);
		itmebg1.setPosition(bg.getWidth() * 42 / 60, bg.getHeight() * 11 / 20);
		bg.addChild(itmebg1);
		
		Sprite ico1 = Sprite.make(R.drawable.upgrade_skill_ico);
		// itmebg sizes are reused for the second box; this is valid because both boxes use the
		// same drawable.
		ico1.setPosition(itmebg.getWidth() / 2, itmebg.getHeight() * 4 / 5);
		itmebg1.addChild(ico1);
		
		skill1 = Sprite.make(UpgradeLayer.skills_ico[0]);
		skill1.setPosition(skill1.getWidth() / 2, skill1.getHeight() / 2);
		skill1.setScale(0.8f, 0.8f);
		ico1.addChild(skill1);
		
		int skillLevelNum1 = PlayService.getInstance().getSkillLevel();
		if (skillLevelNum1 == 0) {
			skillLevel1 = Sprite.make(R.drawable.upgrade_skill_level);
			skillLevel1.setTextureRect(CutImageUtil.frameAt(1, 1, skillLevel.getWidth(), skillLevel.getHeight() / 2));
			skillLevel1.setPosition(ico.getPositionX(), ico1.getPositionY() - ico1.getHeight() / 2 - 10f);
			itmebg1.addChild(skillLevel1);
		} else {
			skillLevel1 = Sprite.make(R.drawable.upgrade_skill_level);
			skillLevel1.setTextureRect(CutImageUtil.frameAt(1, 2, skillLevel1.getWidth(), skillLevel1.getHeight() / 2));
			skillLevel1.setPosition(ico.getPositionX(), ico.getPositionY() - ico.getHeight() / 2 - 10f);
			itmebg1.addChild(skillLevel1);
		}
		
		// The second box's label reuses the first box's offsets, which match because the two boxes
		// have equal layouts.
		skillAtlasLabel1 = AtlasLabel.make(skillLevelNum + "", tex1, CharMapUtil.getCharMap(10,
				(float) 9.6, "12345"));
		skillAtlasLabel1.setPosition(skillLevel.getPositionX()+skillLevel.getHeight()+5,skillLevel.getPositionY());
		itmebg1.addChild(skillAtlasLabel1);

		// The loop bound is fixed at 5, matching the array length, whereas the first loop used
		// skills_maxLevel[1].
		for (int j = 0; j < 5; j++) {
			if (skillLevelNum <= j) {
				stars1[j] = Sprite.make(R.drawable.upgrade_skill_star_un);
			} else {
				stars1[j] = Sprite.make(R.drawable.upgrade_skill_star);
			}
			stars1[j].setPosition(ico.getPositionX() + (-5 * stars1[j].getWidth() / 2) + 8
					+ j * 3 + stars1[j].getWidth() * j, skillLevel.getPositionY() - skillLevel.getHeight() / 2 - 10f);
			itmebg1.addChild(stars1[j]);
		}

		info1 = Label.make(UpgradeLayer.getInfo(skillId, Global.getInt("skill_" + skillId)), 10, 0, "黑体",
				itmebg.getWidth() - 10);
		info1.setColor(new WYColor3B(135, 70, 29));
		info1.setPosition(itmebg.getWidth() / 2, stars1[0].getPositionY() - stars1[0].getHeight() / 2 - info1.getHeight() / 2 - 10f);
		itmebg1.addChild(info1);
		/*******************************************价格显示************************************************/
		Sprite sp = Sprite.make(R.drawable.upgrade_need_bg);
		sp.setPosition(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.addChild(sp);
		
		hand = Sprite.make(R.drawable.upgrade_dialog_hand);
		hand.setPosition(bg.getWidth() / 2, bg.getHeight() * 2 / 3);
		bg.addChild(hand);
		
		this.setTransition(DialogPopupTransition.make());
		this.setBackground(bg);

		this.addChild(tip);
		// tip is a child of the dialog itself rather than bg, so it is centred on the dialog and
		// starts hidden.
		tip.setPosition(this.getWidth() / 2, this.getHeight() / 2);
		tip.setVisible(false);

		Sprite title = Sprite.make(R.drawable.upgrade_title_skill);
		bg.addChild(title);
		title.setPosition(bg.getWidth() / 2, bg.getHeight() - title.getHeight() / 2 - Global.DP(5));

		Button close = Button.make(R.drawable.close, 0, this, "onClose");
		close.setPosition(bg.getWidth() * 5 / 6, bg.getHeight() * 5 / 6);
		close.setTouchPriority(Integer.MAX_VALUE);
		bg.addChild(close);

		// The price icon sits 20 dp left of and 10 dp below bg's centre, and needsize is placed
		// just to its right. show swaps the icon and text.
		needico.setPosition(bg.getWidth() / 2 - Global.DP(20), bg.getHeight() / 2 - Global.DP(10));
		bg.addChild(needico);
		
		needsize = AtlasLabel.make("2222", Texture2D.makePNG(R.drawable.buy_num).autoRelease(), CharMapUtil
				.getNumCharMap(11, 9));
		bg.addChild(needsize);
		needsize.setPosition(needico.getPositionX() + needico.getWidth() / 2 + needsize.getWidth() / 2,
				needico.getPositionY());
		
		// bg is released automatically once the dialog no longer holds it.
		bg.autoRelease(true);
	}

	/**
	 * Bound by name to the close button; it plays the click sound and dismisses the dialog with
	 * its transition.
	 */
	public void onClose() {
		AudioManager.playEffect(R.raw.buttons);
		this.dismiss(true);
	}

	/**
	 * Bound by name to the upgrade button. It requires show to have set ts and the costs first.
	 */
	public void onUpgrade() {
		AudioManager.playEffect(R.raw.buttons);
		// Both balances must cover their cost; a zero cost always passes its half of the check.
		if (Global.getGold() >= needGlod && Global.getCrystal() >= needCrystal) {
			Global.setCrystal(Global.getCrystal() - needCrystal);
			Global.setGold(Global.getGold() - needGlod);
			// The level is written before ts.invoke, so the callback reads the new level.
			Global.setInt("skill_" + skillId, Global.getInt("skill_" + skillId) + 1);
			ts.invoke();
			this.dismiss(true);
			AudioManager.playEffect(R.raw.levelup);
		} else {
			// If either balance is short, nothing is deducted and the dialog stays open under
			// another dialog.
			UpgradeLayer.getGoldDialog.show(true);
		}
	}

	/**
	 * Prepares every node for the given skill and opens the dialog, returning the result of
	 * Dialog.show. Call this each time, even for the same skill, because the costs and callback
	 * are refreshed only here.
	 */
	public Dialog show(int skillId, TargetSelector targetSelector) {
		this.ts = targetSelector;
		this.skillId = skillId;

		Texture2D tex = Texture2D.makePNG(UpgradeLayer.skills_ico[skillId]);
		tex.autoRelease();
		skill.setTexture(tex);
		skill1.setTexture(tex);
		info.setText(UpgradeLayer.getInfo(skillId, Global.getInt("skill_" + skillId)));
		info1.setText(UpgradeLayer.getInfo(skillId, Global.getInt("skill_" + skillId)+1));
		
		// With stored level L, left star j is lit when j < L and right star j is lit when j < L+1.
		// For example, with L=2 and a maximum of 3, the left box shows two lit stars and one dim
		// star, the right box shows three lit stars, and slots 3 and 4 are hidden in both boxes.
		for (int j = 0; j < 5; j++) {
			if (Global.getInt("skill_" + skillId) <= j) {
				stars[j].setTexture(Texture2D.makePNG(R.drawable.upgrade_skill_star_un).autoRelease());
			} else {
				stars[j].setTexture(Texture2D.makePNG(R.drawable.upgrade_skill_star).autoRelease());
			}
			
			if (UpgradeLayer.skills_maxLevel[skillId] <= j) {
				stars[j].setVisible(false);
				stars1[j].setVisible(false);
			}else{
				stars[j].setVisible(true);
				stars1[j].setVisible(true);
			}
			
			if (Global.getInt("skill_" + skillId) + 1 <= j) {
				stars1[j].setTexture(Texture2D.makePNG(R.drawable.upgrade_skill_star_un).autoRelease());
			} else {
				stars1[j].setTexture(Texture2D.makePNG(R.drawable.upgrade_skill_star).autoRelease());
			}
		}
		// At level 0 the left box uses frame 1 and hides the number; above 0 it uses frame 2 and
		// shows L.
		if(Global.getInt("skill_" + skillId)==0){
			skillLevel.setTextureRect(CutImageUtil.frameAt(1, 1, skillLevel.getWidth(), skillLevel.getHeight()));
			skillAtlasLabel.setVisible(false);
		}else{
			skillLevel.setTextureRect(CutImageUtil.frameAt(1, 2, skillLevel.getWidth(), skillLevel.getHeight()));
			skillAtlasLabel.setVisible(true);
			skillAtlasLabel.setText(Global.getInt("skill_" + skillId)+"");
		}
		
		// The next level is always at least 1, so the right box always uses frame 2 and shows L+1.
		skillLevel1.setTextureRect(CutImageUtil.frameAt(1, 2, skillLevel.getWidth(), skillLevel.getHeight()));
		skillAtlasLabel1.setText(Global.getInt("skill_" + skillId)+1 + "");
		skillAtlasLabel1.setVisible(true);
		
		// Both lookups index by the current level L. For example, skillId 4 at L=3 gives 0 gold
		// and 50 crystal.
		switch (skillId) {
		case 0:
			needGlod = skill_1_need_gold[Global.getInt("skill_" + skillId)];
			needCrystal = skill_1_need_crystal[Global.getInt("skill_" + skillId)];
			break;
		case 1:
			needGlod = skill_2_need_gold[Global.getInt("skill_" + skillId)];
			needCrystal = skill_2_need_crystal[Global.getInt("skill_" + skillId)];
			break;
		case 2:
			needGlod = skill_3_need_gold[Global.getInt("skill_" + skillId)];
			needCrystal = skill_3_need_crystal[Global.getInt("skill_" + skillId)];
			break;
		case 3:
			needGlod = skill_4_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_4_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 4:
			needGlod = skill_5_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_5_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 5:
			needGlod = skill_6_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_6_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 6:
			needGlod = skill_7_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_7_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 7:
			needGlod = skill_8_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_8_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 8:
			needGlod = skill_9_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_9_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 9:
			needGlod = skill_10_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_10_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		case 10:
			needGlod = skill_11_need_gold[Global.getInt("skill_" + skillId) ];
			needCrystal = skill_11_need_crystal[Global.getInt("skill_" + skillId) ];
			break;
		}

		// Only one currency is displayed: gold whenever its cost is non-zero, otherwise crystal.
		// For example, skillId 0 at level 0 shows the crystal icon with 0.
		if(needGlod!=0){
			needico.setTexture(Texture2D.makePNG(R.drawable.gold_ico).autoRelease());
			needsize.setText(needGlod+"");
		}else{
			needico.setTexture(Texture2D.makePNG(R.drawable.crystal_ico).autoRelease());
			needsize.setText(needCrystal+"");
		}

		// The hand moves between 10 units left and 10 units right of its place, and a copy of the
		// same move is chained after it. The last show's repeat is stopped and the hand put back
		// first.
		hand.stopAllActions();
		// The hand returns to the same 2/3-height spot the constructor used, so the ±10 swing is
		// measured from a fixed point and not from wherever the last animation stopped.
		hand.setPosition(hand.getParent().getWidth() / 2, hand.getParent().getHeight() * 2 / 3);
		MoveTo move = (MoveTo) MoveTo.make(0.8f, hand.getPositionX()-10, hand.getPositionY(), hand.getPositionX()+10, hand.getPositionY()).autoRelease();
		RepeatForever repeat = (RepeatForever) RepeatForever.make((Sequence) Sequence.make(move, (MoveTo) move.copy().autoRelease()).autoRelease()).autoRelease();
		hand.runAction(repeat);
		
		// tip is hidden before the popup opens on each show.
		tip.setVisible(false);
		return super.show(true);
	}

	/**
	 * Cleans up the dialog's nodes, then marks the dialog for automatic release.
	 */
	public void destroy() {
		this.cleanup();
		this.autoRelease(true);
	}
	
	/**
	 * Returns the gold cost from the same tables show uses, so getGold(2, 3) gives 3500. An id
	 * outside 0 to 10 returns 0, and the level must be a valid index into that skill's table.
	 */
	public static int getGold(int skillId,int level){
		switch (skillId) {
		case 0:
			return skill_1_need_gold[level];
		case 1:
			return skill_2_need_gold[level];
		case 2:
			return skill_3_need_gold[level];
		case 3:
			return skill_4_need_gold[level];
		case 4:
			return skill_5_need_gold[level];
		case 5:
			return skill_6_need_gold[level];
		case 6:
			return skill_7_need_gold[level];
		case 7:
			return skill_8_need_gold[level];
		case 8:
			return skill_9_need_gold[level];
		case 9:
			return skill_10_need_gold[level];
		case 10:
			return skill_11_need_gold[level];
		}
		return 0;
	}
}
