/*
 * Pickup prop drawn with prop_add_att; geted plays the base pickup sequence and sound, then calls
 * PlayService.buff_add_att.
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.R;
import com.elvario.SavingGeneralYang.service.PlayService;

public class Add_att extends Prop {

	public Add_att(float x, float y) {
		super(R.drawable.prop_add_att, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		PlayService.getInstance().buff_add_att();
	}
}
