/*
 * Builds CharMap glyph tables for bitmap-font strips in which each character occupies a cell of
 * width weight and height hight, with sizes converted through resolveDp. The digit map places '0'
 * to '9' in one row. The other builders either start from that map and append more characters
 * after '9', or lay out a given string on one or several rows. Every map is marked for
 * auto-release.
 */
package com.elvario.SavingGeneralYang.util;

import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.ResolutionIndependent;

public class CharMapUtil {
	/**
	 * Digit n sits at x = n*weight, except '1', which uses a narrower cell. For weight 20, '1'
	 * starts at 24 with width 12, so it spans from 1.2 to 1.8 cells.
	 */
	public static CharMap getNumCharMap(float hight, float weight) {
		CharMap cm = CharMap.make();
		cm.autoRelease();
		cm.mapChar(WYRect.make(0, 0, ResolutionIndependent.resolveDp(weight),
				ResolutionIndependent.resolveDp(hight)), '0');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight + weight / 5)), 0,
				ResolutionIndependent.resolveDp(weight * 3 / 5), ResolutionIndependent.resolveDp(hight)), '1');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 2)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '2');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 3)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '3');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 4)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '4');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp(weight * 5), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '5');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 6)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '6');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 7)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '7');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * 8)), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '8');
		cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp(weight * 9), 0,
				ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), '9');
		return cm;
	}
	/**
	 * 获得数字字库，附加字符排在数字之后
	 */
	public static CharMap getNumCharMap(float hight, float weight, char[] aString){
		CharMap cm = getNumCharMap(hight, weight);
		
		// Starting at 1 makes the first extra character land at weight*10, just after '9'.
		int p = 1;
		for(char c :aString){
			cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * (p + 9))), 0,
					ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), c);
			p++;
		}
		
		return cm;
	}
	/**
	 *  获得字库
	 */
	public static CharMap getCharMap(float hight, float weight, String aString){
		// Single row from x = 0; an empty string yields an empty map.
		char[] cArray = aString.toCharArray();
		int p = 0;
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(char c :cArray){
			cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * p)), 0,
					ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), c);
			p++;
		}
		return cm;
	}
	/**
	 *  获得字库
	 */
	public static CharMap getNumAndCharMap(float hight, float weight, String aString){
		char[] cArray = aString.toCharArray();
		int p = 0;
		// Gives the same layout as the char[] overload: the extra characters start at cell 10.
		CharMap cm = getNumCharMap(hight, weight);
		for(char c :cArray){
			cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * (p + 10))), 0,
					ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), c);
			p++;
		}
		return cm;
	}
	
	/**
	 *  获得多行字库，每行 line 个字符
	 */
	public static CharMap getCharMap(float hight, float weight,String c,int line){
		char[] cArray = c.toCharArray();
		int number = 0;
		CharMap cm = CharMap.make();
		cm.autoRelease();
		for(char ch :cArray){
			int linenum = number / line;
			cm.mapChar(WYRect.make(ResolutionIndependent.resolveDp((weight * (number - linenum * line))), ResolutionIndependent.resolveDp(hight) * linenum,
					ResolutionIndependent.resolveDp(weight), ResolutionIndependent.resolveDp(hight)), ch);
			number++;
		}
		return cm;
	}
}
