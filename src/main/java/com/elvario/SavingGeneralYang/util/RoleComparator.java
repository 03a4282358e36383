/*
 * Orders roles by x coordinate, lowest first, using Float.compare.
 */
package com.elvario.SavingGeneralYang.util;

import com.elvario.SavingGeneralYang.sprite.role.Role;

import java.util.Comparator;

public class RoleComparator implements Comparator<Role>{
	public int compare(Role o1, Role o2) {
		// Ascending x.
		return Float.compare(o1.getX(), o2.getX());
	}
}
