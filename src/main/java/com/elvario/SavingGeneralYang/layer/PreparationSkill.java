/*
 * Builds the skill-picking page of the preparation flow: a three-by-two grid of six skill frames
 * on the inherited scrollable layer, and two slots below it. Tapping a frame calls onSelect, which
 * fills the first empty slot with a button for that skill and records the skill index in
 * chooseSkills. Tapping a slot button calls onUnSelect, which empties the slot and frees its frame
 * again. onNext starts play only when at least one slot holds a skill; otherwise it flashes a tip.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.PreparationScene;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.FrameButton;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.FadeTo;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.LeftPushInTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class PreparationSkill extends PreparationLayer{
	public static final int[] skillIco = {
		R.drawable.preparation_skill_ico_choose_1,
		R.drawable.preparation_skill_ico_choose_2,
		R.drawable.preparation_skill_ico_choose_3,
		R.drawable.preparation_skill_ico_choose_4,
		R.drawable.preparation_skill_ico_choose_5,
		R.drawable.preparation_skill_ico_choose_6,
	};
	
	public static final int[] skillIcobg = {
		R.drawable.preparation_skill_ico_choose_select_1,
		R.drawable.preparation_skill_ico_choose_select_2,
		R.drawable.preparation_skill_ico_choose_select_3,
		R.drawable.preparation_skill_ico_choose_select_4,
		R.drawable.preparation_skill_ico_choose_select_5,
		R.drawable.preparation_skill_ico_choose_select_6,
	};
	
	/**
	 * One frame per entry of skillIco, indexed by skill id.
	 */
	private FrameButton[] frames = new FrameButton[6];
	private Button[] chooseSkillsButton = new Button[2];
	private Sprite[] chooseSkillsSprite = new Sprite[2];
	private Sprite[] ropes = new Sprite[2];
	/**
	 * Skill id held in each slot, or -1 while that slot is empty.
	 */
	private int[] chooseSkills = new int[]{-1,-1};
	
	public Sprite tip = Sprite.make(R.drawable.tip_select_skill);
	public Sprite tip1 = Sprite.make(R.drawable.tip_2);
	
	public PreparationSkill(){
		layer.setLeftMargin(ResolutionIndependent.resolveDp(80));
		layer.setRightMargin(ResolutionIndependent.resolveDp(60));
		layer.setTopMargin(ResolutionIndependent.resolveDp(60));
		
		// Grid cell: column is i%3 and row is i/3. For i=4 that is column 1, row 1, so x = w*28/48
		// and y = h - h/3, where w and h are frameBg's size.
		for(int i=0;i<skillIco.length;i++){
			frames[i] = new FrameButton(skillIcobg[i],skillIco[i],new TargetSelector(this,"onSelect(int)",new Object[]{i}));
			frames[i].setPosition((i%3*frameBg.getWidth()*13/48)+frameBg.getWidth()*15/48, frameBg.getHeight() - (frameBg.getHeight()*(i/3))/3.0f);
			layer.addScrollableChild(frames[i]);
			// A zero stored value marks the frame selected and stops its touches, so onSelect is
			// never called for it.
			if(Global.getInt("skill_" + i)==0){
				frames[i].select();
				frames[i].setTouchEnabled(false);
			}
		}
		
		chooseSkillsSprite[0] = Sprite.make(R.drawable.frame_mid);
		// The two slots sit either side of the centre, each shifted by half its width plus 5, and
		// overlap the bottom of frameBg by 10.
		chooseSkillsSprite[0].setPosition(getWidth()/2.0f-chooseSkillsSprite[0].getWidth()*1/2.0f-5,
				frameBg.getPositionY()-frameBg.getHeight()/2.0f-chooseSkillsSprite[0].getHeight()/2.0f+10);
		addChild(chooseSkillsSprite[0]);
		
		ropes[0] = Sprite.make(R.drawable.preparation_rope);
		// The rope sits directly above its slot and dips Global.DP(5) into it.
		ropes[0].setPosition(chooseSkillsSprite[0].getPositionX(), chooseSkillsSprite[0].getPositionY() + chooseSkillsSprite[0].getHeight()/2.0f + ropes[0].getHeight()/2.0f - Global.DP(5));
		addChild(ropes[0]);
		
		chooseSkillsSprite[1] = Sprite.make(R.drawable.frame_mid);
		chooseSkillsSprite[1].setPosition(getWidth()/2.0f+chooseSkillsSprite[1].getWidth()*1/2.0f+5,
				frameBg.getPositionY()-frameBg.getHeight()/2.0f-chooseSkillsSprite[1].getHeight()/2.0f+10);
		addChild(chooseSkillsSprite[1]);
		
		ropes[1] = Sprite.make(R.drawable.preparation_rope);
		ropes[1].setPosition(chooseSkillsSprite[1].getPositionX(), chooseSkillsSprite[1].getPositionY() + chooseSkillsSprite[1].getHeight()/2.0f + ropes[1].getHeight()/2.0f - Global.DP(5));
		addChild(ropes[1]);
		
		tip.setPosition(getWidth() / 2, getHeight() - tip.getHeight() / 2);
		addChild(tip);
		
		// A 0.75 s fade out followed by its reverse, repeated forever, makes the tip pulse on a
		// 1.5 s cycle.
		IntervalAction ia1 = (IntervalAction) FadeTo.make(0.75f, 255, 0, true).autoRelease();
		IntervalAction r1 = (IntervalAction) ia1.reverse().autoRelease();
		IntervalAction seq1 = (IntervalAction)Sequence.make(ia1, r1).autoRelease();
		Action repeat1 = RepeatForever.make(seq1).autoRelease();
		tip.runAction(repeat1);
		
		tip1.setPosition(getWidth() / 2, getHeight() / 2);
		tip1.setVisible(false);
		addChild(tip1);
		autoRelease(true);
	}
	
	/**
	 * Slot 0 is filled first, then slot 1. When both are full, the tap does nothing. The selector
	 * stores the slot index and skill id, so onUnSelect knows which slot and frame to reset.
	 */
	public void onSelect(int skillId){
		
		if(chooseSkillsButton[0] == null){
			frames[skillId].select();
			chooseSkillsButton[0] = Button.make(skillIco[skillId],0,0,0,new TargetSelector(this,"onUnSelect(int,int)",new Object[]{0,skillId}));
			chooseSkillsButton[0].setPosition(chooseSkillsSprite[0].getWidth()/2.0f, chooseSkillsSprite[0].getHeight()/2.0f);
			chooseSkillsSprite[0].addChild(chooseSkillsButton[0]);
			chooseSkills[0] = skillId;
		}else if(chooseSkillsButton[1] == null){
			frames[skillId].select();
			chooseSkillsButton[1] = Button.make(skillIco[skillId],0,0,0,new TargetSelector(this,"onUnSelect(int,int)",new Object[]{1,skillId}));
			// Both slots use the frame_mid image, so slot 0's size also centres the button in slot
			// 1.
			chooseSkillsButton[1].setPosition(chooseSkillsSprite[0].getWidth()/2.0f, chooseSkillsSprite[0].getHeight()/2.0f);
			chooseSkillsSprite[1].addChild(chooseSkillsButton[1]);
			chooseSkills[1] = skillId;
		}
		
	}
	
	
	public void onUnSelect(int chooseSkillButtonId,int skillId){
		chooseSkillsButton[chooseSkillButtonId].setVisible(false);
		chooseSkillsButton[chooseSkillButtonId].autoRelease();
		// Setting the slot to null lets onSelect fill it again.
		chooseSkillsButton[chooseSkillButtonId] = null;
		frames[skillId].unSelect();
		chooseSkills[chooseSkillButtonId] = -1;
	}
	
	@Override
	public void onNext() {
		AudioManager.playEffect(R.raw.buttons);
		// Any non-empty slot is enough to proceed. The whole array is passed on, so one entry can
		// still be -1.
		for(int i: chooseSkills){
			if(i != -1){
				autoRelease(true);
				PlayService.getInstance().setChooseSkills(chooseSkills);
				PlayService.getInstance().startPlay();
				return;
			}
		}
		// No skill chosen: show the tip, which fades out over 1.5 s.
		tip1.setTexture(Texture2D.makePNG(R.drawable.tip_2).autoRelease());
		tip1.setVisible(true);
		tip1.runAction(FadeTo.make(1.5f, 255, 0, true).autoRelease());
	}
	
	@Override
	public void onBack() {
		autoRelease(true);
		AudioManager.playEffect(R.raw.buttons);
		// Returns to PreparationScene(1) with a 0.4 s push transition.
		Director.getInstance().replaceScene((TransitionScene) LeftPushInTransition.make_2(0.4f, new PreparationScene(1)).autoRelease());
	}
	
}
