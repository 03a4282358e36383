/*
 * Full-screen dialog that presents a unit from UpgradeUserdogfaceData and, on confirm, marks it
 * unlocked with no billing step. The constructor builds a background stretched to the window, with
 * a name, image, description and two number labels bound to the layout. show fills those nodes and
 * stores the callback. sure reads both the data and the callback that show stored, so show must
 * run before sure or sure dereferences nulls.
 */
package com.elvario.SavingGeneralYang.dialog;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.dialog.DialogPopupTransition;
import com.wiyun.engine.dialog.DialogTransition;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class PlayUnlockDialog extends Dialog{
	/**
	 * Window size is captured when the dialog is created and used to stretch the background to
	 * fill the screen on both axes.
	 */
	private WYSize s=Director.getInstance().getWindowSize();
	private TargetSelector ts;
	private Sprite name,img;
	private Label info;
	private AtlasLabel blood_label,att_label;
	private UpgradeUserdogfaceData upgradeDate;
	public PlayUnlockDialog(){
		Sprite bg=Sprite.make(R.drawable.play_unlock_bg);
		bg.setScale(s.width/bg.getWidth(), s.height/bg.getHeight());
		bg.setPosition(s.width/2, s.height/2);
		LayoutUtil.loadLayout(R.layout.playunlock);
		name=Sprite.make(R.drawable.userdogface_name_lock_1);
		bg.addChild(name);
		LayoutUtil.bindNode(name, R.id.play_unlock_name);
		img=Sprite.make(R.drawable.userdogface_img_2_1);
		bg.addChild(img);
		LayoutUtil.bindNode(img, R.id.play_unlock_img);
		// The text is a placeholder that show replaces; the last argument wraps lines to half the
		// background width minus a density-scaled margin.
		info=Label.make("特殊兵种,白无常可远程施法造成范围伤害,黑无常可近身攻击",16,0,"黑体",bg.getWidth()/2-Global.DP(60));
		info.setColor(new WYColor3B(135, 70, 29));
		bg.addChild(info);
		LayoutUtil.bindNode(info, R.id.play_unlock_info);
		// After bindNode, the layout's horizontal position is kept, but the label is moved to
		// mid-height of the background.
		info.setPosition(info.getPositionX(),bg.getHeight()/2);
		bg.bringToFront(img);
		LayoutUtil.bindNode(img, R.id.play_unlock_img);
		Button sure=Button.make(R.drawable.losesure1, R.drawable.losesure2, this, "sure");
		bg.addChild(sure);
		// A single texture feeds both number labels, so autoRelease is set on it once.
		Texture2D tex=Texture2D.makePNG(R.drawable.num_preparation);
		tex.autoRelease();
		att_label=AtlasLabel.make("100", tex, CharMapUtil.getNumCharMap(11, 9));
		LayoutUtil.bindNode(att_label, R.id.play_unlock_att);
		bg.addChild(att_label);
		blood_label=AtlasLabel.make("100", tex, CharMapUtil.getNumCharMap(11, 9));
		LayoutUtil.bindNode(blood_label, R.id.play_unlock_blood);
		bg.addChild(blood_label);
		sure.setPosition(bg.getWidth()/2, bg.getHeight()*0.1f);
		sure.setTouchPriority(Integer.MAX_VALUE);
		setBackground(bg);
		setTransition((DialogTransition) DialogPopupTransition.make().autoRelease());
		autoRelease(true);
	}
	public void sure(){
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);
		// Writes the same "userDogface_"+type flag that UnlockDialog writes after a successful
		// purchase; here it is set to 1 directly.
		Global.setInt("userDogface_"+upgradeDate.getType(), 1);
		ts.invoke();
	}
	public void onClose(){
		AudioManager.playEffect(R.raw.buttons);
		dismiss(true);
	}
	/**
	 * Textures are rebuilt from the data's resource ids on every call; blood and att are shown as
	 * plain decimal text in the atlas labels.
	 */
	public void show( UpgradeUserdogfaceData upgradeDate, TargetSelector targetSelector) {
		this.upgradeDate=upgradeDate;
		name.setTexture((Texture2D) Texture2D.makePNG(upgradeDate.getName()).autoRelease());
		img.setTexture((Texture2D) Texture2D.makePNG(upgradeDate.getImage()).autoRelease());
		info.setText(upgradeDate.getInfo());
		blood_label.setText(upgradeDate.getBlood()+"");
		att_label.setText(upgradeDate.getAtt()+"");
		super.show(true);
		// ts is assigned after super.show, and sure invokes it without a null check.
		ts=targetSelector;
	}
}
