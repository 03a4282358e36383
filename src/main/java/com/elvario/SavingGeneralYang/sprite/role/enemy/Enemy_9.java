/*
 * Defines a slow enemy with 480 blood, 23 attack, speed 1 and range 50 that reuses the enemy_4
 * textures. loadTextures preloads only the getIds slots, while unloadTexTures removes all four.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_9 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_4_1, R.drawable.enemy_4_2, R.drawable.enemy_4_3, R.drawable.enemy_4_4 };

	public Enemy_9()
	{
		super(R.raw.enemy_4, getTextures(), R.raw.roudunren_m01);
		blood = 480;
		att = 23;
		this.setMoveSpeed(1.0f);
		this.maxBlood = blood;
		this.setRange(50);
	}

	/**
	 * A fixed pair with no level lookup, so slots 2 and 3 are never preloaded by this class.
	 */
	public static int[] getIds()
	{
		int[] ids =
		{ 0, 1 };

		return ids;
	}

	public static Texture2D[] getTextures()
	{
		return Enemy.getTextures(texRes, getIds());
	}

	public static void loadTextures()
	{
		int[] ids = getIds();
		for (int i = 0; i < ids.length; i++)
		{
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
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
