/*
 * Projectile using the darts image with att 15; flight and impact come from BaseWeapons.
 */
package com.elvario.SavingGeneralYang.sprite.weapons;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.sprite.role.Role;

public class Darts extends BaseWeapons{
	public Darts(Role owner) {
		super(R.drawable.darts,owner);
		att = 15;
	}
}
