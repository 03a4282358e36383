/*
 * Enemy type 12 uses the enemy_2 animation and sheets with the jiandaoren_m02 mapping: 882 blood,
 * attack 60, speed 2, range 100.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_12 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_2_1,R.drawable.enemy_2_2,R.drawable.enemy_2_3,R.drawable.enemy_2_4};
	
	public Enemy_12() {
		super(R.raw.enemy_2,getTextures(),R.raw.jiandaoren_m02);
		
		blood = 882;
		att = 60;
		
		setMoveSpeed(2);
		maxBlood = blood;
		setRange(100);
	}
	
	/**
	 * Sheets 0 and 2 are real; Enemy.getTextures fills slots 1 and 3 with the dialog_null texture.
	 */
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
