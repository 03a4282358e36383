/*
 * Sets up an enemy type (1500 blood, 50 attack, speed 3, range 80) that builds and loads every
 * texRes entry. It shares R.raw.enemy_21 with Enemy_21, but with R.drawable.dialog_null at index 0
 * and enemy_21_2 at index 1.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_22 extends Enemy
{
	private static int[] texRes = {R.drawable.dialog_null,R.drawable.enemy_21_2};
	public Enemy_22()
	{
		super(R.raw.enemy_21,getTextures(),R.raw.boss_m01);
		blood = 1500;
		att = 50;
		setMoveSpeed(3.0f);
		maxBlood = blood;
		setRange(80.0f);
	}
	public static Texture2D[] getTextures()
	{
		Texture2D[] texs = new Texture2D[texRes.length];
		for(int i=0;i<texRes.length;i++)
		{
			texs[i]  = Texture2D.makePNG(texRes[i]);
			// Each texture is marked for auto-release as soon as it is made, before the array
			// reaches the superclass constructor.
			texs[i].autoRelease();

		}
		return texs;
	}
	public static void loadTextures()
	{
		for(int i=0;i<texRes.length;i++)
		{
			Texture2D.makePNG(texRes[i]).autoRelease().loadTexture();
		}
	}
	public static void unloadTexTures()
	{
		for(int tex:texRes)
		{
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
