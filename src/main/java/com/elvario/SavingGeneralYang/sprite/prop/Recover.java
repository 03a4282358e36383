/*
 * Pickup prop drawn with prop_recover; geted plays the base pickup sequence and sound, then calls
 * PlayService.recover().
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;

public class Recover extends Prop {

	public Recover(float x, float y) {
		super(R.drawable.prop_recover, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		PlayService.getInstance().recover();
	}

}
