/*
 * Level-select map. It loads a large TMX map, places one flag per level ("cross") read from the
 * map's "init" objects, and lets the player drag the map within its bounds. The constructor builds
 * the fixed HUD and then calls skullLayout, which collects and sorts the crosses, centres the view
 * on the highest unlocked one, draws the dotted trail and creates the flags. Clicking a flag runs
 * chooseCross, which records the choice in Global.crossNum, refreshes the enemy icons in the
 * bottom bar and moves the bobbing finger. fire tears the layer down through destroy and moves to
 * UpgradeScene; onback returns to MenuScene.
 */
package com.elvario.SavingGeneralYang.layer;

import android.view.MotionEvent;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.dialog.SureDialog;
import com.elvario.SavingGeneralYang.scene.MenuScene;
import com.elvario.SavingGeneralYang.scene.UpgradeScene;
import com.elvario.SavingGeneralYang.util.CharMapUtil;
import com.elvario.SavingGeneralYang.util.CrossComparator;
import com.elvario.SavingGeneralYang.vo.CrossDate;
import com.elvario.SavingGeneralYang.vo.CrossMap;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.AtlasLabel;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.tmx.TMXObject;
import com.wiyun.engine.tmx.TMXObjectGroup;
import com.wiyun.engine.tmx.TMXTileMap;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrossMapLayer extends Layer implements Animation.IAnimationCallback{

	
	private TMXTileMap tileMap;
	
	/**
	 * Crosses sorted by CrossComparator. chooseCross and myDraw read entry cross-1 for cross
	 * number cross, so the sort order is what ties a list index to a level.
	 */
	private List<CrossMap> cmlist = new ArrayList<CrossMap>();
	
	/**
	 * Map size, cached once in the constructor and used to clamp dragging.
	 */
	private float mapWidth,mapHeight;
	
	/**
	 * Previous touch point in screen coordinates, so each move event yields only the delta since
	 * the last event.
	 */
	private float mLastX, mLastY;
	
	private WYSize WYSIZE = Director.getInstance().getWindowSize();
	
	private Button fireBtn;
	
	private Button backBtn;
	
	private Sprite finger;
	
	private Animation animation;
	
	private Sprite buttom;
	
	private AtlasLabel crossNum;
	
	
	public CrossMapLayer() {
		Texture2D bmap1 = Texture2D.makeJPG(R.drawable.map1);
		bmap1.autoRelease();
		Texture2D bmap2 = Texture2D.makeJPG(R.drawable.map2);
		bmap2.autoRelease();
		Texture2D bmap3 = Texture2D.makeJPG(R.drawable.map3);
		bmap3.autoRelease();
		Texture2D bmap4 = Texture2D.makeJPG(R.drawable.map4);
		bmap4.autoRelease();
		tileMap = TMXTileMap.make(R.raw.bigmap, new Texture2D[]{bmap1,bmap2,bmap3,bmap4});
		tileMap.autoRelease(true);
		addChild(tileMap);
		
		mapWidth = tileMap.getWidth();
		mapHeight = tileMap.getHeight();
		backBtn = Button.make(R.drawable.bmap_back1, 0, this, "onback");
		addChild(backBtn);
		backBtn.setPosition(backBtn.getWidth()/2, backBtn.getHeight()/2);
		Sprite crosstip = Sprite.make(R.drawable.cross_tip);
		addChild(crosstip);
		crosstip.setPosition(WYSIZE.width / 2, WYSIZE.height - crosstip.getHeight() / 2);
		Texture2D numTxt = Texture2D.makePNG(R.drawable.cross_num);
		numTxt.autoRelease();
		crossNum = AtlasLabel.make("1", numTxt, CharMapUtil.getNumCharMap(12, 11.4f));
		addChild(crossNum);
		crossNum.setPosition(crosstip.getPositionX(), crosstip.getPositionY());
		
		fireBtn = Button.make(R.drawable.bmap_fire1, 0, this, "fire");
		addChild(fireBtn);
		fireBtn.setPosition(WYSIZE.width - fireBtn.getWidth()/2, fireBtn.getHeight()/2);
		buttom = Sprite.make(R.drawable.bmap_tips);
		addChild(buttom);
		buttom.setPosition(WYSIZE.width / 2, buttom.getHeight() / 2);
		finger = Sprite.make(R.drawable.finger1);
		// The finger is a child of the map, not the layer, so it scrolls together with the flags
		// it points at.
		tileMap.addChild(finger);
		// skullLayout must run after buttom and crossNum exist, because it calls chooseCross,
		// which writes to both.
		skullLayout();
		// Raised above the flags, which skullLayout adds after the finger.
		finger.getParent().bringToFront(finger);
		setTouchEnabled(true);
		tileMap.autoRelease(true);
		// On 240-pixel-tall screens the two corner buttons are shrunk to 70%.
		if(WYSIZE.height == 240){
			fireBtn.setScale(0.7f);
			backBtn.setScale(0.7f);
		}
		autoRelease(true);
	}
	
	public void skullLayout() {
		TMXObjectGroup tmxObjectGroup = tileMap.getObjectGroup("init");
		tmxObjectGroup.autoRelease();
		for(int i = 0; i < tmxObjectGroup.getObjectCount(); i++) {
			TMXObject t = tmxObjectGroup.getObjectAt(i);
			t.autoRelease();
			float x = t.getPosition().x;
			// TMX object y is measured from the top of the map while node positions grow upward,
			// so it is flipped; for example, map height 1200 and object y 200 give y 1000.
			float y = tileMap.getHeight() - t.getPosition().y;
			
			// Objects without a "cross" property are ignored.
			if (t.getProperty("cross") != null) {
				int cross = Integer.parseInt(t.getProperty("cross")); 
				cmlist.add(new CrossMap(x, y, cross));
				if(cross == Global.getInt("crossMax")){
					// centre the map on the furthest unlocked cross, clamped to the map edges
					float nx = -(x - getWidth() / 2);
					float ny = -(y - getHeight() / 2);
					if(tileMap.getWidth() - x < getWidth() / 2){
						nx = -(tileMap.getWidth() - getWidth());				
					}else if (x <  getWidth() / 2){
						nx = 0;
					}
					if(tileMap.getHeight() - y < getHeight() / 2){
						ny = -(tileMap.getHeight() - getHeight());				
					}else if (y <  getHeight() / 2){
						ny = 0;
					}
					tileMap.setPosition(nx, ny);
				}
			}
			
		}
		tileMap.autoRelease(true);
		tileMap.cleanup();
		Collections.sort(cmlist,new CrossComparator());
		
		// Runs with init true so no click sound plays during setup. It places the finger before
		// any flag exists, and it must come after the sort because it indexes cmlist.
		chooseCross(Global.getInt("crossMax"),true);
		myDraw();
		for(int i = 0; i < cmlist.size(); i++) {
			// Indices below crossMax (crosses 1 to crossMax) get the unlocked image and a click
			// scale; the rest are disabled. Each click calls chooseCross(i+1, false), so index i
			// maps to cross i+1.
			Button skull = Button.make(i < Global.getInt("crossMax")?
					R.drawable.flag1 : R.drawable.flag, 0, 0, 0,
					new TargetSelector(this, "chooseCross(int,boolean)", new Object[]{i+1,false}));
			if(i < Global.getInt("crossMax")){
				skull.setClickScale(1.3f);
			}else{
				skull.setEnabled(false);
			}
			tileMap.addChild(skull);
			skull.setPosition(cmlist.get(i).getX(), cmlist.get(i).getY());
			tileMap.autoRelease(true);
			skull.autoRelease();
		}
	}
	

	/**
	 * For a cross above crossMax, this still sets Global.crossNum and the enemy bar but leaves the
	 * label and finger unchanged.
	 */
	public void chooseCross(int cross, boolean init){
		if(!init){
			AudioManager.playEffect(R.raw.buttons);
		}
		System.out.println("第"+ cross +"关");
		Global.crossNum = cross;
		List<Integer> list = CrossDate.getCrossDatesSet(cross);
		// Icons from the previous choice are removed first, so the bar shows only this cross's
		// enemies.
		buttom.removeAllChildren(true);
		for(int i=0;i<list.size();i++){	
			int resId = 0 ;
			// Types 1 to 20 cycle through five icons, so type t shares its icon with t-5. Types 21
			// and 22 share the boss icon, and 23 to 31 each have their own. Any other value leaves
			// resId at 0.
			switch(list.get(i)){
			case 1:
			case 6:
			case 11:
			case 16:
				resId=R.drawable.jingcheng;
				break;
			case 2:		
			case 7:		
			case 12:	
			case 17:	
				resId=R.drawable.jiandao;
				break;
			case 3:	
			case 8:		
			case 13:	
			case 18:	
				resId=R.drawable.yuancheng;
				break;
			case 4:		
			case 9:		
			case 14:	
			case 19:	
				resId=R.drawable.rou;
				break;
			case 5:		
			case 10:	
			case 15:	
			case 20:	
				resId=R.drawable.gou;
				break;
			case 21:
			case 22:
				resId=R.drawable.boss;
				break;
			case 23:
				resId=R.drawable.enemy_small_img_23;
				break;
			case 24:
				resId=R.drawable.enemy_small_img_24;
				break;
			case 25:
				resId=R.drawable.enemy_small_img_25;
				break;
			case 26:	
				resId=R.drawable.enemy_small_img_26;
				break;
			case 27:	
				resId=R.drawable.enemy_small_img_27;
				break;
			case 28:	
				resId=R.drawable.enemy_small_img_28;
				break;
			case 29:	
				resId=R.drawable.enemy_small_img_29;
				break;
			case 30:
				resId=R.drawable.enemy_small_img_30;
				break;
			case 31:
				resId=R.drawable.enemy_small_img_31;
				break;
			}
			// The list size cancels out, so the spacing is the bar width divided by 7.2; a
			// 720-wide bar gives 100 between icons, with the first icon at DP(53).
			float margin = buttom.getWidth() / list.size() / (7.2f / list.size());
			Sprite master = Sprite.make(resId);
			buttom.addChild(master);
			master.setPosition(i * margin + Global.DP(53), buttom.getPositionY());
			master.autoRelease();
			buttom.autoRelease();
		}
		if(cross <= Global.getInt("crossMax")){
			crossNum.setText("" + cross);
			// The finger hovers 40 dp above the chosen flag; index cross-1 relies on the sorted
			// cmlist.
			finger.setPosition(cmlist.get(cross - 1).getX(), 
					cmlist.get(cross - 1).getY() + Global.DP(40));
			// The old bob is stopped first, because fingerAction builds a new path from the
			// finger's current, just-updated position.
			finger.stopAllActions();
			finger.runAction(fingerAction());
			finger.getParent().bringToFront(finger);
		}
	}

	/**
	 * Builds a forever-repeating bob around the finger's current position: from 10 units below to
	 * 10 above in 0.8 s. It must be called after the finger is placed.
	 */
	public Action fingerAction(){
		MoveTo move = (MoveTo) MoveTo.make(0.8f, finger.getPositionX(), finger.getPositionY()-10,
				finger.getPositionX(), finger.getPositionY()+10).autoRelease();
		// The second half is the move reversed, so the finger bobs up and back down.
		Sequence seq = (Sequence) Sequence.make(move, (IntervalAction) move.reverse().autoRelease()).autoRelease();
		return RepeatForever.make(seq).autoRelease();
	}
	
	public void onback() {
		AudioManager.playEffect(R.raw.buttons);
		Director.getInstance().replaceScene(
				(TransitionScene) CrossFadeTransition.make_2(2f, new MenuScene()).autoRelease());
	}
	
	public void fire() {
		// On cross 2, unless the "zhengban" value is 1, a SureDialog is shown and the scene stays.
		if(Global.crossNum == 2 && Global.getInt("zhengban") != 1){
			new SureDialog().show(true);
		}else{
			stopAllActions();
			// Map children and cmlist are released before all textures are dropped and the scene
			// is replaced.
			destroy();
			TextureManager.getInstance().removeAllTextures();
			System.gc();
			Director.getInstance().replaceScene((TransitionScene) CrossFadeTransition.make_2(2f,
					new UpgradeScene()).autoRelease());
		}
		// The click sound plays in both branches.
		AudioManager.playEffect(R.raw.buttons);
		Director.printUnreleasedObjects();
	}
	
	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		mLastX = event.getX();
		mLastY = event.getY();
		return true;
	}
	
	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		float X = event.getX();
		float Y = event.getY();
		// Screen y grows downward, so disY is subtracted from the map's y and negated in
		// translate.
		float disX = X - mLastX;
		float disY = Y - mLastY;
		mLastX = X;
		mLastY = Y;
		
		float mapX = tileMap.getPositionX();
		float mapY = tileMap.getPositionY();
		
		// Pins the map's left edge at screen x 0 when a drag would pull it further right.
		if (mapX + disX > 0) {
			disX = -mapX;
		}
		// The map's new y is mapY - disY; if that would go above 0, disY = mapY lands it exactly
		// at 0.
		if(mapY - disY > 0){
			disY = mapY;
		}
		// Example: mapWidth 2000, window 800, mapX -1150, disX -100 gives a right edge of 750 <
		// 800, so disX becomes -50 and mapX ends at -1200.
		if(mapWidth + mapX + disX < WYSIZE.width){
			disX = WYSIZE.width - mapX - mapWidth;
		}
		// Likewise keeps the map's top edge from dropping below the window height.
		if(mapHeight + mapY - disY < WYSIZE.height){
			disY = - WYSIZE.height + mapY + mapHeight;
		}
		tileMap.translate(disX, - disY);
		return true;
	}
	
	/**
	 * Dots go on the map. For two crosses 100 apart, the loop runs while j < 100/30 - 1 ≈ 2.33,
	 * placing dots at 30, 60 and 90 units along the line and none on the crosses themselves. With
	 * crossMax of 1 or less, nothing is drawn.
	 */
	public void myDraw() {

		// dotted path between consecutive unlocked crosses, one dot every 30 units
		for (int i = 0; i < Global.getInt("crossMax") - 1; i++) {
			float pLineX = cmlist.get(i + 1).getX();
			float pX = cmlist.get(i).getX();
			float pLineY = cmlist.get(i + 1).getY();
			float pY = cmlist.get(i).getY();
			double pDistance = Math.sqrt(Math.pow(pLineX - pX, 2) + Math.pow(pLineY - pY, 2));
			for (int j = 0; j < pDistance / 30 - 1; j++) {
				float pointX = (float) (pX + 30 * Math.cos(Math.atan2(pLineY-pY,pLineX-pX))*(j+1));
				float pointY = (float) (pY + 30 * Math.sin(Math.atan2(pLineY-pY,pLineX-pX))*(j+1));
				Sprite point = Sprite.make(R.drawable.point);
				tileMap.addChild(point);
				point.setPosition(pointX, pointY);
				point.autoRelease(true);
				tileMap.autoRelease(true);
			}
		}
	}
	
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		
		return super.wyTouchesEnded(event);
	}
	
	@Override
	public void onAnimationEnded(int tag) {
		if (animation.getPointer() == tag) {
			finger.runAction(fingerAction());
		}
	}

	@Override
	public void onAnimationFrameChanged(int currentFrame, int tag) {
	}
	
	/**
	 * Called by fire before leaving. cmlist is set to null, so skullLayout, chooseCross and myDraw
	 * can't run on this layer afterwards.
	 */
	public void destroy(){
		finger.stopAllActions(true);
		tileMap.cleanup();
		tileMap.removeAllChildren(true);
		cleanup();
		cmlist.clear();
		cmlist = null;
		autoRelease(true);
		cleanup();
		removeAllChildren(true);
	  }
}
