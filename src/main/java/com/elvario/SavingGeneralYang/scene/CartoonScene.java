/*
 * Shows one cartoon frame in a CartoonLayer built from resIds[nowIndex], both kept in static state
 * shared by every instance. Callers must call setResIds first, which also resets the index to 0,
 * or the constructor fails; they may move the index before building each new scene.
 */
package com.elvario.SavingGeneralYang.scene;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.layer.CartoonLayer;
import com.wiyun.engine.nodes.Scene;

public class CartoonScene extends Scene {
	public static int type=0;
	private static int[] resIds;
	private static int nowIndex=0;
	public CartoonScene() {
		Global.needPause=false;
		cartoonLayer=new CartoonLayer(resIds[nowIndex]);
		autoRelease(true);
		addChild(cartoonLayer);
	}

	@Override
	protected boolean onBackButton() {
		return true;
	}

	public static void setResIds(int[] resIds) {
		CartoonScene.resIds = resIds;
		nowIndex=0;
	}
	public static int[] getResIds() {
		return resIds;
	}
	public static void setNowIndex(int nowIndex) {
		CartoonScene.nowIndex = nowIndex;
	}
	public static int getNowIndex() {
		return nowIndex;
	}
	
	private CartoonLayer cartoonLayer;
}
