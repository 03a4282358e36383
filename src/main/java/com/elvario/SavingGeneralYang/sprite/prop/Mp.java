/*
 * Pickup prop drawn with prop_mp; geted plays the base pickup sequence, then passes 5 to
 * PlayService.changeMp.
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;

public class Mp extends Prop {

	public Mp(float x, float y) {
		super(R.drawable.prop_mp, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		PlayService.getInstance().changeMp(5);
	}

}
