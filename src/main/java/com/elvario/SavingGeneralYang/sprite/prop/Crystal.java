/*
 * Pickup prop drawn with prop_crystal; geted plays the base pickup sequence, then adds 10 to
 * Global.crosscrystal.
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;

public class Crystal extends Prop {

	public Crystal(float x, float y) {
		super(R.drawable.prop_crystal, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		Global.crosscrystal += 10;
	}
}
