/*
 * Enemy type 1: 100 blood, attack 5, speed 2, range 60, with the enemy_1 animation and the
 * jinzhan_m00 mapping. Which of its four sheets are used depends on the stored Global value
 * Enemy_0. One id list drives both building the texture array and preloading.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_1 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_1_1,R.drawable.enemy_1_2,R.drawable.enemy_1_3,R.drawable.enemy_1_4};
	
	public Enemy_1() {
		super(R.raw.enemy_1,getTextures(),R.raw.jinzhan_m00);
		
		blood = 100;
		att = 5;
		
		setMoveSpeed(2);
		// maxBlood copies blood after blood is set, so both start at 100.
		maxBlood = blood;
		setRange(60);
	}
	
	/**
	 * The value of Enemy_0 picks the sheet ids: 0 or 1 gives {0}, 2 gives {0,1}, 3 gives {0,2}, 4
	 * gives {0,2,3}. Any other value falls through the switch and returns null.
	 */
	public static int[] getIds(){
		int[] ids = null;
		switch (Global.getInt("Enemy_0")) {
		case 0:
			ids = new int[]{0};
			break;
		case 1:
			ids = new int[]{0};
			break;
		case 2:
			ids = new int[]{0,1};
			break;
		case 3:
			ids = new int[]{0,2};
			break;
		case 4:
			ids = new int[]{0,2,3};
			break;			
		}
		return ids;
	}
	public static Texture2D[] getTextures(){
		// This calls UserDogFace.getTextures instead of Enemy.getTextures, with the same texRes
		// and the chosen ids.
		return UserDogFace.getTextures(texRes, getIds());
	}
	
	public static void loadTextures(){
		int[] ids = getIds();
		for(int i=0;i<ids.length;i++){
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
		}
	}
	
	public static void unloadTexTures(){
		for(int tex:texRes){
			TextureManager.getInstance().removeTexture(tex);//干掉之前的纹理
		}
	}
}
