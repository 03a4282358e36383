/*
 * Defines an enemy with 200 blood and 3 attack whose textures depend on a level read from Global
 * under "Enemy_3". getIds turns that level into indexes into texRes, and getTextures and
 * loadTextures use those indexes, while unloadTexTures removes every entry.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_4 extends Enemy
{
	private static int[] texRes = { R.drawable.enemy_4_1, R.drawable.enemy_4_2, R.drawable.enemy_4_3, R.drawable.enemy_4_4 };

	public Enemy_4()
	{
		super(R.raw.enemy_4, getTextures(), R.raw.roudunren_m00);
		blood = 200;
		att = 3;
		this.setMoveSpeed(2.0f);
		this.maxBlood = blood;
		this.setRange(60);
	}

	/**
	 * Levels 0 and 1 both pick only texture 0. Levels 2 to 4 add texture 1, 2 or 3 beside 0, so
	 * level 3 gives {0, 2}. Any other level returns null.
	 */
	public static int[] getIds()
	{
		int[] ids = null;

		switch (Global.getInt("Enemy_3"))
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
