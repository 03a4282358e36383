/*
 * Builds a popup that compares a unit's stats before and after an upgrade and lets the player pay
 * for it. The constructor lays out a fixed node tree once: two stat panels, a cost row, info text,
 * an animated hand and buttons. show() fills that tree from two UpgradeUserdogfaceData records,
 * stores the after-upgrade record and a callback, and opens the dialog; onUpgrade() reads that
 * stored state, so show() must run before the upgrade button is pressed. On success onUpgrade
 * writes the new level and reduced balances through Global and invokes the callback; otherwise it
 * opens the gold dialog held by UpgradeLayer.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.UpgradeLayer;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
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

/**
 * 这个是升级 用户和士兵的 对话框
 */
public class UpgradeUserAndDogfaceDialog extends Dialog {
	/** 提示框, 成功 */
	private Sprite tip = Sprite.make(R.drawable.tip_upgrade_success);
	/** 标头 */
	private Sprite title = Sprite.make(R.drawable.upgrade_title_user);
	/** 需求的金币或水晶图标 */
	private Sprite needico = Sprite.make(R.drawable.gold_ico);
	/** 需要金币,水晶 */
	private int needGlod = 0, needCrystal = 0;
	/**
	 * Number label for the cost amount, placed to the right of needico.
	 */
	private AtlasLabel needsize;
	/** 详细说明 */
	private Label info;
	/** 当前升级的数据 */
	private UpgradeUserdogfaceData upgrade;
	/** 当前的 方法 */
	private TargetSelector targetSelector;

	/**
	 * Every node is built here with placeholder content (a level-1 record, the text "2222") that
	 * show() overwrites; all positions are fractions of the background size.
	 */
	public UpgradeUserAndDogfaceDialog() {
		/** 背景图片 */
		final Texture2D tex = Texture2D
				.makePNG(R.drawable.upgrade_dialog_bg).autoRelease();
		Sprite bg = Sprite.make(tex);
		// The buttons below get Integer.MAX_VALUE, a higher touch priority than this background
		// value.
		bg.setTouchPriority(100000);
		/** 升级button */
		Button upgrade = Button.make(R.drawable.upgrade_button,
				R.drawable.upgrade_button_select, this, "onUpgrade");
		upgrade.setTouchPriority(Integer.MAX_VALUE);
		upgrade.setPosition(bg.getWidth() / 2, bg.getHeight() / 3);
		bg.addChild(upgrade);
		/** 升级前的数据背景 */
		Sprite itmebg = Sprite.make(R.drawable.upgrade_item_bg);
		// The before panel sits at 18/60 (30%) of the width and 11/20 (55%) of the height; the
		// after panel mirrors it at 42/60 (70%).
		itmebg.setPosition(bg.getWidth() * 18 / 60, bg.getHeight() * 11 / 20);
		itmeImage = Sprite.make(R.drawable.userdogface_img_1_1);
		// y is the panel height minus half the image height, so the image's centre sits half its
		// height below the panel's top.
		itmeImage.setPosition(itmebg.getWidth() / 2, itmebg.getHeight()
				- itmeImage.getHeight() / 2);
		itmebg.addChild(itmeImage);
		bg.addChild(itmebg);
		/** 攻击力icon */
		att_ico = Sprite.make(R.drawable.att_ico);
		// Attack and blood icons sit at one fifth and three fifths of the panel width, shifted 8
		// left, at one sixth of its height.
		att_ico.setPosition(itmebg.getWidth() / 5 - 8, itmebg.getHeight() / 6);
		itmebg.addChild(att_ico);
		/** 血量icon */
		Sprite blood_ico = Sprite.make(R.drawable.blood_ico);
		blood_ico.setPosition(itmebg.getWidth() * 3 / 5 - 8,
				itmebg.getHeight() / 6);
		itmebg.addChild(blood_ico);
		/** 攻击力 */
		UpgradeUserdogfaceData upgradeData = new UpgradeUserdogfaceData(1, 0);
		// All four stat labels share this number texture and the same character map.
		Texture2D tex1 = Texture2D.makePNG(R.drawable.num_preparation).autoRelease();
		att_label = AtlasLabel.make(upgradeData.getAtt() + "", tex1,
				CharMapUtil.getNumCharMap(11, 9));
		// Each label starts 6 past the icon's x plus the icon's width, on the icon's y.
		att_label.setPosition(
				att_ico.getPositionX() + att_ico.getWidth() + 6,
				att_ico.getPositionY());
		itmebg.addChild(att_label);
		/** 血量 */
		blood_label = AtlasLabel.make(upgradeData.getBlood() + "", tex1,
				CharMapUtil.getNumCharMap(11, 9));
		blood_label.setPosition(blood_ico.getPositionX() + blood_ico.getWidth()
				+ 6, blood_ico.getPositionY());
		itmebg.addChild(blood_label);

		/** 升级后的数据背景 */
		Sprite itmebg1 = Sprite.make(R.drawable.upgrade_item_bg);
		itmebg1.setPosition(bg.getWidth() * 42 / 60, bg.getHeight() * 11 / 20);
		itmeImage1 = Sprite.make(R.drawable.userdogface_img_1_1);
		itmeImage1.setPosition(itmebg.getWidth() / 2, itmebg1.getHeight()
				- itmeImage1.getHeight() / 2);
		itmebg1.addChild(itmeImage1);
		bg.addChild(itmebg1);
		/** 攻击力icon */
		att_ico1 = Sprite.make(R.drawable.att_ico);
		att_ico1.setPosition(itmebg1.getWidth() / 5 - 8,
				itmebg1.getHeight() / 6);
		itmebg1.addChild(att_ico1);
		/** 血量icon */
		Sprite blood_ico1 = Sprite.make(R.drawable.blood_ico);
		blood_ico1.setPosition(itmebg.getWidth() * 3 / 5 - 8,
				itmebg.getHeight() / 6);
		itmebg1.addChild(blood_ico1);
		/** 攻击力 */
		UpgradeUserdogfaceData upgradeData1 = new UpgradeUserdogfaceData(1, 0);

		att_label1 = AtlasLabel.make(upgradeData1.getAtt() + "", tex1,
				CharMapUtil.getNumCharMap(11, 9));
		att_label1.setPosition(
				att_ico1.getPositionX() + att_ico1.getWidth() + 6,
				att_ico1.getPositionY());
		itmebg1.addChild(att_label1);
		/** 血量 */
		blood_label1 = AtlasLabel.make(upgradeData1.getBlood() + "", tex1,
				CharMapUtil.getNumCharMap(11, 9));
		blood_label1.setPosition(blood_ico1.getPositionX()
				+ blood_ico1.getWidth() + 6, blood_ico1.getPositionY());
		itmebg1.addChild(blood_label1);
		/** 小手 */
		hand = Sprite.make(R.drawable.upgrade_dialog_hand);
		// show() moves the hand back to this same spot, half the width and two thirds of the
		// height, before starting its swing.
		hand.setPosition(bg.getWidth() / 2, bg.getHeight() * 2 / 3);
		bg.addChild(hand);
		/** 标头 */
		bg.addChild(title);
		title.setPosition(bg.getWidth() / 2, bg.getHeight()
				- title.getHeight() / 2 - Global.DP(5));
		this.setTransition(DialogPopupTransition.make());
		/** 关闭的button */
		Button close = Button.make(R.drawable.close, 0, this, "onClose");
		close.setPosition(bg.getWidth() * 5 / 6, bg.getHeight() * 5 / 6);
		close.setTouchPriority(Integer.MAX_VALUE);
		bg.addChild(close);
		/** 需要的金币 */
		Sprite sp = Sprite.make(R.drawable.upgrade_need_bg);
		sp.setPosition(bg.getWidth() / 2, bg.getHeight() / 2);
		bg.addChild(sp);
		needico.setPosition(bg.getWidth() / 2 - Global.DP(20), bg.getHeight() / 2
				- Global.DP(10));
		bg.addChild(needico);
		// The label's x is computed from the placeholder text's width, half a gold icon's width to
		// the right of the icon's position.
		needsize = AtlasLabel.make("2222", Texture2D.makePNG(
				R.drawable.buy_num).autoRelease(), CharMapUtil.getNumCharMap(
				11, 9));
		bg.addChild(needsize);
		needsize.setPosition(needico.getPositionX() + needico.getWidth() / 2
				+ needsize.getWidth() / 2, needico.getPositionY());
		/** info */
		info = Label.make(UpgradeUserdogfaceData.userdogfaceInfos[1], 18,
				1, "黑体", bg.getWidth() * 3 / 5);
		info.setColor(new WYColor3B(254, 226, 69));
		info.setPosition(bg.getWidth() / 2, upgrade.getPositionY() - 30);
		bg.addChild(info);
		/** 提示框 */
		bg.addChild(tip);
		tip.setPosition(bg.getWidth() / 2, bg.getHeight() / 2);
		// Hidden here and again on every show().
		tip.setVisible(false);
		bg.autoRelease(true);
		this.setBackground(bg);
	}

	/** 关闭 */
	public void onClose() {
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);
	}

	/** 升级的方法 */
	public void onUpgrade() {
		AudioManager.playEffect(R.raw.buttons);
		// Both balances are checked against upgrade, the after-upgrade record stored by show().
		if (Global.getGold() >= upgrade.getNeedGold()&&Global.getCrystal() >= upgrade.getCrystal()) {
			dismiss(true);
			/** 增加等级 */
			if (upgrade.getType() == -1) {
				// Type -1 stores the user level under "userLevel"; any other type uses
				// "userDogface_" plus the type, e.g. type 2 writes "userDogface_2".
				Global.setInt("userLevel", upgrade.getLevel());
			} else {
				Global.setInt("userDogface_" + upgrade.getType(), upgrade.getLevel());
			}
			/** 减少的金币 */
			Global.setGold(Global.getGold() - upgrade.getNeedGold());
			/** 减少的水晶 */
			Global.setCrystal(Global.getCrystal() - upgrade.getCrystal());
			/** 播放音乐 */
			AudioManager.playEffect(R.raw.levelup);
			// Invoked only after the level and both balances are written, so the callback sees the
			// new values.
			targetSelector.invoke();
		} else {
			// When either balance is short this dialog stays open and the gold dialog is shown
			// over it.
			UpgradeLayer.getGoldDialog.show(true);
		}

	}

	/**
	 * 
	 * @param upgradeDate
	 *            升级前的数据
	 * @param upgradeDate1
	 *            升级后的数据
	 * @param targetSelector
	 *            升级成功后调用的方法
	 * @return 显示的对话框
	 */
	public Dialog show(UpgradeUserdogfaceData upgradeDate,
			UpgradeUserdogfaceData upgradeDate1, TargetSelector targetSelector) {
		// Images and attack icons of both panels are swapped to the textures named by each record.
		itmeImage.setTexture(Texture2D.makePNG(
				upgradeDate.getImage()).autoRelease());
		itmeImage1.setTexture(Texture2D.makePNG(
				upgradeDate1.getImage()).autoRelease());
		att_ico.setTexture(Texture2D.makePNG(
				upgradeDate.getAtt_ico()).autoRelease());
		att_ico1.setTexture(Texture2D.makePNG(
				upgradeDate1.getAtt_ico()).autoRelease());
		att_label.setText(upgradeDate.getAtt() + "");
		att_label1.setText(upgradeDate1.getAtt() + "");
		blood_label.setText(upgradeDate.getBlood() + "");
		blood_label1.setText(upgradeDate1.getBlood() + "");
		// Only the after-upgrade record is kept; onUpgrade charges its gold and crystal and saves
		// its level.
		this.upgrade = upgradeDate1;
		this.targetSelector = targetSelector;
		// The hand swings from 10 left to 10 right of its spot over 0.8 seconds, then the copied
		// move repeats it; the last show's forever action is stopped and the hand put back first.
		hand.stopAllActions();
		// MoveTo's endpoints are read from the hand's current position, so without this reset a
		// hand stopped mid-swing would shift the swing's centre on each show.
		hand.setPosition(hand.getParent().getWidth() / 2, hand.getParent().getHeight() * 2 / 3);
		MoveTo move = (MoveTo) MoveTo.make(0.8f, hand.getPositionX() - 10,
				hand.getPositionY(), hand.getPositionX() + 10,
				hand.getPositionY()).autoRelease();
		Sequence seq = (Sequence) Sequence.make(move,
				(MoveTo) move.copy().autoRelease()).autoRelease();
		RepeatForever rep = (RepeatForever) RepeatForever.make(seq)
				.autoRelease();
		hand.runAction(rep);
		tip.setVisible(false);
		// The before record's type picks the title: -1 shows the user title and hides info; any
		// other type shows the dogface title and info text indexed by that type.
		if (upgradeDate.getType() == -1) {

			title.setTexture(Texture2D.makePNG(
					R.drawable.upgrade_title_user).autoRelease());
			info.setVisible(false);
		} else {
			title.setTexture(Texture2D.makePNG(
					R.drawable.upgrade_title_userdogface).autoRelease());
			info.setText(UpgradeUserdogfaceData.userdogfaceInfos[upgradeDate
					.getType()]);
			info.setVisible(true);
		}
		needGlod = upgradeDate1.getNeedGold();
		needCrystal = upgradeDate1.getCrystal();
		// Only one currency is displayed: gold when its cost is nonzero, otherwise crystal, e.g.
		// gold 0 and crystal 5 show the crystal icon and "5".
		if (needGlod != 0) {
			needico.setTexture(Texture2D
					.makePNG(R.drawable.gold_ico).autoRelease());
			needsize.setText(needGlod + "");
		} else {
			needico.setTexture(Texture2D.makePNG(
					R.drawable.crystal_ico).autoRelease());
			needsize.setText(needCrystal + "");
		}
		// Returns the dialog object given by the base class's show.
		return super.show(true);
	}

	/**
	 * Drops the callback, removes and cleans up all children, then releases this dialog.
	 */
	public void destroy() {
		targetSelector = null;
		this.removeAllChildren(true);
		this.cleanup();
		autoRelease(true);
	}

	/** 升级前的image */
	private Sprite itmeImage;
	/**
	 * Image in the after-upgrade panel.
	 */
	private Sprite itmeImage1;
	/** 攻击力icon */
	private Sprite att_ico;
	/**
	 * Attack icon in the after-upgrade panel; its texture is replaced on each show().
	 */
	private Sprite att_ico1;
	/**
	 * Pointer sprite swung left and right by show().
	 */
	private Sprite hand;

	/**
	 * Attack value of the before panel.
	 */
	private AtlasLabel att_label;
	/**
	 * Attack value of the after panel.
	 */
	private AtlasLabel att_label1;
	/** 血量 */
	private AtlasLabel blood_label;
	/**
	 * Blood value of the after panel.
	 */
	private AtlasLabel blood_label1;
}
