/*
 * Defines an enemy with 240 blood and 30 attack that reuses the enemy_1 animation and textures.
 * loadTextures preloads only the slots from getIds, while unloadTexTures removes all four.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_6 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_1_1, R.drawable.enemy_1_2, R.drawable.enemy_1_3, R.drawable.enemy_1_4 };

	public Enemy_6()
	{
		super(R.raw.enemy_1, getTextures(), R.raw.jinzhan_m01);
		blood = 240;
		att = 30;
		this.setMoveSpeed(2.0f);
		this.maxBlood = blood;
		this.setRange(60);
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
