/*
 * Builds the dogface selection step on top of PreparationLayer, whose constructor has already made
 * frameBg and the scrollable layer this class fills. Each tile in the grid shows an icon, an MP
 * cost and attack and blood values read through UpgradeUserdogfaceData. Tapping an unlocked tile
 * calls onSelect, which puts a copy of its icon into the first free of three slot frames and
 * records the id in chooseDogfaces. Tapping a slot button calls onUnSelect with the slot and id,
 * undoing both. onNext passes chooseDogfaces to PlayService and changes scene only if at least one
 * slot is filled.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.PreparationScene;
import com.elvario.SavingGeneralYang.scene.UpgradeScene;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.FrameButton;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.vo.UpgradeUserdogfaceData;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.RightPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

//犬边选择层相关操作
public class PreparationDogface extends PreparationLayer{
	
	// 图片
	public static final int[] dogface_ico = new int[]{R.drawable.userdogface_ico_1, 
		    										 R.drawable.userdogface_ico_2, 
		    										 R.drawable.userdogface_ico_3, 
		    										 R.drawable.userdogface_ico_4, 
		    										 R.drawable.userdogface_ico_5, 
		    										 R.drawable.userdogface_ico_6, 
		    										 R.drawable.userdogface_ico_7, 
		    										 R.drawable.userdogface_ico_8 };
	//图片背景
	public static final int[] dogface_bg = new int[]{
		                                              R.drawable.userdogface_ico_bg_1, 
                    								  R.drawable.userdogface_ico_bg_2, 
                    								  R.drawable.userdogface_ico_bg_3, 
                    								  R.drawable.userdogface_ico_bg_4, 
                    								  R.drawable.userdogface_ico_bg_5, 
                    								  R.drawable.userdogface_ico_bg_6, 
                    								  R.drawable.userdogface_ico_bg_7, 
                    								  R.drawable.userdogface_ico_bg_8};

	//MP
		public static int[] userdogfaceMps = new int[]{5,15,20,25,10,25,30,40};
	
	/**
	 * Indexed like dogface_ico. select() marks both locked tiles and tiles already placed in a
	 * slot, so a selected tile shows either state.
	 */
	private FrameButton[] frames = new FrameButton[8];//选择按钮框
	
	//选择框相关
	private Button[] chooseButton = new Button[4];
	/**
	 * Only indexes 0 to 2 are created in the constructor, and onSelect fills them in that order.
	 */
	private Sprite[] chooseSprite = new Sprite[4];
	/**
	 * Id held by each slot, -1 when empty. Index 3 is never written here, so it stays -1.
	 */
	private int[] chooseDogfaces = {-1,-1,-1,-1};
	
	//绳子和提示相关
	private Sprite[] ropes = new Sprite[4];
	/**
	 * Hint at the top of the screen that pulses for as long as the layer lives.
	 */
	public Sprite tip = Sprite.make(R.drawable.tip_select_userdogface);
	/**
	 * Hidden warning that onNext shows when no slot is filled.
	 */
	public Sprite tip1 = Sprite.make(R.drawable.tip_1);
	
	/**
	 * Runs after PreparationLayer's constructor, so frameBg and layer already exist and give the
	 * sizes the grid is laid out against.
	 */
	public PreparationDogface(){
		
		// Only the right margin is set here; the top, bottom and left margins come from the base
		// class.
		layer.setRightMargin(ResolutionIndependent.resolveDp(30));
		
		// Builds tiles for indexes 0 to 6 only, three per row.
		for(int i=0;i<7;i++){
			frames[i] = new FrameButton(dogface_bg[i],dogface_ico[i],new TargetSelector(this,"onSelect(int)",new Object[]{i}));
			// Columns sit at 1/4, 1/2 and 3/4 of the frame width and rows at 39/40, 29/40 and
			// 19/40 of its height; e.g. i=4 gives column 1, row 1, so x = w/2 and y = 29h/40.
			frames[i].setPosition(frameBg.getWidth()*12/48f + i%3 *frameBg.getWidth()*12/48f,frameBg.getHeight()-frameBg.getHeight()*(i/3*10+1)/40f);
			
			//添加MP信息.
			Sprite mpbg=Sprite.make(R.drawable.userdogface_mp_bg);
			// A centre at half its own size puts the badge's bottom-left corner at the tile's
			// local origin.
			mpbg.setPosition(mpbg.getWidth()/2f, mpbg.getHeight()/2f);
			// The MP cost is drawn as digits from the mp_num atlas texture.
			AtlasLabel mp=AtlasLabel.make(new StringBuilder().append(userdogfaceMps[i]).toString(), Texture2D.makePNG(R.drawable.mp_num).autoRelease(), CharMapUtil.getNumCharMap(9, 7.2f));
			frames[i].addChild(mpbg);
			mp.setPosition(mpbg.getWidth()/2f,mpbg.getHeight()/2f);
			mpbg.addChild(mp);
			layer.addScrollableChild(frames[i]);
			
			//数值为0时锁定该按钮
			if(Global.getInt("userDogface_"+i)==0){
				frames[i].select();
				frames[i].setTouchEnabled(false);
			}
			
			// Attack, blood and the attack icon come from the same stored value that decides the
			// lock.
			UpgradeUserdogfaceData upgradeData=new UpgradeUserdogfaceData(i,Global.getInt("userDogface_"+i));
			
			Sprite att_ico=Sprite.make(upgradeData.getAtt_ico());
			// The attack row sits 15 above the tile's centre, just right of its right edge; the
			// blood row mirrors it 15 below.
			att_ico.setPosition(frames[i].getPositionX()+frames[i].getWidth()/2f+15, frames[i].getPositionY()+15);
			layer.addScrollableChild(att_ico);
			
			Sprite icoBg1 = Sprite.make(R.drawable.preparation_data_bg);
			// Its centre is placed so its left edge lies half an icon width left of the icon's own
			// left edge, so the backing overlaps the icon.
			icoBg1.setPosition(att_ico.getPositionX()+icoBg1.getWidth()/2f-att_ico.getWidth(), att_ico.getPositionY());
			layer.addScrollableChild(icoBg1);
			
			// The backing was added after the icon and would draw over it, so the icon is raised
			// again; the same is done for blood_ico below.
			att_ico.getParent().bringToFront(att_ico);
			Sprite blood_ico=Sprite.make(R.drawable.blood_ico);
			blood_ico.setPosition(frames[i].getPositionX()+frames[i].getWidth()/2f+15, frames[i].getPositionY()-15);
			layer.addScrollableChild(blood_ico);
			
			Sprite icoBg2=Sprite.make(R.drawable.preparation_data_bg);
			icoBg2.setPosition(icoBg1.getPositionX(), blood_ico.getPositionY());
			layer.addScrollableChild(icoBg2);
			
			blood_ico.getParent().bringToFront(blood_ico);
			
			Texture2D tex = Texture2D.makePNG(R.drawable.preparation_att_num);
			tex.autoRelease();
			
			Texture2D tex1 = Texture2D.makePNG(R.drawable.preparation_blood_num);
			tex1.autoRelease();
			
			AtlasLabel att_label =AtlasLabel.make(new StringBuilder().append(upgradeData.getAtt()).toString(), tex, CharMapUtil.getNumCharMap(9, 7.8f));
			// Text starts 15 dp right of the icon's right edge; the blood label reuses this x so
			// both columns line up.
			att_label.setPosition(att_ico.getPositionX()+att_ico.getWidth()/2f+ResolutionIndependent.resolveDp(15), frames[i].getPositionY()+15);
			layer.addScrollableChild(att_label);

			AtlasLabel blood_label =AtlasLabel.make(new StringBuilder().append(upgradeData.getBlood()).toString(), tex1, CharMapUtil.getNumCharMap(9, 7.8f));
			blood_label.setPosition(att_label.getPositionX(), frames[i].getPositionY()-15);
			layer.addScrollableChild(blood_label);
			
		}
		
			chooseSprite[0] = Sprite.make(R.drawable.frame_mid);
			// The three slots are spaced one frame width plus 10 apart around the screen centre,
			// just below frameBg's bottom edge and raised 10.
			chooseSprite[0].setPosition(getWidth()/2f-chooseSprite[0].getWidth()*3/2f-15, frameBg.getPositionY()-frameBg.getHeight()/2f-chooseSprite[0].getHeight()/2f+10);
			addChild(chooseSprite[0]);
	
			ropes[0] = Sprite.make(R.drawable.preparation_rope);
			// The rope sits on top of its slot, overlapping it by 5 dp so they look joined.
			ropes[0].setPosition(chooseSprite[0].getPositionX(), chooseSprite[0].getPositionY()+chooseSprite[0].getHeight()/2f+ropes[0].getHeight()/2f-Global.DP(5));
			addChild(ropes[0]);
			
			chooseSprite[1] = Sprite.make(R.drawable.frame_mid);
			chooseSprite[1].setPosition(getWidth()/2f-chooseSprite[1].getWidth()*1/2f-5, frameBg.getPositionY()-frameBg.getHeight()/2f-chooseSprite[0].getHeight()/2f+10);
			addChild(chooseSprite[1]);
	
			ropes[1] = Sprite.make(R.drawable.preparation_rope);
			ropes[1].setPosition(chooseSprite[1].getPositionX(), chooseSprite[1].getPositionY()+chooseSprite[1].getHeight()/2f+ropes[1].getHeight()/2f-Global.DP(5));
			addChild(ropes[1]);
			
			chooseSprite[2] = Sprite.make(R.drawable.frame_mid);
			chooseSprite[2].setPosition(getWidth()/2f+chooseSprite[1].getWidth()*1/2f+5, frameBg.getPositionY()-frameBg.getHeight()/2f-chooseSprite[0].getHeight()/2f+10);
			addChild(chooseSprite[2]);
	
			ropes[2] = Sprite.make(R.drawable.preparation_rope);
			ropes[2].setPosition(chooseSprite[2].getPositionX(), chooseSprite[2].getPositionY()+chooseSprite[2].getHeight()/2f+ropes[2].getHeight()/2f-Global.DP(5));
			addChild(ropes[2]);
			
			tip.setPosition(getWidth()/2f, getHeight() - tip.getHeight()/2f);
			addChild(tip);
		
			// Fades the tip from 255 to 0 over 0.75 seconds, then back, repeated without end.
			IntervalAction ia1 = (IntervalAction)FadeTo.make(0.75f, 255, 0, true).autoRelease();
			IntervalAction r1 = (IntervalAction)ia1.reverse().autoRelease();
			IntervalAction seq1 = (IntervalAction)Sequence.make(ia1, r1).autoRelease();
			Action repeat1 = RepeatForever.make(seq1).autoRelease();
			tip.runAction(repeat1);
			
			tip1.setPosition(getWidth()/2f, getHeight()/2f);
			tip1.setVisible(false);
			addChild(tip1);
		
		autoRelease(true);
	}
	
	/**
	 * Fills the first empty slot of 0 to 2. With all three full nothing happens, and the tapped
	 * tile is not marked selected.
	 */
	public void onSelect(int DogfaceId){
		
		if(chooseButton[0] == null){
			
			frames[DogfaceId].select();
			
			// The selector carries the slot index and the dogface id, so onUnSelect can clear the
			// right slot and free the right tile.
			chooseButton[0] = Button.make(dogface_ico[DogfaceId], 
										  0, 
										  0, 
										  0, 
								new TargetSelector(this, 
										"onUnSelect(int,int)",
										new Object[]{0,DogfaceId}));
			
			// Coordinates are local to the slot frame: the button's centre is half its own size in
			// from the frame's corner, moved 5 dp left and down.
			chooseButton[0].setPosition(chooseButton[0].getWidth()/2f - Global.DP(5), 
										chooseButton[0].getHeight()/2f - Global.DP(5));
			
			chooseSprite[0].addChild(chooseButton[0]);
			
			chooseDogfaces[0] = DogfaceId;
			
			chooseButton[0].autoRelease();
			
		}else if(chooseButton[1] == null){
			
			frames[DogfaceId].select();
			
			chooseButton[1] = Button.make(dogface_ico[DogfaceId], 
										  0, 
										  0, 
										  0, 
								new TargetSelector(this, 
										"onUnSelect(int,int)",
										new Object[]{1,DogfaceId}));
			
			chooseButton[1].setPosition(chooseButton[1].getWidth()/2f - Global.DP(5), 
										chooseButton[1].getHeight()/2f - Global.DP(5));
			
			chooseSprite[1].addChild(chooseButton[1]);
			
			chooseDogfaces[1] = DogfaceId;
			
			chooseButton[1].autoRelease();
			
		}else if(chooseButton[2] == null){
			
			frames[DogfaceId].select();
			
			chooseButton[2] = Button.make(dogface_ico[DogfaceId], 
										  0, 
										  0, 
										  0, 
								new TargetSelector(this, 
										"onUnSelect(int,int)",
										new Object[]{2,DogfaceId}));
			
			chooseButton[2].setPosition(chooseButton[2].getWidth()/2f - Global.DP(5), 
										chooseButton[2].getHeight()/2f - Global.DP(5));
			
			chooseSprite[2].addChild(chooseButton[2]);
			
			chooseDogfaces[2] = DogfaceId;
			
			chooseButton[2].autoRelease();
			
		}
		
	}
	
	/**
	 * Empties one slot and frees its tile, so both can be chosen again.
	 */
	public void onUnSelect(int chooseButtonId, int dogfaceId){
		
		chooseButton[chooseButtonId].setVisible(false);
		chooseButton[chooseButtonId].autoRelease();
		chooseButton[chooseButtonId] = null;
		// Clears the tile's selected look so it reads as free again.
		frames[dogfaceId].unSelect();
		chooseDogfaces[chooseButtonId] = -1;
		
	}
	
	public void onNext(){
		
		AudioManager.playEffect(R.raw.buttons);
		
		// Any one filled slot is enough; the whole array, empty entries still -1, goes to
		// PlayService.
		for(int dogface : chooseDogfaces){
			if(dogface != -1){
				autoRelease(true);
				PlayService.getInstance().setChooseDogfaces(chooseDogfaces);
				// Textures are dropped before the new scene is built, so that scene loads the
				// textures it needs again.
				TextureManager.getInstance().removeAllTextures();
			    System.gc();
			    Director.printUnreleasedObjects();
				Director.getInstance().replaceScene((TransitionScene)RightPushInTransition.make_2(0.4f, new PreparationScene(2)).autoRelease());	
				return;
			}
		}
		// With every slot empty the scene stays and the warning appears, then fades out over 1.5
		// seconds.
		tip1.setVisible(true);
		tip1.runAction(FadeTo.make(1.5f, 255, 0, true).autoRelease());
	}
	/**
	 * Goes back to UpgradeScene with a push from the left, without saving any choice.
	 */
	public void onBack(){
		autoRelease(true);
		// 播放按钮音效
		AudioManager.playEffect(R.raw.buttons);
		Director.getInstance().replaceScene((TransitionScene)LeftPushInTransition.make_2(0.4f, new UpgradeScene()).autoRelease());
	}
	
}
