/*
 * Orders roles by y coordinate, lowest first, with Float.compare handling equal and NaN values.
 */
package com.elvario.SavingGeneralYang.util;

import com.elvario.SavingGeneralYang.sprite.role.Role;

import java.util.Comparator;

public class NodeComparatorWithZindex implements Comparator<Role>{
	public int compare(Role o1, Role o2) {
		// Ascending y.
		return Float.compare(o1.getY(), o2.getY());
	}
}
