/*
 * A self-destructing unit keyed by the level under "userDogface_5". attack starts clip 2 once and
 * plays the bomb sound. When clip 2 ends, the unit hides, queues itself for removal, deals att to
 * every dogface that getDogfacesByRange(x - DP(50), DP(150)) returns, sets its blood to zero and
 * destroys itself. onDead also calls attack, so dying sets off the same blast. It moves at speed 6
 * with a range of 50.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Dogface;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;

public class UserDogFace_6 extends UserDogFace {
	public static final int[] img=new int[]{
		R.drawable.userdogface_img_6_0,
		R.drawable.userdogface_img_6_1,
		R.drawable.userdogface_img_6_2,
		R.drawable.userdogface_img_6_3,
		R.drawable.userdogface_img_6_4,
		R.drawable.userdogface_img_6_5
	};
	
	private static int[] MAPS={
		R.raw.zibao_m00,
		R.raw.zibao_m00,
		R.raw.zibao_m01,
		R.raw.zibao_m02,
		R.raw.zibao_m03,
		R.raw.zibao_m04
	};
	private static int[] texRes=new int[]{
		R.drawable.userdogface_6_1
	};
	public static int[] atts={150,150,250,400,600,850};
	public static int[] bloods={100,100,150,240,408,734};
	
	public UserDogFace_6() {
		super(R.raw.userdogface_6, getTextures(),MAPS[Global.getInt("userDogface_5")]);
		CD=6*1000;
		att=atts[Global.getInt("userDogface_5")];
		blood=bloods[Global.getInt("userDogface_5")];
		needMp=-25;
		setMoveSpeed(6);
		maxBlood = blood;
		// 攻击距离
		setRange(50);
	}
	
	@Override
	 public void attack(final Role role) {
		// This guard stops the clip from restarting, and the sound from repeating, while the blast
		// clip is still playing.
		if (roleMain.getCurrentAnimationIndex() != 2) {
			state = 0;
			myPlayAnimation(2);
			AudioManager.playEffect(R.raw.bomb);
		}
	}

	@Override
	public void onAFCAnimationEnded(int animIndex) {
		// 攻击结束
		if (roleMain.getCurrentAnimationIndex() == 2){
			setVisible(false);
			PlayService.AddToRemovedDogface(UserDogFace_6.this);
			// Each dogface in the range takes the full level damage; at level 2, for example, that
			// is 250 each.
			for (Dogface dogface : PlayService.getInstance().getDogfacesByRange(x-Global.DP(50), Global.DP(150))) {
				dogface.underAttack(att);
			}
			// Blood is zeroed before destroy, so the unit counts as dead after the blast.
			blood=0;
			destroy();
		}
	}
	
	@Override
	public void setState(int state) {
		this.state = state;
	}
	
	@Override
	protected void onDead() {
		// The role argument is never read in attack, so passing null is harmless, and death simply
		// triggers the blast.
		attack(null);
	}
	public static int[] getIds(){
		// A one-element array holding 0, so every level uses the single texture.
		int[] ids=new int[1];
		return ids;
	}
	public static Texture2D[] getTextures(){
		return UserDogFace.getTextures(texRes,getIds());
	};
	public static void loadTextures() {
		int[] ids=getIds();
		for (int i = 0; i < ids.length; i++) {
			Texture2D texture = Texture2D.makePNG(texRes[ids[i]]);
			texture.loadTexture();
			texture.autoRelease();
		}
	}

	public static void unloadTexTures(){
		for (int tex : texRes) {
			TextureManager.getInstance().removeTexture(tex);
		}
	}
}
