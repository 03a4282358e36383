/*
 * Defines the second player unit, whose mapping, attack and blood come from the level stored in
 * Global under "userDogface_1". That level indexes the six-entry MAPS, atts and bloods tables.
 * getIds maps it to the two texRes slots that get real textures, while every other slot gets a
 * placeholder.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_2 extends UserDogFace
{

	public static final int[] img = new int[] { R.drawable.userdogface_img_2_0, R.drawable.userdogface_img_2_1, R.drawable.userdogface_img_2_2,
			R.drawable.userdogface_img_2_3, R.drawable.userdogface_img_2_4, R.drawable.userdogface_img_2_5 };

	/**
	 * Levels 0 and 1 share one mapping, and atts and bloods repeat the same way, so both levels
	 * play identically.
	 */
	private static int[] MAPS =
	{ R.raw.roujiangshi_m00, R.raw.roujiangshi_m00, R.raw.roujiangshi_m01, R.raw.roujiangshi_m02, R.raw.roujiangshi_m03, R.raw.roujiangshi_m04 };

	private static int[] texRes = { R.drawable.userdogface_2_1, R.drawable.userdogface_2_2, R.drawable.userdogface_2_3, R.drawable.userdogface_2_4,
			R.drawable.userdogface_2_5, R.drawable.userdogface_2_6 };

	public static int[] atts =
	{ 12, 12, 18, 30, 50, 88 };

	public static int[] bloods =
	{ 150, 150, 270, 513, 1026, 2155 };

	public UserDogFace_2()
	{
		super(R.raw.userdogface_2, getTextures(), MAPS[Global.getInt("userDogface_1")]);
		// chackAbel reads CD and needMp, so each copy needs more than 8000 ms since the last one
		// and 15 mp.
		CD = 8000;
		att = atts[Global.getInt("userDogface_1")];
		blood = bloods[Global.getInt("userDogface_1")];
		needMp = -15;
		this.maxBlood = blood;
		this.setMoveSpeed(2.0f);
		this.setRange(60);
	}

	public static int[] getIds()
	{
		int[] ids = null;

		// Levels 0 and 1 show slots 4 and 5. From level 2 on, the first slot is level minus 2,
		// paired with 5, so level 4 gives {2, 5}. Any other level leaves ids null.
		switch (Global.getInt("userDogface_1"))
		{
			case 0:
				ids = new int[]
				{ 4, 5 };
				break;
			case 1:
				ids = new int[]
				{ 4, 5 };
				break;
			case 2:
				ids = new int[]
				{ 0, 5 };
				break;
			case 3:
				ids = new int[]
				{ 1, 5 };
				break;
			case 4:
				ids = new int[]
				{ 2, 5 };
				break;
			case 5:
				ids = new int[]
				{ 3, 5 };
				break;
			default:
				break;
		}

		return ids;
	}

	public static Texture2D[] getTextures()
	{
		return UserDogFace.getTextures(texRes, getIds());
	}

	/**
	 * Only the two slots chosen by getIds are preloaded, matching the ones getTextures fills with
	 * real images.
	 */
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
