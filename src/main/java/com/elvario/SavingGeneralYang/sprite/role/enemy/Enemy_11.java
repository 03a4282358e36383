/*
 * Enemy type 11 uses the enemy_1 animation and sheets with the jinzhan_m02 mapping: 735 blood,
 * attack 56, speed 2, range 60. Only sheets 0 and 2 are built and preloaded.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_11 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_1_1,R.drawable.enemy_1_2,R.drawable.enemy_1_3,R.drawable.enemy_1_4};
	
	public Enemy_11() {
		super(R.raw.enemy_1,getTextures(),R.raw.jinzhan_m02);
		
		blood = 735;
		att = 56;
		
		setMoveSpeed(2);
		maxBlood = blood;
		setRange(60);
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
	
	/**
	 * texRes lists the same drawables as Enemy_1 and Enemy_16, so removing them also removes the
	 * textures of those types.
	 */
	public static void unloadTexTures(){
		for(int tex:texRes){
			TextureManager.getInstance().removeTexture(tex);//干掉之前的纹理
		}
	}
}
