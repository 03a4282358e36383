/*
 * Defines the first player unit, whose mapping, attack and blood come from the level stored in
 * Global under "userDogface_0". That level indexes the six-entry MAPS, atts and bloods tables, and
 * getIds uses it to pick which texRes slots are real.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_1 extends UserDogFace
{

	public static final int[] img = new int[] { R.drawable.userdogface_img_1_0, R.drawable.userdogface_img_1_1, R.drawable.userdogface_img_1_2,
			R.drawable.userdogface_img_1_3, R.drawable.userdogface_img_1_4, R.drawable.userdogface_img_1_5,

	};

	/**
	 * Levels 0 and 1 share the same mapping, attack and blood values.
	 */
	private static int[] MAPS =
	{ R.raw.putong1_m00, R.raw.putong1_m00, R.raw.putong1_m01, R.raw.putong1_m02, R.raw.putong1_m03, R.raw.putong1_m04 };

	private static int[] texRes = { R.drawable.userdogface_1_1, R.drawable.userdogface_1_2, R.drawable.userdogface_1_3, R.drawable.userdogface_1_4,
			R.drawable.userdogface_1_5, R.drawable.userdogface_1_6 };

	public static int[] atts =
	{ 10, 10, 15, 24, 41, 73 };

	public static int[] bloods =
	{ 50, 50, 75, 120, 204, 367 };

	public UserDogFace_1()
	{
		super(R.raw.userdogface_1, getTextures(), MAPS[Global.getInt("userDogface_0")]);
		// CD is compared with elapsed milliseconds in chackAbel, so a new copy needs more than
		// 5000 ms and 5 mp.
		CD = 5000;
		att = atts[Global.getInt("userDogface_0")];
		blood = bloods[Global.getInt("userDogface_0")];
		needMp = -5;
		this.maxBlood = blood;
		this.setMoveSpeed(2.0f);
		this.setRange(80);
	}

	public static int[] getIds()
	{
		int[] ids = new int[2];

		// Level 0 uses slot 0 and higher levels use level minus 1; slot 5 is always added. Level 3
		// gives {2, 5}.
		ids[0] = Global.getInt("userDogface_0") == 0 ? 0 : Global.getInt("userDogface_0") - 1;
		ids[1] = 5;

		return ids;
	}

	public static Texture2D[] getTextures()
	{
		return UserDogFace.getTextures(texRes, getIds());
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
