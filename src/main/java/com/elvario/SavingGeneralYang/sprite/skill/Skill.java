/*
 * Base class for player skills. chackAbel gates use on a cooldown that the "skill_8" upgrade
 * shortens, invoke shows an animated banner, and subclasses call used to record the use time. The
 * banner sprite runS repeats a four-frame animation; the Action callbacks count the finished
 * passes, then slide the banner off the top of the screen and hide it. makeById maps ids 0 to 5
 * onto the six concrete skills, and destroy sets the flag that subclass over methods check.
 */
package com.elvario.SavingGeneralYang.sprite.skill;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

public abstract class Skill implements Action.Callback{

	protected int image;
	
	protected long CD;
	
	protected long usedTime;
	
	protected Animation animation;
	
	protected Animate animate;
	
	protected Sprite runS ;
	
	protected AuroraSprite skill;
	
	private int repeatCount = 0;
	
	protected boolean destroy = false;
	
	protected int att;
	
	public static final int[] skill_7_data = new int[]{0,3,5,7,10,15};
	
	public static final int[] skill_8_data = new int[]{0,50,75,100};
	
	public static final int[] skill_9_data = new int[]{0,10,20,30,40,50};
	
	public static final int[] skill_10_data = new int[]{0,1,2};
	
	public static final int[] skill_11_data = new int[]{0,500,1000,2000,3500,5000};
	
	/**
	 * 是否可用
	 * @return
	 */
	public boolean chackAbel() {
		// The effective cooldown is CD times (100 - skill_9_data[level]) / 100, so CD 10000 at
		// level 2 gives 10000*80/100 = 8000 ms; the check also fails while play is paused.
		return ((System.currentTimeMillis() - usedTime > CD* (100.0D - skill_9_data[Global.getInt("skill_8")])/100.0D) && !PlayService.getInstance().isPaused());
	}
	
	/**
	 * 释放
	 */
	public void invoke(Role role){
		skillText();
		// skillText builds a fresh runS and animate on every call, and this object receives the
		// callbacks so onStop can count passes.
		RepeatForever rpFo = (RepeatForever) RepeatForever.make(animate).autoRelease();
		rpFo.setCallback(this);
		runS.runAction(rpFo);
	}
	
	/**
	 * 使用后
	 */
	public void used(Role role){
		// Records the time that chackAbel measures from; subclasses call this right after
		// super.invoke.
		PlayService.getInstance().stopLayerMove();
		role.userSkill();
		usedTime = System.currentTimeMillis(); 
	}
		
	
	
	/**
	 * Any id outside 0 to 5 returns null.
	 */
	public static Skill makeById(int id){
		Skill s = null;
		switch (id) {
		case 0:
			s =  new UserSkill_1();
			break;
		case 1:
			s = new UserSkill_2();
			break;
		case 2:
			s = new UserSkill_3();
			break;
		case 3:
			s = new UserSkill_4();
			break;
		case 4:
			s = new UserSkill_5();
			break;
		case 5:
			s = new UserSkill_6();
			break;
		}
		return s;
	} 
	public long getCD() {
		return CD;
	}
	
	private MoveTo moveTo;

	private WYSize wySize;
	public void skillText(){
		wySize = Director.getInstance().getWindowSize();
		animation = new Animation(0);
		if(animation.getFrames().size() < 4){
			Sprite tempS = Sprite.make(R.drawable.skill_gx);
			tempS.autoRelease(true);
			Texture2D tex = Texture2D.makePNG(R.drawable.skill_gx);
			tex.autoRelease();
			// The skill_gx image is a strip of four frames side by side, and runS starts on the
			// first quarter; a 400 px strip gives 100 px frames at x 0, 100, 200 and 300.
			runS = Sprite.make(tex, WYRect.make(0, 0, tempS.getWidth()/4, tempS.getHeight()));
			runS.setVisible(true);
			for (int i = 0; i < 4; i++) {
				animation.addFrame(0.1f, WYRect.make(tempS.getWidth()*i/4, 0, tempS.getWidth()/4, tempS.getHeight()));
			}
			animation.autoRelease();
			animate = (Animate) Animate.make(animation, true).autoRelease();
			animate.setCallback(this);
			Sprite skill_txt = Sprite.make(skillTxtResId);
			skill_txt.autoRelease(true);
			runS.addChild(skill_txt);
			skill_txt.setPosition(runS.getWidth()/2, runS.getHeight()/2);
			// The banner is centred horizontally at two thirds of the window height.
			runS.setPosition(wySize.width/2,wySize.height*2/3);
			runS.autoRelease(true);
			PlayService.getInstance().addChild(runS);
		}
	}
	protected int skillTxtResId;
	public int getSkillTxtResId() {
		return skillTxtResId;
	}
	public void setSkillTxtResId(int skillTxtResId) {
		this.skillTxtResId = skillTxtResId;
	}
	
	@Override
	public void onStart(int pointer) {
		
	}

	@Override
	public void onStop(int pointer) {
		// After four finished passes of the animation, a 0.3 s MoveTo lifts the banner to the
		// window height plus its own height, fully above the screen; when that move ends, runS is
		// stopped and hidden.
		if(animate.getPointer() == pointer){
			repeatCount ++;
			if(repeatCount >= 4){
				repeatCount = 0;
				moveTo = (MoveTo) MoveTo.make(0.3f, runS.getPositionX(), runS.getPositionY(), runS.getPositionX(), wySize.height + runS.getHeight()).autoRelease();
				moveTo.setCallback(this);
				runS.runAction(moveTo);
			}
		}
		else if(moveTo != null && moveTo.getPointer() == pointer){
			runS.stopAllActions();
			runS.setVisible(false);
		}
	}

	@Override
	public void onUpdate(int pointer, float dt) {

	}

	public void destroy() {
		if(runS != null){
			runS.stopAllActions();
		}
		// Pending over callbacks in subclasses check this flag and do nothing once it is set.
		destroy = true;
		skill = null;
	}
}
