/*
 * Loading screen with a background stretched to fill the layer, a randomly chosen portrait, a
 * fixed tip line, a "loading" caption and a dot indicator to the caption's right that animates
 * forever. The indicator is a sprite sheet split into three equal frames, played by runLoad at 0.5
 * s per frame.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.types.WYSize;

import java.util.Random;

/**
 * 场景过渡层
 */
public class LoadingLayer extends Layer implements Animation.IAnimationCallback{

	private Sprite point;
	
	private Sprite loadpoint;
	
	private Animation loadAnim;
	
	/**
	 * Eight portraits; the constructor picks one with nextInt(8), so that bound must match the
	 * array length.
	 */
	private int res[] = new int[]{
			R.drawable.userdogface_img_1_1,//神将人物头像
			R.drawable.userdogface_img_2_1,
			R.drawable.userdogface_img_3_1,
			R.drawable.userdogface_img_4_1,
			R.drawable.userdogface_img_5_1,
			R.drawable.userdogface_img_6_1,
			R.drawable.userdogface_img_7_1,
			R.drawable.userdogface_img_8_1	
	};
	
	public LoadingLayer() {
		LayoutUtil.loadLayout(R.layout.load);
		loadAnim = new Animation(0);
		WYSize s = Director.getInstance().getWindowSize();

		Texture2D tex1 = Texture2D.makePNG(R.drawable.loading_bg);
		tex1.autoRelease();
		Sprite bg = Sprite.make(tex1);
		// Scaled separately on each axis so the image fills the layer exactly, stretching it if
		// the aspect ratios differ.
		bg.setScale(getWidth()/bg.getWidth(), getHeight()/bg.getHeight());
		addChild(bg);
		bg.setPosition(s.width / 2, s.height / 2);
		
		Sprite logo = Sprite.make(res[new Random().nextInt(8)]);
		addChild(logo);
		logo.setPosition(s.width / 2, s.height * 2 / 3);
		
		Label label = Label.make("神棺升级后,可以提升灵气增长速度",25,
				0,"黑体", getWidth());
		label.setColor(new WYColor3B(247, 249, 43));
		label.setPosition(getWidth() / 2, getHeight()/3);
		addChild(label);
		
		Sprite loadTxt = Sprite.make(R.drawable.loading_txt);
		addChild(loadTxt);
		loadTxt.setPosition(getWidth()/2, getHeight() / 4);
		
		// point is never added to the layer; it only supplies the sheet's size for frame
		// rectangles. loadpoint starts on the sheet's first third.
		point = Sprite.make(R.drawable.loading_point);
		Texture2D pointTxt = Texture2D.makePNG(R.drawable.loading_point);
		pointTxt.autoRelease();
		loadpoint = Sprite.make(pointTxt, 
				WYRect.make(0, 0, point.getWidth() / 3, point.getHeight()));
		
		addChild(loadpoint);
		// The indicator sits 5 units right of the caption's right edge, on the same line.
		loadpoint.setPosition(loadTxt.getPositionX() + loadTxt.getWidth()/2 + 5
				+ loadpoint.getWidth() / 2,
				getHeight() / 4);
		runLoad();
		LayoutUtil.releaseView();
		autoRelease(true);
	}
	
	
	public void runLoad() {	
		// Adds up to three frames, each a third of the sheet; a 90-wide sheet gives frames
		// starting at x 0, 30 and 60. The size check keeps a second call from adding duplicate
		// frames.
		for (int i = 0;i < 3 && loadAnim.getFrames().size() < 3; i++) {
			loadAnim.addFrame(0.5f, WYRect.make(
					point.getWidth() / 3 * i, 0, point.getWidth() / 3, point.getHeight()));
		}
		loadAnim.autoRelease();
		loadAnim.setCallback(this);
		Animate animate = (Animate) Animate.make(loadAnim).autoRelease();
		RepeatForever repeat = (RepeatForever) RepeatForever.make(animate).autoRelease();
		loadpoint.runAction(repeat);
	}

	@Override
	public void onAnimationEnded(int tag) {
		
	}

	@Override
	public void onAnimationFrameChanged(int currentFrame, int tag) {
		
	}
	
}
