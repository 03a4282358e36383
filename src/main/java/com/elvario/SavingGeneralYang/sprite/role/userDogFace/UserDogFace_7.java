/*
 * A two-form unit keyed by the level under "userDogface_6". myPlayAnimation adds changeType (0 or
 * 6) to each clip index, so clip n plays as n or as n+6. attack picks the form from the target's
 * distance and plays clip 5 of the new form when it switches. When an attack clip (2 or 8) ends,
 * att is dealt directly to attRole. When a death clip (3 or 9) ends, the unit is destroyed. The
 * static size flag limits it to one live instance, as in UserDogFace_4.
 */
package com.elvario.SavingGeneralYang.sprite.role.userDogFace;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;

public class UserDogFace_7 extends UserDogFace {
	public static final int[] img=new int[]{
		R.drawable.userdogface_img_7_0,
		R.drawable.userdogface_img_7_1,
		R.drawable.userdogface_img_7_2,
		R.drawable.userdogface_img_7_3,
		R.drawable.userdogface_img_7_4,
		R.drawable.userdogface_img_7_5
	};
	private static int[] MAPS={
		R.raw.heibai_m00,
		R.raw.heibai_m00,
		R.raw.heibai_m01,
		R.raw.heibai_m02,
		R.raw.heibai_m03,
		R.raw.heibai_m04
	};
	
	private static int[] texRes=new int[]{
		R.drawable.userdogface_7_1,
		R.drawable.userdogface_7_2,
		R.drawable.userdogface_7_3,
		R.drawable.userdogface_7_4,
		R.drawable.userdogface_7_5,
		R.drawable.userdogface_7_6,
	};
	public static int[] atts={50,50,75,124,223,434};
	public static int[] bloods={200,200,300,480,816,1469};
	public static int size=0;
	
	/**
	 * The animation offset for the current form: 0 for the far form, 6 for the near form.
	 */
	private int changeType=0;
	public UserDogFace_7() {
		super(R.raw.userdogface_7, getTextures(),MAPS[Global.getInt("userDogface_6")]);

		CD=10*1000;
		att=atts[Global.getInt("userDogface_6")];
		blood=bloods[Global.getInt("userDogface_6")];
		needMp=-30;
		// The condition in attack rejects flying targets only when attState is 1, so with 2 this
		// unit may attack fliers.
		attState=2;
		maxBlood = blood;
		// 移动速度
		setMoveSpeed(2);
		// 攻击距离
		setRange(130);
		size=1;
	}

	@Override
	public void attack(final Role role) {
		// role is dereferenced here, so attack must never be called with null.
		if (chackAttAbel()&&(!role.isFly()||attState!=1)) {
			// Example: a target 100 DP ahead is beyond 80, so form 0; a target 50 DP ahead gives
			// form 6.
			if (role.getX() - getX() > Global.DP(80)) {
				if(changeType!=0){
					changeType=0;
					// changeType is updated before the call, so switching to form 6 plays clip
					// 5+6=11.
					myPlayAnimation(5);
				}
			}else {
				if(changeType!=6){
					changeType=6;
					myPlayAnimation(5);
				}
			}
			attTime=System.currentTimeMillis();
			attRole = role;
			super.setState(0);
			atting=true;
		}else {
			super.setState(0);
		}
	}
	
	@Override
	 protected void onDead() {
		 size=0;
		 super.onDead();
	 }
	
	@Override
	public void destroy() {
		super.destroy();
		size=0;
	}

	@Override
	public boolean chackAbel(){
		return System.currentTimeMillis()-usedTime>CD&&PlayService.getInstance().getMpSize()+needMp>=0&&size==0;
	}
	@Override
	public void onAFCAnimationEnded(int animIndex){
		// 攻击结束
		if (roleMain.getCurrentAnimationIndex() == 2||roleMain.getCurrentAnimationIndex() == 8){
			if (attRole != null) {
				attRole.underAttack(att);
				attRole=null;
			}
			myPlayAnimation(0);
			
		// 死亡结束
		}else if(roleMain.getCurrentAnimationIndex() == 3||roleMain.getCurrentAnimationIndex() == 9){
			// Unlike the other unit types, this death path does not call AddToRemovedDogface.
			destroy();
		}
		if (changeState == 0 && atting) {
			myPlayAnimation(2);
			atting=false;
		} else if (changeState == type) {
			myPlayAnimation(1);
		} else if (changeState == 0) {
			myPlayAnimation(0);
		}
		state = changeState;
	}
	
	@Override
	public void myPlayAnimation(final int index) {
		// The clip starts on the GL thread, and changeType is read when the Runnable runs, not
		// when it is posted.
		Director.getInstance().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				roleMain.playAnimation(index+changeType, 1);
			}
		});
	}
	
	public static int[] getIds(){
		int[] ids=null;
		switch (Global.getInt("userDogface_6")) {
		case 0:
			ids=new int[]{5,0};
			break;
		case 1:
			ids=new int[]{5,0};
			break;
		case 2:
			ids=new int[]{5,1};
			break;
		case 3:
			ids=new int[]{5,2};
			break;
		case 4:
			ids=new int[]{5,3};
			break;
		case 5:
			// Level 5 reverses the usual order, putting userdogface_7_5 before userdogface_7_6.
			ids=new int[]{4,5};
			break;
		}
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

	/**
	 * Removes all six textures, regardless of level.
	 */
	public static void unloadTexTures(){
		for (int tex : texRes) {
			TextureManager.getInstance().removeTexture(tex);
		}
	}

}
