/*
 * Returns the rectangle of one cell in a grid of equal cells, with h as the 1-based column and v
 * as the 1-based row. For example, h=2, v=1 gives x = width, y = 0.
 */
package com.elvario.SavingGeneralYang.util;

import com.wiyun.engine.types.WYRect;

public class CutImageUtil {
	
	public static WYRect frameAt(int h, int v, float width, float height){
		return WYRect.make((h - 1) * width, (v - 1) * height, width,
				height);
	}
}
