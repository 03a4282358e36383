/*
 * Enemy type 15 reuses the enemy_5 sheets like Enemy_10, but with the gou_m02 mapping and sheets 0
 * and 2 instead of 0 and 1. Stats are 588 blood, attack 48, speed 3, range 80.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_15 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_5_1,R.drawable.enemy_5_2,R.drawable.enemy_5_3,R.drawable.enemy_5_4};
	
	public Enemy_15() {
		super(R.raw.enemy_5,getTextures(),R.raw.gou_m02);
		
		blood = 588;
		att = 48;
		
		setMoveSpeed(3);
		maxBlood = blood;
		setRange(80);
	}
	
	public static int[] getIds(){
		int[] ids = {0,2};
		return ids;
	}
	public static Texture2D[] getTextures(){
		return Enemy.getTextures(texRes, getIds());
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
