/*
 * A player-side ranged unit whose stats, animation map and texture set are all picked by the level
 * stored under "userDogface_2" in Global. The constructor reads that level to index MAPS, atts and
 * bloods, and gives the unit a Bullet weapon. The engine then calls onAFCAnimationEnded after each
 * clip. When the attack clip (index 2) ends while the unit is alive, the weapon fires at the
 * stored target. When the death clip (index 3) ends, the unit is destroyed and queued for removal
 * through PlayService. Static helpers choose the texture ids for the level, preload them, or
 * unload the whole set.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.weapons.Bullet;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_3 extends UserDogFace{
	public static final int[] img=new int[]{
		R.drawable.userdogface_img_3_0,
		R.drawable.userdogface_img_3_1,
		R.drawable.userdogface_img_3_2,
		R.drawable.userdogface_img_3_3,
		R.drawable.userdogface_img_3_4,
		R.drawable.userdogface_img_3_5
	};
	
	private static int[] MAPS={
		R.raw.fire_m00,
		R.raw.fire_m00,
		R.raw.fire_m01,
		R.raw.fire_m02,
		R.raw.fire_m03,
		R.raw.fire_m04
	};
	
	
	private static int[] texRes=new int[]{
		R.drawable.userdogface_3_1,
		R.drawable.userdogface_3_2,
		R.drawable.userdogface_3_3,
		R.drawable.userdogface_3_4,
		R.drawable.userdogface_3_5,
		R.drawable.userdogface_3_6,
		R.drawable.userdogface_3_7,
		R.drawable.userdogface_3_8,
		R.drawable.userdogface_3_9,
		R.drawable.userdogface_3_10		
	};
	
	/**
	 * atts and bloods share the level index with MAPS, so only levels 0 to 5 are valid, and levels
	 * 0 and 1 give identical units; for example, level 3 gives att 61 and blood 144.
	 */
	public static int[] atts={20,20,34,61,116,233};
	public static int[] bloods={60,60,90,144,245,441};
	
	public UserDogFace_3() {
		// A stored level outside 0..5 throws ArrayIndexOutOfBoundsException on this MAPS lookup,
		// before any stat is set.
		super(R.raw.userdogface_3, getTextures(),MAPS[Global.getInt("userDogface_2")]);

		CD=10*1000;
		att=atts[Global.getInt("userDogface_2")];
		blood=bloods[Global.getInt("userDogface_2")];
		needMp=-20;
		// maxBlood copies blood only after blood has been set from the level table, so it holds
		// the level's full health.
		maxBlood = blood;
		// 移动速度
		setMoveSpeed(2);
		// 攻击距离
		setRange(130);
		
		//设置武器
		weapons=new Bullet(this);
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		// 攻击结束
		if (roleMain.getCurrentAnimationIndex() == 2 && blood > 0){
			if (attRole != null) {
				weapons.att(attRole);
			}
			myPlayAnimation(0);

		// 死亡结束
		} else if (roleMain.getCurrentAnimationIndex() == 3) {
			destroy();
			PlayService.AddToRemovedDogface(UserDogFace_3.this);
		}
		// After the finished clip is handled, changeState picks the next clip: a pending attack
		// replays clip 2 and clears atting, a changeState equal to type plays clip 1, and
		// changeState 0 returns to idle clip 0.
		if (changeState == 0 && atting) {
			myPlayAnimation(2);
			atting=false;
		} else if (changeState == type) {
			myPlayAnimation(1);
		} else if (changeState == 0) {
			myPlayAnimation(0);
		}
		state = changeState;
	}
	
	@Override
	public void att_long(){
		// Deals att straight to the target, bypassing the Bullet weapon, and clears attRole so one
		// target takes this hit only once.
		if(attRole!=null){
			attRole.underAttack(att);
			attRole=null;
		}
	}
	
	public static int[] getIds(){
		int[] ids=null;
		// Any level outside 0..5 leaves ids null, and loadTextures then fails on ids.length; level
		// 3, for example, yields {0,2,7}, which selects userdogface_3_1, _3_3 and _3_8.
		switch (Global.getInt("userDogface_2")) {
		case 0:
			ids=new int[]{0,5};
			break;
		case 1:
			ids=new int[]{0,5};
			break;
		case 2:
			ids=new int[]{0,1,6};
			break;
		case 3:
			ids=new int[]{0,2,7};
			break;
		case 4:
			ids=new int[]{0,3,8};
			break;
		case 5:
			ids=new int[]{0,4,9};
			break;
		}
		return ids;
	}
	public static Texture2D[] getTextures(){
		return UserDogFace.getTextures(texRes,getIds());
	};
	/**
	 * Loads only the level's subset of textures, calling loadTexture and then autoRelease on each
	 * one.
	 */
	public static void loadTextures() {
		int[] ids=getIds();
		for (int i = 0; i < ids.length; i++) {
			Texture2D texture = Texture2D.makePNG(texRes[ids[i]]);
			texture.loadTexture();
			texture.autoRelease();
		}
	}

	/**
	 * Removes all ten textures whatever the level, including ones that loadTextures never loaded.
	 */
	public static void unloadTexTures(){
		for (int tex : texRes) {
			TextureManager.getInstance().removeTexture(tex);
		}
	}

	
}
