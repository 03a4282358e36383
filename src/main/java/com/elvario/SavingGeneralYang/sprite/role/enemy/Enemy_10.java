/*
 * Enemy type 10 reuses the enemy_5 animation and sheets with the gou_m01 mapping: 192 blood,
 * attack 23, speed 3, range 80. Only sheets 0 and 1 are real; Enemy.getTextures fills slots 2 and
 * 3 with the placeholder.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_10 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_5_1,R.drawable.enemy_5_2,R.drawable.enemy_5_3,R.drawable.enemy_5_4};
	
	public Enemy_10() {
		super(R.raw.enemy_5,getTextures(),R.raw.gou_m01);
		
		blood = 192;
		att = 23;
		
		setMoveSpeed(3);
		maxBlood = blood;
		setRange(80);
	}
	
	public static int[] getIds(){
		int[] ids = {0,1};
		return ids;
	}
	public static Texture2D[] getTextures(){
		return Enemy.getTextures(texRes, getIds());
	}
	
	/**
	 * Preloads only sheets 0 and 1, while unloadTexTures removes all four.
	 */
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
