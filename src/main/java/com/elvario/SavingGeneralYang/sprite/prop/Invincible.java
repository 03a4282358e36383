/*
 * Pickup prop drawn with prop_invincible; geted plays the base pickup sequence and sound, then
 * calls PlayService.invincible().
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;

public class Invincible extends Prop {

	public Invincible(float x, float y) {
		super(R.drawable.prop_invincible, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		PlayService.getInstance().invincible();
	}

}
