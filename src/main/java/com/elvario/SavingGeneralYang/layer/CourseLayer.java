/*
 * Runs a guided tutorial level on top of PlayLayer as a numbered state machine held in the static
 * coursestate. Talk closings, one-shot timers and the first touch call setCoursestate to enter the
 * scripted steps. chack, polled by the scheduler from construction until destroy, watches
 * positions, blood, elapsed time and enemy count to reach the steps in between and open the next
 * talk. A single hint sprite is retextured, moved and faded for each step, and buttons and the mp
 * display appear only when the course reaches them. Because coursestate is static, a layer built
 * after step 12 was passed starts from the second half.
 */
package com.elvario.SavingGeneralYang.layer;

import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.PropHelpDialog;
import com.elvario.SavingGeneralYang.service.AuroraSpriteManager;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.AddUserDogfaceButton;
import com.elvario.SavingGeneralYang.sprite.NeedClick;
import com.elvario.SavingGeneralYang.sprite.SkillButton;
import com.elvario.SavingGeneralYang.sprite.prop.Crystal;
import com.elvario.SavingGeneralYang.sprite.prop.Prop;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.elvario.SavingGeneralYang.sprite.role.UserRole;
import com.elvario.SavingGeneralYang.sprite.role.enemy.Enemy;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.vo.CrossDate;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.afcanim.AuroraSprite;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class CourseLayer extends PlayLayer {
	/**
	 * Static, so it outlives the layer: the constructor reads it to pick the starting half, and
	 * chack resets it to 0 on a loss.
	 */
	private static int coursestate = 0;
	/**
	 * One-shot flags for the two hints chack can raise: index 1 for the low-blood hint, index 0
	 * for the hint shown once role type 1 is DP(100) or more past the first enemy.
	 */
	private boolean[] showed = new boolean[2];
	/**
	 * Cleared when the prop help dialog opens, so it opens once per layer.
	 */
	private boolean need = true;
	private Sprite left;
	private Sprite right;
	/**
	 * Set by destroy; setCoursestate, setstate7 and the prop check in chack return or skip while
	 * it is true, so late callbacks do nothing.
	 */
	private boolean destroied = false;
	private TalkLayer talk = new TalkLayer();
	private Prop prop;
	private AuroraSprite as1;
	private AuroraSprite as2;
	/**
	 * Holds the latest step timer so setstate7 and destroy can unschedule it; reassigned by the
	 * first touch, step 6 and setstate7.
	 */
	private TargetSelector ts;
	/**
	 * Set once setstate7 has shown its hint, so later ticks of its repeating timer return at once.
	 */
	private boolean skillclicked;
	/**
	 * The repeating chack poll, kept so destroy can cancel it.
	 */
	private TargetSelector chackts;
	/**
	 * The one hint sprite reused by every step; each step swaps its texture, position, visibility
	 * and fade.
	 */
	private Sprite sprite;

	public CourseLayer() {
		//显示talk
		addChild(talk);
		// The mp display starts hidden; step 9 reveals it.
		mpPt.setVisible(false);
		mplabel.setVisible(false);
		mplevellabel.setVisible(false);
		mpbg.setVisible(false);
		// Above 12 means the first half was passed: the step 12 enemies are queued again, talk 8
		// opens, and its close jumps to step 14. Holding 13 meanwhile keeps every chack branch and
		// the loss check idle.
		if (coursestate > 12) {
			List<CrossDate> crossDates = new ArrayList<CrossDate>();
			//初始化cross
			{
				CrossDate crossDate = new CrossDate(3, 1,24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(2, 1,24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(4, 1,24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(100, 1,24);
				crossDates.add(crossDate);
			}
			for(CrossDate crossDate : crossDates){
				Enemy enemy = Enemy.makeById(crossDate.getDogfaceId());
				PlayService.AddToAddedDogface(enemy);
			}
			talk.setState(8);
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 14 }));
			
			talk.show();
			coursestate = 13;
		} else {
			//初始化talk显示
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 1 }));
			talk.show();
			coursestate = 0;
			// Registers a Crystal with PlayService; chack opens the prop help dialog once this
			// prop is no longer visible.
			prop = new Crystal(200,getWidth()/4);
			PlayService.getInstance().addProp(prop);
		}
		AuroraSpriteManager.getInstance();
		//自加一个监听函数
		chackts = new TargetSelector(this, "chack", null);
		schedule(chackts);

		// Every spawn and skill button starts hidden; steps 6, 9 and 14 reveal them.
		for(AddUserDogfaceButton button:userDogfaces){
			button.getButton().setVisible(false);
		}
		for(SkillButton button:userSkills){
			button.getButton().setVisible(false);
		}
		
		// The course_1 hint is created hidden; step 1 scales it to fill the layer.
		sprite = Sprite.make(R.drawable.course_1);
		addChild(sprite);
		sprite.setVisible(false);
		
		// Fixed blood values: 300 for role type 1 and 1000 for role type 6, so the 40% hint in
		// chack fires at 120 or less.
		playService.getRoleByType(1).setMaxBlood(300);
		playService.getRoleByType(1).setBlood(300);
		playService.getRoleByType(6).setMaxBlood(1000);
		playService.getRoleByType(6).setBlood(1000);
		
		Global.setLong("time", System.currentTimeMillis());
		
		autoRelease(true);
	}

	// 左右点击 开始游戏
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		// Only a touch while at step 1 acts. It unpauses play, adds the arrows and two looping
		// aurora animations, and moves to step 2. Any other touch just goes to PlayLayer.
		if (coursestate == 1){
			left = Sprite.make(R.drawable.left);
			right = Sprite.make(R.drawable.right);
			sprite.setVisible(false);
			PlayService.getInstance().pause(false);
			left.setPosition(left.getWidth(), getHeight() / 2);
			right.setPosition(getWidth() - right.getWidth(), getHeight() / 2);
			addChild(left);
			addChild(right);
			// Step 3 follows ten seconds later, whatever the player does in between.
			ts = new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 3 });
			scheduleOnce(ts, 10f);
			coursestate = 2;
			as1 = AuroraSprite
					.make(R.raw.course_2, 0, Texture2D
							.makePNG(R.drawable.course_2_1).autoRelease());
			as1.setLoopCount(-1);
			as1.setUnitInterval(0.1f);
			as1.setIgnoreFrameOffset(true);
			as1.autoRelease(true);
			as1.setPosition(getWidth() - 70, getHeight() / 7);
			// Registered with AuroraSpriteManager as well as added as a child; step 3 hides both
			// animations.
			AuroraSpriteManager.addAuroraSprite(as1);
			addChild(as1);
			as2 = AuroraSprite
					.make(R.raw.course_2, 1, Texture2D
							.makePNG(R.drawable.course_2_1).autoRelease());
			as2.setLoopCount(-1);
			as2.setUnitInterval(0.1f);
			as2.setIgnoreFrameOffset(true);
			as2.autoRelease(true);
			as2.setPosition(100, getHeight() / 7);
			AuroraSpriteManager.addAuroraSprite(as2);
			addChild(as2);
		}
		// PlayLayer still gets every touch, and the result is always true.
		super.wyTouchesEnded(event);
		return true;
	}

	//设置课程状态,触发对应的引导事件
	public void setCoursestate(float dt, int state) {
		// Returning here skips the final assignment as well, so coursestate stays unchanged after
		// destroy.
		if (destroied) {
			return;
		}

		// Only 1, 3, 6, 9, 12, 14 and 15 have actions. Other values, such as 7 from setstate7 or
		// 18 from the last talk, are only stored in coursestate for chack to read.
		if (state == 1) {//显示横幅alert1
			sprite.setPosition(getWidth()/2, getHeight()/2);
			// Stretches the hint to the layer on each axis; a 400-wide sprite on an 800-wide layer
			// gets an x scale of 2.
			sprite.setScale(getWidth()/sprite.getWidth(), getHeight()/sprite.getHeight());
			sprite.setVisible(true);
		} else if (state == 3) {//隐藏aurora与左右箭头
			// as1, as2, left and right come from the step 1 touch, which is also what schedules
			// this step.
			as1.setVisible(false);
			as2.setVisible(false);
			left.setVisible(false);
			right.setVisible(false);
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_2).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() - sprite.getWidth()/2, getHeight()/2);
			// Swings the hint 20 units side to side: the move, then the move reversed.
			MoveTo move = (MoveTo) MoveTo.make(0.8f, sprite.getPositionX()-10, sprite.getPositionY(), sprite.getPositionX()+10, sprite.getPositionY()).autoRelease();
			Sequence seq = (Sequence) Sequence.make(move, (IntervalAction) move.reverse().autoRelease()).autoRelease();
			RepeatForever repeat = (RepeatForever) RepeatForever.make(seq).autoRelease();
			sprite.runAction(repeat);
		} else if (state == 6) {//显示技能引导并暂停游戏
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_4).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
			// Stores skill_0 = 1 in Global before the first skill button is shown.
			Global.setInt("skill_0",1);
			userSkills[0].getButton().setVisible(true);
			bringToFront(talk);
			// Unlike the other step timers this one repeats every ten seconds; setstate7 cancels
			// it once it has acted.
			ts = new TargetSelector(this, "setstate7",
					null);
			schedule(ts, 10f);
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
			// Marks the skill button with a NeedClick child tagged 100.
			Sprite needclick = new NeedClick(R.drawable.needclick, 3);
			userSkills[0].getButton().addChild(needclick);
			needclick.setPosition(
					userSkills[0].getButton().getWidth() / 2,
					needclick.getHeight() / 2);
			needclick.setTag(100);
			// Pauses play; setstate7 does nothing while the game is paused.
			playService.pause(true);
			userSkills[0].getButton().setVisible(true);
		} else if (state == 9) {//显示蓝条与出兵引导
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_5).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
			userDogfaces[0].getButton().setVisible(true);
			Sprite needclick = new NeedClick(R.drawable.needclick1, 3);
			userDogfaces[0].getButton().addChild(needclick);
			needclick.setPosition(
					userDogfaces[0].getButton().getWidth() / 2,
					needclick.getHeight() / 2-5);
			needclick.setTag(100);
			mpPt.setVisible(true);
			mplabel.setVisible(true);
			mplevellabel.setVisible(true);
			mpbg.setVisible(true);
			// Paused again; once play resumes, chack at step 9 waits for the time limit and an
			// empty enemy list.
			playService.pause(true);
			userSkills[0].getButton().setVisible(true);
			
		} else if (state == 12) {//加入敌人并继续游戏
			// Same four entries as the resume case in the constructor; add(size, x) appends, like
			// add(x).
			List<CrossDate> crossDates = new ArrayList<CrossDate>();
			//初始化cross
			{
				CrossDate crossDate = new CrossDate(3, 1, 24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(2, 1, 24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(4, 1, 24);
				crossDates.add(crossDate);
				crossDate = new CrossDate(100, 1, 24);
				crossDates.add(crossDates.size(), crossDate);
			}
			for (CrossDate crossDate : crossDates) {
				Enemy enemy = Enemy.makeById(crossDate.getDogfaceId());
				PlayService.AddToAddedDogface(enemy);
			}
			// Resumes play. chack then waits at 12 for role type 1 or 6 to reach 0 blood, which
			// opens the talk for step 14 instead of a loss.
			playService.pause(false);
			userSkills[0].getButton().setVisible(true);
		}else if (state == 14) {//升到满级并加入士兵
			((UserRole) playService.getRoleByType(1)).changeToMaxLevel();
			
			for(AddUserDogfaceButton button:userDogfaces){
				button.getButton().setVisible(true);
			}
			for(SkillButton button:userSkills){
				button.getButton().setVisible(true);
			}
			playService.setMplevel(2); 
			playService.changeMp(100); 
			// Spawns three dogfaces, spread by id. With role type 1 at x 500, id 4 gets setX 280
			// and a position x of 380.
			int []ids = new int[] { 0, 4, 6 };
			for (int id : ids) {
				UserDogFace u = UserDogFace
						.makeById(id);
				u.setX(playService.getRoleByType(1).getX()- 200 - id*5);
				u.setPosition(playService.getRoleByType(1).getX()- 100- id*5, u.getY());
				
				playService.getUserDogfaces()
						.add(u);
				playService.addNodeToLayer(u);
				u.setVisible(true);
				
			}
			// Buttons are shown but disabled until this talk closes and step 15 enables them.
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 15 }));
			addChild(talk);
			talk.show();
			Global.showCartoon(2);
			for(AddUserDogfaceButton but : userDogfaces){
				but.getButton().setEnabled(false);
			}
			for(SkillButton but : userSkills){
				but.getButton().setEnabled(false);
			}
		}else if (state == 15) {//开启按钮并显示超级技能引导
			for(AddUserDogfaceButton but : userDogfaces){
				but.getButton().setEnabled(true);
			}
			for(SkillButton but : userSkills){
				but.getButton().setEnabled(true);
			}
			for (AddUserDogfaceButton but : userDogfaces) {
				but.runPt();
			}
			playService.pause(true);
			// Sets the superBrob flag in Global, then lets SkillButton react through
			// superbrobChange.
			Global.setInt("superBrob", 1);
			SkillButton.superbrobChange();
			// Reassigned so the final line stores 16, where chack waits for the end of the wave.
			state = 16;
			userSkills[2].getButton().setVisible(true);
			Sprite needclick = new NeedClick(R.drawable.needclick, 3);
			userSkills[2].getButton().addChild(needclick);
			needclick
					.setPosition(userSkills[2].getButton().getWidth() / 2,
							needclick.getHeight() / 2);
			needclick.setTag(100);
			 sprite.setTexture(Texture2D.makePNG(R.drawable.course_15).autoRelease());
			 sprite.setVisible(true);
			 sprite.setPosition(getWidth()/2, getHeight()*2/3);
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
		}

		coursestate = state;
	}

	//技能引导显示后定时调用的监听函数
	public void setstate7(){
		// Runs on each ten-second tick. It waits while paused and stops after destroy or after its
		// first action.
		if (destroied || PlayService.getInstance().isPaused()
				|| skillclicked) {
			return;
		}
		sprite.setTexture(Texture2D
				.makePNG(R.drawable.course_8).autoRelease());
		sprite.setVisible(true);
		sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
		sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
		// Cancels this ten second check itself; step 7 follows five seconds later.
		unschedule(ts);
		ts = new TargetSelector(this, "setCoursestate(float,int)",
				new Object[] { 0f, 7 });
		scheduleOnce(ts, 5f);
		
		// Shows the mp label, level and background but not mpPt, which step 9 reveals.
		mplabel.setVisible(true);
		mplevellabel.setVisible(true);
		mpbg.setVisible(true);
		skillclicked = true;
		
	}
	
	// 游戏课程监听函数
	public synchronized void chack() {
		// The role of type 4 may be null, so every branch that reads it checks it first.
		Role firstEnemy = playService.getRoleByType(4);
		// At step 2 the arrows mirror the state of role type 1: 0 leaves both plain, 1 selects
		// left, anything else selects right.
		if (coursestate == 2) {
			if(playService.getRoleByType(1).getState()==0){
				right.setTexture(Texture2D.makePNG(R.drawable.right)
						.autoRelease());
				left.setTexture(Texture2D.makePNG(R.drawable.left)
						.autoRelease());
			}else if(playService.getRoleByType(1).getState()==1){
				right.setTexture(Texture2D.makePNG(R.drawable.right)
						.autoRelease());
				left.setTexture(Texture2D
						.makePNG(R.drawable.left_select).autoRelease());
			}else{
				right.setTexture(Texture2D
						.makePNG(R.drawable.right_select).autoRelease());
				left.setTexture(Texture2D.makePNG(R.drawable.left)
						.autoRelease());
			}
			
		} else if (firstEnemy != null
				&& firstEnemy.getX() - playService.getRoleByType(1).getX() < 250
				&& coursestate == 3) {
			// Reached at step 3 once the first enemy is under 250 ahead (x 700 against 500 gives
			// 200). It stops the role through changeToStop and moves to 4.
			sprite.stopAllActions();
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_3).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
			coursestate = 4;
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
			playService.changeToStop();
		} else if (firstEnemy != null && firstEnemy.getBlood() < 50 && coursestate == 4) {//到了掉血的课程
			// At step 4, the first enemy dropping under 50 blood opens the talk for step 6. State
			// 5 stops this from repeating on later ticks.
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 6 }));
			addChild(talk);
			talk.show();
			userSkills[0].getButton().setVisible(false);
			coursestate = 5;
		}else if(coursestate == 7){//看第一次引导的talk
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 9 }));
			addChild(talk);
			talk.show();
			bringToFront(talk);
			sprite.setVisible(false);
			userSkills[0].getButton().setVisible(false);
			// 8 holds until the talk closes and sets 9.
			coursestate = 8;
		}else if(coursestate == 9 && playService.getTimeSize() >  CrossDate.getAlltime(Global.getInt("crossMax")) &&
				playService.getEnemys().size() ==0){
			// Step 9 ends once getTimeSize exceeds CrossDate.getAlltime for crossMax and no
			// enemies remain; 11 holds until the talk sets 12.
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 12 }));
			addChild(talk);
			talk.show();
			userSkills[0].getButton().setVisible(false);
			coursestate = 11;
		}else if(coursestate == 12 && (playService.getRoleByType(1).getBlood()<=0 || playService.getRoleByType(6).getBlood()<=0)){
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 14 }));
			addChild(talk);
			talk.show();
			userSkills[0].getButton().setVisible(false);
			coursestate = 13;
		}else if(coursestate == 16 && playService.getTimeSize() >  CrossDate.getAlltime(Global.getInt("crossMax")) &&
				playService.getEnemys().size() ==0){
			// At step 16, the same end condition opens the final talk and disables all buttons
			// while it shows.
			talk.setTs(new TargetSelector(this, "setCoursestate(float,int)",
					new Object[] { 0f, 18 }));
			addChild(talk);
			talk.show();
			userSkills[0].getButton().setVisible(false);
			coursestate = 17;
			for(AddUserDogfaceButton but : userDogfaces){
				but.getButton().setEnabled(false);
			}
			for(SkillButton but : userSkills){
				but.getButton().setEnabled(false);
			}
		}
		// Losing either role in steps 1 to 11 shows the loss and resets the static state, so the
		// next layer starts from the beginning.
		if (coursestate<12 && coursestate>0 && (playService.getRoleByType(1).getBlood()<=0 || playService.getRoleByType(6).getBlood()<=0)){
			playService.showLost();
			coursestate = 0;
		}
		// Checked in every state and shown once; with 300 max blood it fires at 120 or less.
		if (playService.getRoleByType(1).getBlood() <= playService
				.getRoleByType(1).getMaxBlood() * 0.4f
				&& showed[1] == false) {
			
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_6).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
			showed[1] = true;
		}
		// Shown once, when role type 1 is DP(100) or more past the first enemy on x.
		if (firstEnemy != null
				&& playService.getRoleByType(1).getX() - firstEnemy.getX() >= Global
						.DP(100) && showed[0] == false) {
			sprite.setTexture(Texture2D
					.makePNG(R.drawable.course_7).autoRelease());
			sprite.setVisible(true);
			sprite.setPosition(getWidth() / 2, getHeight() * 2 / 3);
			sprite.runAction(FadeTo.make(8.0F, 255, 0).autoRelease());
			showed[0] = true;
		}
		
		// Pauses play and opens the prop help dialog once the crystal is no longer visible; need
		// makes this happen once.
		if (prop != null && !prop.isVisible() && need && !destroied) {
			need = false;
			playService.pause(true);
			new PropHelpDialog().show(true);
		}
	}

	//自定义destroy函数
	@Override
	public void destroy() {
		// ts stays null if no step timer was ever created.
		if (ts != null) {
			unschedule(ts);
		}
		unschedule(chackts);
		// Stops setCoursestate, setstate7 and the prop check in chack from acting on calls that
		// arrive after this point.
		destroied = true;
		super.destroy();
	}
}
