/*
 * Defines an enemy with 288 blood and 34 attack that reuses the enemy_2 animation and textures.
 * loadTextures preloads only the getIds slots, while unloadTexTures removes all four.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_7 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_2_1, R.drawable.enemy_2_2, R.drawable.enemy_2_3, R.drawable.enemy_2_4 };

	public Enemy_7()
	{
		super(R.raw.enemy_2, getTextures(), R.raw.jiandaoren_m01);
		blood = 288;
		att = 34;
		this.setMoveSpeed(2.0f);
		this.maxBlood = blood;
		this.setRange(80);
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
