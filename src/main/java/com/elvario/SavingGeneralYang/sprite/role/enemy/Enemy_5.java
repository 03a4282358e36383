/*
 * Defines a fast enemy with 80 blood, 12 attack and speed 3 whose textures depend on a level read
 * from Global under "Enemy_4". getIds maps that level to texRes indexes for getTextures and
 * loadTextures, while unloadTexTures removes all four entries.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_5 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_5_1, R.drawable.enemy_5_2, R.drawable.enemy_5_3, R.drawable.enemy_5_4 };

	public Enemy_5()
	{
		super(R.raw.enemy_5, getTextures(), R.raw.gou_m00);
		blood = 80;
		att = 12;
		this.setMoveSpeed(3.0f);
		this.maxBlood = blood;
		this.setRange(80);
	}

	/**
	 * Levels 0 and 1 pick only texture 0. Levels 2 to 4 add texture 1, 2 or 3, so level 4 gives
	 * {0, 3}. Other levels return null.
	 */
	public static int[] getIds()
	{
		int[] ids = null;

		switch (Global.getInt("Enemy_4"))
		{
			case 0:
				ids = new int[]
				{ 0 };
				break;
			case 1:
				ids = new int[]
				{ 0 };
				break;
			case 2:
				ids = new int[]
				{ 0, 1 };
				break;
			case 3:
				ids = new int[]
				{ 0, 2 };
				break;
			case 4:
				ids = new int[]
				{ 0, 3 };
				break;
			default:
				break;
		}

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
