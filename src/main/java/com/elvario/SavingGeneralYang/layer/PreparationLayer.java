/*
 * Abstract base for the preparation screens: it draws a stretched background, a large frame at the
 * top with a transparent scrollable layer over it, Next and Back buttons and two fire sprites.
 * Subclasses fill the scrollable layer and implement onNext and onBack, which the buttons call by
 * name. Positions of the buttons and fires come from a layout resource that is loaded before
 * binding and released after it.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.sprite.Fire;
import com.elvario.SavingGeneralYang.util.LayoutUtil;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;
import com.wiyun.engine.utils.ResolutionIndependent;

public abstract class PreparationLayer  extends Layer {

	/**
	 * Big frame that subclasses use as the reference for sizes and positions.
	 */
	protected Sprite frameBg;
	/**
	 * Same size and position as frameBg; subclasses add their content here with
	 * addScrollableChild.
	 */
	protected ScrollableLayer layer;
	
	public PreparationLayer(){
		
		WYSize s = Director.getInstance().getWindowSize();
		
		Texture2D tex1 =Texture2D.makeJPG(R.drawable.bg);
		tex1.autoRelease();
		Sprite bg = Sprite.make(tex1);
		// Width and height are scaled separately, so the background fills the layer even when the
		// aspect ratios differ.
		bg.setScale(getWidth()/bg.getWidth(), getHeight()/bg.getHeight());
		this.addChild(bg);
		bg.setPosition(s.width/2, s.height/2);
		
		// Has to come before every bindNode call below.
		LayoutUtil.loadLayout( R.layout.preparation);
		
		frameBg = Sprite.make(R.drawable.frame_big);
		// Keeps the frame's top edge flush with the top of the window.
		frameBg.setPosition(s.width/2, s.height-frameBg.getHeight()/2f);
		this.addChild(frameBg);
		
		layer = ScrollableLayer.make_3(WYColor4B.make(0, 0, 0, 0));
		layer.setPosition(frameBg.getPositionX(),frameBg.getPositionY());
		// Places the layer by its anchor rather than its corner, so it sits over frameBg.
		layer.setRelativeAnchorPoint(true);
		layer.setVertical(true);
		layer.setHorizontal(true);
		layer.setTopMargin(ResolutionIndependent.resolveDp(40));
		layer.setBottomMargin(ResolutionIndependent.resolveDp(10));
		layer.setLeftMargin(ResolutionIndependent.resolveDp(60));
		layer.setContentSize(frameBg.getWidth(), frameBg.getHeight());
		this.addChild(layer);
		this.bringToFront(layer);
		
		// Calls onNext by name, so each subclass must have a public no-argument onNext.
		Button next = Button.make(R.drawable.preparatio_next, R.drawable.preparatio_next_select, this, "onNext");
		addChild(next);
		LayoutUtil.bindNode(next, R.id.preparatio_next);
		
		Button back = Button.make(R.drawable.preparatio_back, R.drawable.preparatio_back_select, this, "onBack");
		addChild(back);
		LayoutUtil.bindNode(back, R.id.preparatio_back);
		
		Sprite fire=new Fire();
		addChild(fire);
		LayoutUtil.bindNode(fire, R.id.huo1);
		
		Sprite fire1=new Fire();
		addChild(fire1);
		LayoutUtil.bindNode(fire1, R.id.huo2);
		
		// Follows the last bindNode; any node bound later needs the layout loaded again.
		LayoutUtil.releaseView();
		
		autoRelease(true);
	}

	public abstract void onNext();
	public abstract void onBack();
	/**
	 * Does nothing here; subclasses may override it.
	 */
	public void destroy(){
		
	};
}
