/*
 * Enemy type 14 uses the enemy_4 sheets and the roudunren_m02 mapping: 1470 blood, attack 48,
 * speed 1, range 50. That is the slowest speed and shortest range of the types shown. Only sheets
 * 0 and 2 are built and preloaded.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_14 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_4_1,R.drawable.enemy_4_2,R.drawable.enemy_4_3,R.drawable.enemy_4_4};
	
	public Enemy_14() {
		super(R.raw.enemy_4,getTextures(),R.raw.roudunren_m02);
		
		blood = 1470;
		att = 48;
		
		setMoveSpeed(1);
		maxBlood = blood;
		setRange(50);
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
