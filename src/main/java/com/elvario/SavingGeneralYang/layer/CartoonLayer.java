/*
 * Shows one stretched, centered JPG cartoon with a continue button and steps through a cartoon
 * sequence whose index lives as static state in CartoonScene. The button calls onNextCartoon by
 * name, which advances that index and either starts a fresh CartoonScene or, past the end of
 * getResIds(), leaves the sequence.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.scene.CartoonScene;
import com.elvario.SavingGeneralYang.scene.CourseScene;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.opengl.TextureManager;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.transitions.CrossFadeTransition;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.TargetSelector;

public class CartoonLayer extends Layer {

	ScrollableLayer m_layer;
	TargetSelector m_ts;
	private Texture2D texture;
	private Sprite bg;

	public CartoonLayer(int resId) {

		WYSize s = Director.getInstance().getWindowSize();
		// 获取图片资源
		texture = Texture2D.makeJPG(resId);
		texture.autoRelease();

		// 添加背景
		bg = Sprite.make(texture);
		// Scales each axis separately so the sprite fills the layer, which can stretch the image.
		bg.setScale(getWidth() / bg.getWidth(), getHeight() / bg.getHeight());
		addChild(bg);
		bg.setPosition(s.width / 2.0f, s.height / 2.0f);

		Button nextCross = Button.make(R.drawable.talk_continue, 0, this, "onNextCartoon");
		nextCross.setClickScale(1.3f);
		addChild(nextCross);
		nextCross.setPosition(getWidth() - nextCross.getWidth() / 2,
				nextCross.getHeight() / 2);

		autoRelease(true);
	}

	/**
	 * Example: with three resource ids and index 2, the index becomes 3 and fails the bound check,
	 * so type decides the exit: 1 goes to CourseScene, anything else pops back to the scene
	 * underneath.
	 */
	public void onNextCartoon() {
		AudioManager.playEffect(R.raw.buttons);
		// 索引加一
		CartoonScene.setNowIndex(CartoonScene.getNowIndex() + 1);
		if (CartoonScene.getNowIndex() < CartoonScene.getResIds().length) {
			// 如果在播放范围内，就切换到下个动画场景
			Director.getInstance()
					.replaceScene(
							(TransitionScene) CrossFadeTransition.make_2(2, new CartoonScene())
									.autoRelease());
		} else {
			if (CartoonScene.type == 1 ) {// 如果超出当前动画播放范围,则放到选关界面

				Director.getInstance()
						.replaceScene(
								(TransitionScene) CrossFadeTransition.make_2(1,new CourseScene()).autoRelease());
			}else{//继续游戏
				Director.getInstance().popScene();
			}
			
		}

		// Runs on every path after the scene change has been requested, dropping this cartoon's
		// texture from the texture cache.
		TextureManager.getInstance().removeTexture(texture, true);
	}
}
