/*
 * Loops an animation cut from a horizontal strip of n equal frames.
 */
package com.elvario.SavingGeneralYang.sprite;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.Animate;
import com.wiyun.engine.actions.IntervalAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.actions.Sequence;
import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class NeedClick extends Sprite {

	public NeedClick(int id,int n) {
		super(Texture2D.makePNG(id).autoRelease());

		// 准备工作
		Animation anim = new Animation(0);	// 初始化一个动画对象
		Animate animate;					// 动画组件
		// Each frame is width/n wide. For example, a 300-wide strip with n = 3 gives rects at x 0,
		// 100 and 200; with n of 0 no frames are added.
		for (int i = 0; i < n; i++) {		// 添加每一帧
			anim.addFrame(0.1f,
					WYRect.make(getWidth() / n * i, 0, getWidth() / n, getHeight())); // 添加每一帧，每帧间隔0,1秒
		}
		anim.autoRelease();					// 为动画对象设置自动释放
		animate = Animate.make(anim, true);	// true表示动画完成后原地复原
		animate.autoRelease();				// 为动画组件设置自动释放
		// The animation plays twice per sequence, 0.2·n seconds in total, and then repeats
		// forever.
		IntervalAction seq =(IntervalAction)Sequence.make(animate, animate).autoRelease();
		Action	repeat = RepeatForever.make(seq).autoRelease();//无限循环
		runAction(repeat);					// 出发动画

		// 让精灵自己释放
		autoRelease(true);
	}

}
