/*
 * Defines an enemy with 50000 blood and 300 attack whose single texture is built during
 * construction; getTextures, loadTextures and unloadTexTures all walk the same texRes list.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_31 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_31_1, };

	public Enemy_31()
	{
		super(R.raw.enemy_31, getTextures(), R.raw.boss_31_m00);
		blood = 50000;
		att = 300;
		this.setMoveSpeed(2.0f);
		this.maxBlood = blood;
		this.setRange(80);
	}

	/**
	 * Makes one texture per texRes entry, in order, with no id filtering. It is called inside the
	 * super() argument, so it has to stay static.
	 */
	public static Texture2D[] getTextures()
	{
		Texture2D[] texs = new Texture2D[texRes.length];
		for (int i = 0; i < texRes.length; i++)
		{
			texs[i] = Texture2D.makePNG(texRes[i]);
			texs[i].autoRelease();
		}
		
		return texs;
	}

	public static void loadTextures()
	{
		for (int i = 0; i < texRes.length; i++)
		{
			Texture2D.makePNG(texRes[i]).autoRelease().loadTexture();
		}
	}

	public static void unloadTexTures()
	{
		for (int tex : texRes)
		{
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
