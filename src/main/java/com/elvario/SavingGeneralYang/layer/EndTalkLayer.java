/*
 * Closing dialogue overlay: a translucent grey layer with a full-width text bar at the bottom, a
 * portrait above it and a continue button. The constructor shows the first line, and each
 * onContiune shows the next one through show. After the last line, it sets PlayService's ended
 * flag and calls showWin.
 */
package com.elvario.SavingGeneralYang.layer;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.ColorLayer;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.sound.AudioManager;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYColor4B;

public class EndTalkLayer extends ColorLayer{

	private Sprite talkbg = Sprite.make(R.drawable.talk_bg);
	
	private Label label;
	
	private Button contiune;
	
	private Sprite img;
	
	/**
	 * talkTexts, imgs and lefts are parallel arrays indexed by the same entry number and must stay
	 * the same length.
	 */
	private String[] talkTexts = new String[]{
			"霓裳,我终于找到你了。",
			"林炎哥哥,我们再也不要分开了！【终】"
			};
	
	private int[] imgs = new int[]{
			R.drawable.talk_img_1,
			R.drawable.talk_img_6
			};
	
	private final boolean[] lefts = new boolean[]{
			true,
			true
			};
	
	/**
	 * Index of the next entry that show displays. It starts at 1 because the constructor already
	 * shows entry 0.
	 */
	private int state = 1;
	
	
	public EndTalkLayer() {
		super(new WYColor4B(127, 127, 127,150));
		
		talkbg.setPosition(getWidth() / 2, talkbg.getHeight()/2);
		// Stretched horizontally to the layer's width; the label's width uses the unscaled talkbg
		// width minus 30.
		talkbg.setScaleX(getWidth() / talkbg.getWidth());
		addChild(talkbg);
		
		label = Label.make(talkTexts[0], 17, 1,
				"黑体", talkbg.getWidth() - 30);
		talkbg.addChild(label);
		label.setColor(new WYColor3B(39, 3, 60));
		label.setPosition(talkbg.getWidth() / 2, talkbg.getHeight() / 2);
		
		contiune = Button.make(R.drawable.talk_continue, 0, this, "onContiune");
		addChild(contiune);
		contiune.setPosition(getWidth() -  contiune.getWidth() / 2 - 5,
				contiune.getHeight() /2 + 5);
		contiune.setTouchPriority(Integer.MAX_VALUE);
		
		img = Sprite.make(imgs[0]);
		addChild(img);
		img.setPosition(img.getWidth()/2, talkbg.getHeight() + img.getHeight() / 2);
		
		setTouchEnabled(true);
		autoRelease(true);
	}
	
	
	/**
	 * Needs a parent, so the layer must be added before it is shown. It displays entry state, then
	 * advances state.
	 */
	public void show(){
		getParent().bringToFront(this);
		setVisible(true);
		
		if(lefts[state]){
			img.setPosition(img.getWidth()/2, talkbg.getHeight() + img.getHeight() / 2);
		}else{
			img.setPosition(getWidth() - img.getWidth()/2,
					talkbg.getHeight() + img.getHeight() / 2);
		}
		label.setText(talkTexts[state]);
		img.setTexture(Texture2D.makePNG(imgs[state]).autoRelease());
		img.setPosition(img.getWidth()/2, talkbg.getHeight() + img.getHeight() / 2);
		state++;
	}
	
	public void onContiune(){
		AudioManager.playEffect(R.raw.buttons);
		// With two entries, the first click shows entry 1 and the second ends the talk.
		if(state < talkTexts.length){
			show();
		}else{
			PlayService.getInstance().ended = true;
			PlayService.getInstance().showWin();
		}
	}
}
