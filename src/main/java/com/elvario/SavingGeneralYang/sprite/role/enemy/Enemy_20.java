/*
 * Sets up a fast enemy type (837 blood, 100 attack, speed 3, range 80) and static helpers for its
 * textures. Only texRes entries 0 and 3 are built and loaded, while unloadTexTures removes all
 * four entries.
 */
package com.elvario.SavingGeneralYang.sprite.role.enemy;

import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class Enemy_20 extends Enemy
{
	private static int[] texRes = {R.drawable.enemy_5_1,R.drawable.enemy_5_2,R.drawable.enemy_5_3,R.drawable.enemy_5_4};
	public Enemy_20()
	{
		super(R.raw.enemy_5,getTextures(),R.raw.gou_m03);
		blood = 837;
		att = 100;
		setMoveSpeed(3.0f);
		// maxBlood is copied after blood is assigned, so the two start equal.
		maxBlood = blood;
		setRange(80.0f);
	}
	public static int[] getIds()
	{
		return new int[]{0,3};
	}
	public static Texture2D[] getTextures()
	{
		return Enemy.getTextures(texRes,getIds());
	}
	public static void loadTextures()
	{
		int[] ids = getIds();
		for(int i=0;i<ids.length;i++)
		{
			Texture2D tex = Texture2D.makePNG(texRes[ids[i]]);
			tex.loadTexture();
			tex.autoRelease();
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
