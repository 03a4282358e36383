/*
 * Orders CrossMap entries by ascending cross id.
 */
package com.elvario.SavingGeneralYang.util;

import com.elvario.SavingGeneralYang.vo.CrossMap;

import java.util.Comparator;

public class CrossComparator implements Comparator<CrossMap> {

	/**
	 * 关卡id排序
	 */
	@Override
	public int compare(CrossMap o1, CrossMap o2) {
		return o1.getCrossId() - o2.getCrossId();
	}
	
}
