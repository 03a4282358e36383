/*
 * Projectile using the bullet image with att 15; flight and impact come from BaseWeapons.
 */
package com.elvario.SavingGeneralYang.sprite.weapons;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.sprite.role.Role;

public class Bullet extends BaseWeapons{
	public Bullet(Role owner) {
		super(R.drawable.bullet,owner);
		att = 15;
	}
	
}
