/*
 * The gameplay screen: the constructor stacks two horizontally scrolling tile-map backgrounds, the
 * HUD bound from a layout resource, unit and skill buttons and hidden tip sprites, then hands
 * itself to the PlayService singleton and schedules its timeChange every half second. Touch
 * callbacks forward screen coordinates to playService.changeRoleState, or call changeToStop when
 * touches end. setState picks a scroll direction that move() applies to both maps at different
 * speeds, clamped to the map edges. destroy releases the nodes and nulls the shared references, so
 * no other method may be called on the layer afterwards.
 */
package com.elvario.SavingGeneralYang.layer;

import android.util.Log;
import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.PauseDialog;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.elvario.SavingGeneralYang.sprite.AddUserDogfaceButton;
import com.elvario.SavingGeneralYang.sprite.SkillButton;
import com.elvario.SavingGeneralYang.sprite.role.Role;
import com.elvario.SavingGeneralYang.sprite.role.userDogFace.UserDogFace;
import com.elvario.SavingGeneralYang.sprite.skill.Skill;
import com.elvario.SavingGeneralYang.sprite.skill.UserSkill_7;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.elvario.SavingGeneralYang.vo.CrossDate;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.ProgressTimer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.tmx.TMXTileMap;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;
import com.wiyun.engine.utils.TargetSelector;

public class PlayLayer extends Layer {

	public PauseDialog pauseDialog = new PauseDialog();

	/**
	 * Horizontal offset of the lower map. y_down and y_up are never assigned, so both maps stay at
	 * y 0.
	 */
	private float x_down;

	private float y_down;

	private float x_up;

	private float y_up;

	private TMXTileMap bg_up;

	private TMXTileMap bg_down;

	public AddUserDogfaceButton[] userDogfaces = new AddUserDogfaceButton[3];

	public SkillButton[] userSkills = new SkillButton[3];

	public ProgressTimer propress;

	public ProgressTimer bloodPt;
	
	protected Sprite mpbg;
	
	public ProgressTimer mpPt;
	
	public Button upgradeMp;
	
	public AtlasLabel mplabel;
	
	public AtlasLabel mplevellabel;

	public Sprite tip1 = Sprite.make(R.drawable.play_tip1);

	public Sprite tip2 = Sprite.make(R.drawable.play_tip2);

	public Sprite tip3 = Sprite.make(R.drawable.tip_cross);

	public Sprite tip4 = Sprite.make(R.drawable.user_danger);

	/**
	 * Window size read once at construction and used for button placement and scroll bounds.
	 */
	public WYSize s = Director.getInstance().getWindowSize();

	protected PlayService playService = PlayService.getInstance();
	
	public TargetSelector timeTs;
	
	private AtlasLabel playCn;

	public PlayLayer() {

		// The upper map gets one texture and the lower map fourteen, handed to it in the array
		// order below.
		Texture2D tex2 = Texture2D.makePNG(R.drawable.cross_up_1);
		tex2.autoRelease();

		Texture2D tex_down_1 = Texture2D.makePNG(R.drawable.cross_1_down_1);
		tex_down_1.autoRelease();
		Texture2D tex_down_2 = Texture2D.makePNG(R.drawable.cross_1_down_2);
		tex_down_2.autoRelease();
		Texture2D tex_down_3 = Texture2D.makePNG(R.drawable.cross_1_down_3);
		tex_down_3.autoRelease();
		Texture2D tex_down_4 = Texture2D.makePNG(R.drawable.cross_1_down_4);
		tex_down_4.autoRelease();
		Texture2D tex_down_5 = Texture2D.makePNG(R.drawable.cross_1_down_5);
		tex_down_5.autoRelease();
		Texture2D tex_down_6 = Texture2D.makePNG(R.drawable.cross_1_down_6);
		tex_down_6.autoRelease();
		Texture2D tex_down_7 = Texture2D.makePNG(R.drawable.cross_1_down_7);
		tex_down_7.autoRelease();
		Texture2D tex_down_8 = Texture2D.makePNG(R.drawable.cross_1_down_8);
		tex_down_8.autoRelease();
		Texture2D tex_down_9 = Texture2D.makePNG(R.drawable.cross_1_down_9);
		tex_down_9.autoRelease();
		Texture2D tex_down_10 = Texture2D.makePNG(R.drawable.cross_1_down_10);
		tex_down_10.autoRelease();
		Texture2D tex_down_11 = Texture2D.makePNG(R.drawable.cross_1_down_11);
		tex_down_11.autoRelease();
		Texture2D tex_down_12 = Texture2D.makePNG(R.drawable.cross_1_down_12);
		tex_down_12.autoRelease();
		Texture2D tex_down_13 = Texture2D.makePNG(R.drawable.cross_1_down_13);
		tex_down_13.autoRelease();
		Texture2D tex_down_14 = Texture2D.makePNG(R.drawable.cross_1_down_14);
		tex_down_14.autoRelease();

		bg_up = TMXTileMap.make(R.raw.cross_play_1_up, new Texture2D[] { tex2 });
		// Only Y is scaled to fill the layer height, so move() bounds its scrolling by each map's
		// unscaled width.
		bg_up.setScaleY(getHeight() / bg_up.getHeight());
		addChild(bg_up);
		bg_up.autoRelease(true);

		bg_down = TMXTileMap.make(R.raw.cross_play_1_down, new Texture2D[] { tex_down_1,
				tex_down_2, tex_down_3, tex_down_4, tex_down_5, tex_down_6,
				tex_down_7, tex_down_8, tex_down_9, tex_down_10, tex_down_11,
				tex_down_12, tex_down_13, tex_down_14 });

		bg_down.autoRelease(true);
		bg_down.setScaleY(getHeight() / bg_down.getHeight());

		// move() compares the role's X against this width to decide when the view is pinned at the
		// right edge.
		Global.allWeith = bg_down.getWidth();
		addChild(bg_down);
		bg_down.autoRelease(true);

		// Every bindNode call below needs this layout loaded; releaseView near the end of the
		// constructor closes that span.
		LayoutUtil.loadLayout(R.layout.play);
		
		Sprite headbg = Sprite.make(R.drawable.play_head_bg);
		addChild(headbg);
		LayoutUtil.bindNode(headbg, R.id.play_head_bg);
		
		Button pause = Button.make(R.drawable.pause, 0, this, "onPause");
		addChild(pause);
		LayoutUtil.bindNode(pause, R.id.pause);

		mpbg = Sprite.make(R.drawable.play_mp_bg);
		addChild(mpbg);
		LayoutUtil.bindNode(mpbg, R.id.play_mp_bg);
		
		mpPt = ProgressTimer.make(R.drawable.play_mp_progress);
		mpPt.setPercentage(0f);
		mpPt.setStyle(3);
		addChild(mpPt);
		LayoutUtil.bindNode(mpPt, R.id.play_mp_progress);
		
		
		Sprite playCt = Sprite.make(R.drawable.play_ct);
		addChild(playCt);
		LayoutUtil.bindNode(playCt, R.id.play_ct);
		
		Texture2D pcnTxt = Texture2D.makePNG(R.drawable.play_cn);
		pcnTxt.autoRelease();
		playCn = AtlasLabel.make(String.valueOf(Global.crossNum), pcnTxt, CharMapUtil.getNumCharMap(12, 11.4f));
		addChild(playCn);
		LayoutUtil.bindNode(playCn, R.id.play_cn);

		Texture2D tex1 = Texture2D.makePNG(R.drawable.play_num_mp);
		tex1.autoRelease();
		mplabel = AtlasLabel.make("0", tex1, CharMapUtil.getNumCharMap(15, 13.2f));
		addChild(mplabel);
		mplabel.setScale(0.7f);
		LayoutUtil.bindNode(mplabel, R.id.plya_mp_size);
		
		Texture2D tex4 = Texture2D.makePNG(R.drawable.play_num_mp_level);
		tex4.autoRelease();
		// The label text is two Chinese characters followed by the mp level plus one, so level 0
		// shows as 1; those characters are listed in the char map so the atlas can draw them.
		mplevellabel = AtlasLabel.make(
				"等级"+(PlayService.getInstance().getMplevel()+1), 
				tex4, CharMapUtil.getCharMap(16, 16.14f, "等级已满0123456789"));
		addChild(mplevellabel);
		LayoutUtil.bindNode(mplevellabel, R.id.play_mp_level);
		
		Sprite propressbg = Sprite.make(R.drawable.play_progress_bg);
		addChild(propressbg);
		LayoutUtil.bindNode(propressbg, R.id.play_progress_bg);

		propress = ProgressTimer.make(R.drawable.play_progress);
		propress.setPercentage(0f);
		propress.setStyle(4);
		addChild(propress);
		LayoutUtil.bindNode(propress, R.id.play_progress);
		
		Sprite moreDogface = Sprite.make(R.drawable.skull1);
		// The skull marks the point on the bar where the extra-unit time falls: x = w - w *
		// moreTime / allTime. With w 200, moreTime 30 and allTime 120 that is 200 - 50 = 150. It
		// is a child of the bar, so x is relative to the bar.
		moreDogface.setPosition(propress.getWidth() - propress.getWidth()
				* CrossDate.getMoreDogfacetime(Global.crossNum) * 1f
				/ CrossDate.getAlltime(Global.crossNum),
				propress.getHeight() / 2f);
		propress.addChild(moreDogface);

		// Taps call playService.onUpgradeMp; the button starts hidden.
		upgradeMp = Button.make(R.drawable.play_upgrade_button, 0, 0, 0,
				new TargetSelector(playService, "onUpgradeMp", null));
		upgradeMp.setVisible(false);
		LayoutUtil.bindNode(upgradeMp, R.id.play_upgrade_button);
		addChild(upgradeMp);

		bloodPt = ProgressTimer.make(R.drawable.play_blood_progress);
		LayoutUtil.bindNode(bloodPt, R.id.play_blood_progress);
		bloodPt.setStyle(3);
		bloodPt.setPercentage(100);
		addChild(bloodPt);

		// Bound to the same layout id as bloodPt, so the light sits over the health bar.
		Sprite hpLight = Sprite.make(R.drawable.hp_light);
		addChild(hpLight);
		LayoutUtil.bindNode(hpLight, R.id.play_blood_progress);

		playService.init(this);
		
		timeTs = new TargetSelector(playService, "timeChange", null);

		// A -1 entry marks an empty slot and leaves null in userDogfaces at that index. Buttons
		// run left to right with a 5 unit gap: x = w/2 + i*w + i*5, so a width of 80 gives 40, 125
		// and 210.
		int[] chooseDogfacesId = PlayService.getInstance().getChooseDogfaces();
		for (int i = 0; i < chooseDogfacesId.length; i++) {
			if (chooseDogfacesId[i] != -1) {
				userDogfaces[i] = new AddUserDogfaceButton(chooseDogfacesId[i],
						UserDogFace.makeById(chooseDogfacesId[i]));
				userDogfaces[i].getButton().setPosition(
						userDogfaces[i].getButton().getWidth() / 2 + i
								* userDogfaces[i].getButton().getWidth() + i
								* 5, userDogfaces[i].getButton().getHeight() / 2);
				addChild(userDogfaces[i].getButton());
			}
		}

		// 添加技能
		int[] chooseSkillsId = PlayService.getInstance().getChooseSkills();;
		// Skill buttons run right to left from the window edge with a 10 unit gap: x = s.width -
		// w/2 - i*w - i*10.
		for (int i = 0; i < chooseSkillsId.length; i++) {
			if(chooseSkillsId[i]!=-1){
			userSkills[i] = new SkillButton(chooseSkillsId[i],
					Skill.makeById(PlayService.getInstance().getChooseSkills()[i]));
			userSkills[i].getButton().setPosition(
					s.width - userSkills[i].getButton().getWidth() / 2-userSkills[i].getButton().getWidth()*i-i*10,
					userSkills[i].getButton().getHeight() / 2);
			addChild(userSkills[i].getButton());
			}
		}
		// Slot 2 is always replaced by this skill with id 6, placed at the right edge one and a
		// half button heights below the top.
		userSkills[2] = new SkillButton(6,new UserSkill_7());
		userSkills[2].getButton().setPosition(
				s.width - userSkills[2].getButton().getWidth() / 2,
				getHeight() - userSkills[2].getButton().getHeight()*3/2f);
		addChild(userSkills[2].getButton());
		
		// timeTs calls playService.timeChange every 0.5 seconds.
		schedule(timeTs, 0.5f);

		addChild(tip1);
		// tip1 sits just left of tip2, which is centered, both at four fifths of the height: x =
		// centre - tip1Width/2 - tip2Width/2.
		tip1.setPosition(getWidth() / 2 - tip1.getWidth() / 2 - tip2.getWidth()
				/ 2, getHeight() * 4f / 5);

		// Each pass of the move takes 0.8 seconds, running from 10 left of the start to 10 right
		// of it; the sequence plays it and then a copy, and repeats forever.
		MoveTo move = (MoveTo) MoveTo.make(0.8f, tip1.getPositionX() - 10,
				tip1.getPositionY(), tip1.getPositionX() + 10,
				tip1.getPositionY())
				.autoRelease();

		Sequence se = (Sequence) Sequence.make(move, (MoveTo) move.copy()
				.autoRelease()).autoRelease();

		RepeatForever re = (RepeatForever) RepeatForever.make(se).autoRelease();

		tip1.runAction(re);

		addChild(tip2);
		tip2.setPosition(getWidth() / 2, getHeight() * 4f / 5);

		// 默认不可见
		tip1.setVisible(false);
		tip2.setVisible(false);
		
		// 默认不可见
		tip3.setPosition(getWidth() / 2, getHeight() * 2f / 3);
		addChild(tip3);
		tip3.setVisible(false);

		tip4.setPosition(getWidth() / 2, getHeight() / 2);
		// tip4 is scaled on both axes so it covers the whole layer.
		tip4.setScale(getWidth() / tip4.getWidth(), getHeight()
				/ tip4.getHeight());
		addChild(tip4);
		tip4.setVisible(false);

		LayoutUtil.releaseView();

		autoRelease(true);
		// Without this the wyTouches callbacks below would not be delivered.
		setTouchEnabled(true);

	}

	public void move() {
		// The role must be non-null, because its X drives the clamping below.
		Role userRole = playService.getRoleByType(1);
		// State 1 adds to the offset and state 2 subtracts from it; any other state leaves both
		// maps where they are.
		if (state == 1) {
			x_down += ResolutionIndependent.resolveDp(5.5f);
		} else if (state == 2) {
			x_down -= ResolutionIndependent.resolveDp(5.5f);
		}

		// The offset stays in [-(mapWidth - s.width), 0]. It also snaps to 0 while the role is in
		// the first half screen, and to the far end while it is within half a screen of the right
		// edge. With s.width 800 and a map 2400 wide, the range is -1600 to 0.
		if (x_down > 0 || userRole.getX() < s.width / 2 && userRole.getX() > 0)
			x_down = 0;
		if (x_down < -(bg_down.getWidth() - s.width)
				|| userRole.getX() > Global.allWeith - s.width / 2
				&& userRole.getX() < Global.allWeith)
			x_down = -(bg_down.getWidth() - s.width);

		bg_down.setPosition(x_down, y_down);

		// The upper map moves 2.2 dp per call against 5.5 for the lower one, so it scrolls behind
		// it at a slower speed.
		if (state == 1) {
			x_up += ResolutionIndependent.resolveDp(2.2f);
		} else if (state == 2) {
			x_up -= ResolutionIndependent.resolveDp(2.2f);
		}

		if (x_up > 0 || userRole.getX() < s.width / 2 && userRole.getX() > 0)
			x_up = 0;
		// This clamps against the upper map's own width, while the role test still uses the lower
		// map's width.
		if (x_up < -(bg_up.getWidth() - s.width)
				|| userRole.getX() > Global.allWeith - s.width / 2
				&& userRole.getX() < Global.allWeith)
			x_up = -(bg_up.getWidth() - s.width);
		bg_up.setPosition(x_up, y_up);

	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		playService.changeRoleState(event.getX(), event.getY());
		// A fresh touch resets tracking to the first pointer.
		nowpointId = 0;
		Log.d("wyTouchesBegan", "wyTouchesBegan");
		return true;
	}

	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		playService.changeToStop();
		return true;
	}

	@Override
	public boolean wyTouchesPointerBegan(MotionEvent event) {
		// The pointer index is packed into the action bits; it is masked out and shifted down,
		// then mapped to a pointer id.
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId(pointerIndex);

		float x2 = event.getX(pointerId);
		float y2 = event.getY(pointerId);
		playService.changeRoleState(x2, y2);
		Log.d("pointerId", String.valueOf(pointerId));
		Log.d("wyTouchesPointerBegan", "wyTouchesPointerBegan");
		// Later moves follow the finger that went down most recently.
		nowpointId = pointerId;
		return true;
	}

	@Override
	public boolean wyTouchesPointerEnded(MotionEvent event) {
		int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		int pointerId = event.getPointerId(pointerIndex);
		Log.d("pointerId", String.valueOf(pointerId));
		// If the first finger lifts, the role follows the last remaining pointer. Otherwise the
		// began logic runs again, which steers by the first pointer.
		if (pointerId == 0) {
			float x2 = event.getX(event.getPointerCount() - 1);
			float y2 = event.getY(event.getPointerCount() - 1);
			playService.changeRoleState(x2, y2);
			nowpointId = 1;
		} else {
			wyTouchesBegan(event);
			nowpointId = 0;
		}
		return true;
	}

	/**
	 * Only the values 1 and 2 make move() scroll.
	 */
	public synchronized void setState(int state) {
		this.state = state;
	}

	private int state;

	private int nowpointId;

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {

		// With one finger down only index 0 exists, so a stale nowpointId from a multi-touch
		// gesture is reset before it is used.
		if (event.getPointerCount() == 1) {
			nowpointId = 0;
		}
		float x2 = (event.getX(nowpointId));
		float y2 = (event.getY(nowpointId));
		playService.changeRoleState(x2, y2);

		Log.d("wyTouchesMoved", "wyTouchesMoved");

		return true;
	}

	public void addChildToBg(Node child) {
		bg_down.addChild(child);
		bg_down.bringToFront(child);
		// The child is counter-scaled by the inverse of the map's Y scale so it keeps its
		// proportions. With a layer height of 480 and a map height of 320, the map scale is 1.5
		// and the child's scale is 0.667.
		child.setScaleY(bg_down.getHeight() / getHeight());
	}

	/**
	 * Reached through the "onPause" selector of the pause button. It does nothing while the
	 * service reports a pause, so a second tap does not open another dialog.
	 */
	public void onPause() {
		if (!playService.isPaused()) {
			AudioManager.playEffect(R.raw.buttons);
			pauseDialog.show(true);
		}
	}

	/**
	 * It nulls pauseDialog, playService and both button arrays, so onPause, move, pauseButton or
	 * addUserDogfaceChack would throw afterwards.
	 */
	public void destroy() {
		autoRelease(true);
		stopAllActions();

		pauseDialog.autoRelease(true);
		pauseDialog = null;

		bg_down.autoRelease(true);
		bg_down.cleanup();
		bg_down.removeAllChildren(true);

		bg_up.autoRelease(true);
		bg_up.cleanup();
		bg_up.removeAllChildren(true);

		playService = null;

		// Empty slots are null, so each button is checked before it is destroyed.
		for (AddUserDogfaceButton dogfaceButton : userDogfaces) {
			if (dogfaceButton != null) {
				dogfaceButton.destroy();
			}
		}

		userDogfaces = null;

		for (SkillButton skillButton : userSkills) {
			if (skillButton != null) {
				skillButton.destroy();
			}
		}
		userSkills = null;

		cleanup();
		removeAllChildren(true);
	}

	/**
	 * Calls chack on each filled unit slot and skips the empty ones.
	 */
	public void addUserDogfaceChack() {
		for (AddUserDogfaceButton adduser : userDogfaces) {
			if (adduser != null) {
				adduser.chack();
			}
		}
	}

	/**
	 * Passes the same flag to every non-null unit and skill button.
	 */
	public void pauseButton(boolean paused) {
		for (AddUserDogfaceButton dogfaceButton : userDogfaces) {
			if (dogfaceButton != null) {
				dogfaceButton.pause(paused);
			}
		}

		for (SkillButton skillButton : userSkills) {
			if (skillButton != null) {
				skillButton.pause(paused);
			}
		}
	}
}
