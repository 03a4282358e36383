/*
 * Wraps a Button that casts one skill and shows its cooldown as a ProgressTimer mask. A tap casts
 * the skill when it is ready and the mask is at 0, then the mask sweeps from 100 to 0; onStop
 * pulses the button when the sweep ends. For skillId 6 it also shows a count from Global
 * "superBrob" in a static label shared by all instances, which superbrobChange refreshes.
 */
package com.elvario.SavingGeneralYang.sprite;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.ProgressTo;
import com.wiyun.engine.actions.ScaleTo;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class SkillButton implements Action.Callback {

	public SkillButton(int skillId, Skill sk) {
		button = Button.make(skillIco[skillId], 0, 0, 0, new TargetSelector(this,
				"onClick", null));
		button.setTouchPriority(Integer.MAX_VALUE);
		button.setMultiTouchClickable(true);
		button.setClickScale(1.1f);
		skill = sk;
		pt = ProgressTimer.make(skillIcobg[skillId]);// 所到百分比遮罩图样
		pt.setStyle(1);// 形状
		button.addChild(pt);
		pt.setPosition(button.getWidth()/2, button.getHeight()/2);
		// The cooldown divided by 1000 gives the sweep duration. For example, a cooldown of 5000
		// gives 5.
		action = (ProgressTo.make(skill.getCD() / 1000, 100, 0));
		action.setCallback(this);
		// Only index 6 gets the count label, placed at 4/5 of the width and 1/5 of the height,
		// near the lower right.
		if(skillId==6){
			size=AtlasLabel.make(""+Global.getInt("superBrob"),
					(Texture2D)Texture2D.makePNG(R.drawable.super_size).autoRelease(), CharMapUtil.getNumCharMap(17,13F));
			size.setPosition(button.getWidth()*4/5F, button.getHeight()/5F);
			button.addChild(size);
		}
		button.autoRelease(true);
	}

	public void onClick() {
		if(getButton().getChild(100)!=null
				&&getButton().getChild(100).isVisible()){
			getButton().getChild(100).setVisible(false);
			PlayService.getInstance().pause(false);
		}
		// Both checks must pass: a tap while the mask is above 0 does nothing even if chackAbel is
		// true. The skill acts on the role that PlayService returns for type 1.
		if (skill.chackAbel() && pt.getPercentage() == 0) {
			skill.invoke(PlayService.getInstance().getRoleByType(1));
			pt.runAction(action);
		}
	}

	private Button button;
	protected Skill skill;
	private ProgressTimer pt;
	private Action action;

	public Button getButton() {
		return button;
	}

	@Override
	public void onStart(int index) {

	}
	/**
	 * true pauses the cooldown sweep and false resumes it from where it stopped.
	 */
	public void pause(boolean type){
		if(type){
			pt.pauseAllActions();
		}else{
			pt.resumeAllActions();
		}
	}

	@Override
	public void onStop(int index) {
		ScaleTo scaleTo=(ScaleTo)ScaleTo.make(0.3f, 1, 1.3f).autoRelease();
		Sequence seq=(Sequence)Sequence.make(scaleTo, (ScaleTo)scaleTo.reverse().autoRelease()).autoRelease();
		button.runAction(seq);
	}

	@Override
	public void onUpdate(int index, float dt) {

	}

	private static final int[] skillIco = { R.drawable.skill_ico_choose_1,
			R.drawable.skill_ico_choose_2, R.drawable.skill_ico_choose_3,
			R.drawable.skill_ico_choose_4, R.drawable.skill_ico_choose_5,
			R.drawable.skill_ico_choose_6, R.drawable.skill_ico_choose_7, };
	/**
	 * These are indexed by skillId in the same way as skillIco. Entry 6 uses the same image as
	 * that skill's icon.
	 */
	private static final int[] skillIcobg = {
		R.drawable.skill_ico_choose_select_1,
		R.drawable.skill_ico_choose_select_2,
		R.drawable.skill_ico_choose_select_3,
		R.drawable.skill_ico_choose_select_4,
		R.drawable.skill_ico_choose_select_5,
		R.drawable.skill_ico_choose_select_6,
		R.drawable.skill_ico_choose_7, };
	/**
	 * The field is static, so the most recent button built with skillId 6 owns it and
	 * superbrobChange updates only that label.
	 */
	public static AtlasLabel size;
	/**
	 * Also destroys the skill and clears the shared label, so superbrobChange does nothing until
	 * another skill-6 button is built.
	 */
	public void destroy() {
		button.stopAllActions();
		action.autoRelease();
		button.autoRelease(true);
		skill.destroy();
		if(size!=null){
			size=null;
		}
	}
	public static void superbrobChange(){
		if(size!=null){
			size.setText(Global.getInt("superBrob")+"");
		}
	}
}
