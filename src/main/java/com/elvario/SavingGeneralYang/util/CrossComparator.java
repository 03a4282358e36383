package com.elvario.SavingGeneralYang.util;

import com.elvario.SavingGeneralYang.vo.CrossMap;

import java.util.Comparator;

public class CrossComparator implements Comparator<CrossMap> {

	/**
	 * 关卡id排序
	 */
	@Override
	public int compare(CrossMap arg0, CrossMap arg1) {
		// Ascending by level id; a plain subtraction is fine for ids of ordinary size.
		return arg0.getCrossId() - arg1.getCrossId();
	}
	
}
