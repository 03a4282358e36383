/*
 * Projectile using the incantation image with att 15; flight and impact come from BaseWeapons.
 */
package com.elvario.SavingGeneralYang.sprite.weapons;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.sprite.role.Role;

public class Incantation extends BaseWeapons{
	public Incantation(Role owner) {
		super(R.drawable.incantation,owner);
		att = 15;
	}
}
