/*
 * Enemy id 100 uses the enemy_21 animation and the boss_m00 mapping, with 15000 blood, attack 400,
 * speed 3 and range 80, the highest stats shown.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_100 extends Enemy {
	private static int[] texRes = {R.drawable.enemy_21_1,R.drawable.dialog_null};
	
	public Enemy_100() {
		super(R.raw.enemy_21,getTextures(),R.raw.boss_m00);
		
		blood = 15000;
		maxBlood = blood;
		att = 400;
		
		setMoveSpeed(3);
		setRange(80);
	}
	
	/**
	 * Builds every entry of texRes with no id list. The second entry is already the dialog_null
	 * drawable, so no placeholder step is needed.
	 */
	public static Texture2D[] getTextures(){
		Texture2D[] texs = new Texture2D[texRes.length];
		for(int i=0;i<texRes.length;i++){
			texs[i] = Texture2D.makePNG(texRes[i]);
			texs[i].autoRelease();
		}
		return texs;
	}
	
	public static void loadTextures(){
		for(int i=0;i<texRes.length;i++){
			// autoRelease returns the texture here, so it is chained before loadTexture.
			Texture2D tex = Texture2D.makePNG(texRes[i]).autoRelease();
			tex.loadTexture();
		}
	}
	
	public static void unloadTexTures(){
		for(int tex:texRes){
			TextureManager.getInstance().removeTexture(tex);//干掉之前的纹理
		}
	}
}
