/*
 * Wraps a Button that spawns one kind of user dogface and shows its cooldown as a ProgressTimer
 * mask over the icon. Its children are an availability overlay (bg), the mask and an MP cost
 * label. A tap spawns the dogface when the face allows it and starts the mask sweep; when the
 * sweep ends, onStop pulses the button. The pause method freezes the sweep or resumes it, and
 * chack refreshes the overlay.
 */
package com.elvario.SavingGeneralYang.sprite;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.layer.PreparationDogface;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class AddUserDogfaceButton implements Action.Callback {

	/**
	 * These two tables run in parallel: icon and overlay at the same index belong to the same
	 * dogface.
	 */
	public static final int[]dogface_ico={R.drawable.play_userdogface_1,R.drawable.play_userdogface_2,
		R.drawable.play_userdogface_3,R.drawable.play_userdogface_4,R.drawable.play_userdogface_5,
		R.drawable.play_userdogface_6,R.drawable.play_userdogface_7,R.drawable.play_userdogface_8,};
	public static final int[]dogface_bg={R.drawable.play_userdogface_bg_1,R.drawable.play_userdogface_bg_2,
		R.drawable.play_userdogface_bg_3,R.drawable.play_userdogface_bg_4,R.drawable.play_userdogface_bg_5,
		R.drawable.play_userdogface_bg_6,R.drawable.play_userdogface_bg_7,R.drawable.play_userdogface_bg_8,};
	private Button button;
	private UserDogFace userDogFace;
	private ProgressTimer pt;
	private Action action;
	private Sprite bg;

	public AddUserDogfaceButton(int dogfaceId, UserDogFace face) {
		// dogfaceId indexes dogface_ico, dogface_bg and PreparationDogface.userdogfaceMps, so it
		// must be 0 to 7.
		button = Button.make(dogface_ico[dogfaceId], 0, 0, 0, new TargetSelector(this,
				"onClick", null));
		// Taking the highest touch priority lets this button claim taps before other touch
		// handlers.
		button.setTouchPriority(Integer.MAX_VALUE);
		button.setMultiTouchClickable(true);
		button.setClickScale(1.1f);
		bg=Sprite.make(dogface_bg[dogfaceId]);
		bg.setPosition(button.getWidth()/2, button.getHeight()/2);
		button.addChild(bg);
		userDogFace = face;
		userDogFace.destroy();
		
		pt = ProgressTimer.make(R.drawable.mask);// 所到百分比遮罩图样
		pt.autoRelease();// 释放
		pt.setStyle(1);// 形状
		button.addChild(pt);
		pt.setPosition(button.getWidth()/2, button.getHeight()/2);
		// The cooldown divided by 1000 gives the ProgressTo duration, and the mask runs from 100
		// to 0 percent. For example, a cooldown of 3000 gives a 3-unit sweep.
		action = (ProgressTo.make(userDogFace.getCD() / 1000, 100, 0));
		action.setCallback(this);
		Sprite mpbg=Sprite.make(R.drawable.userdogface_mp_bg);
		mpbg.setPosition(mpbg.getWidth()/2, mpbg.getHeight()/2);
		button.addChild(mpbg);
		// The label shows this dogface's MP cost, drawn with the mp_num digit atlas.
		AtlasLabel size=AtlasLabel.make(""+PreparationDogface.userdogfaceMps[dogfaceId],
				Texture2D.makePNG(R.drawable.mp_num).autoRelease(), CharMapUtil.getNumCharMap(9,7.2f));
		size.setPosition(mpbg.getWidth()/2F, mpbg.getHeight()/2F);
		mpbg.addChild(size);
		button.autoRelease(true);
	}

	/**
	 * A visible child with tag 100 is hidden and play is resumed before the tap is handled, so the
	 * first tap both clears it and can spawn.
	 */
	public void onClick() {
		if(getButton().getChild(100)!=null
				&&getButton().getChild(100).isVisible()){
			getButton().getChild(100).setVisible(false);
			PlayService.getInstance().pause(false);
		}
		// When chackAbel is false the tap does nothing; otherwise the dogface spawns, the cooldown
		// sweep starts and PlayService.changeToStop is called.
		if (userDogFace.chackAbel()) {
			userDogFace.makeDogFace();
			pt.runAction(action);
			PlayService.getInstance().changeToStop();
		}
	}
	/**
	 * Starts the cooldown without spawning, first stamping the face's used time with the current
	 * clock.
	 */
	public void runPt(){
		userDogFace.setUsedTime(System.currentTimeMillis());
		pt.runAction(action);
	}

	public Button getButton() {
		return button;
	}

	@Override
	public void onStart(int index) {

	}
	
	/**
	 * The overlay is shown while the face cannot spawn and hidden once it can, so this must be
	 * called again as that state changes.
	 */
	public void chack(){
		if(userDogFace.chackAbel()){
			bg.setVisible(false);
		}else{
			bg.setVisible(true);
		}
	}
	/**
	 * true pauses the cooldown sweep and false resumes it; the sweep keeps its progress across a
	 * pause.
	 */
	public void pause(boolean type){
		if(type){
			pt.pauseAllActions();
		}else{
			pt.resumeAllActions();
		}
	}

	/**
	 * Runs when the cooldown sweep finishes: the button grows from 1 to 1.3 over 0.3 s, then
	 * shrinks back.
	 */
	@Override
	public void onStop(int index) {
		ScaleTo scaleTo=(ScaleTo)ScaleTo.make(0.3f, 1, 1.3f).autoRelease();
		Sequence seq=(Sequence)Sequence.make(scaleTo, (ScaleTo)scaleTo.reverse().autoRelease()).autoRelease();
		button.runAction(seq);
	}

	@Override
	public void onUpdate(int index, float dt) {

	}
	/**
	 * Releases the action and button and drops the face, so the instance must not be clicked or
	 * paused afterwards.
	 */
	public void destroy(){
		userDogFace=null;
		action.autoRelease();
		button.autoRelease(true);
	}
}
