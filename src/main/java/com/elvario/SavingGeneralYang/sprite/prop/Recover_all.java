/*
 * Pickup prop drawn with prop_recover_all; geted plays the base pickup sequence and sound, then
 * calls PlayService.recover_all().
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;

public class Recover_all extends Prop {

	public Recover_all(float x, float y) {
		super(R.drawable.prop_recover_all, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		PlayService.getInstance().recover_all();
	}

}
