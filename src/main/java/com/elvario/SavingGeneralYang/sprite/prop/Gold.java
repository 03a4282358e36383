/*
 * Pickup prop drawn with prop_gold; geted plays the base pickup sequence, then adds 10 to
 * Global.crossGlod.
 */
package com.elvario.SavingGeneralYang.sprite.prop;

import com.elvario.SavingGeneralYang.Global.Global;
import com.elvario.SavingGeneralYang.R;

public class Gold extends Prop {

	public Gold(float x, float y) {
		super(R.drawable.prop_gold, x, y);
	}

	@Override
	public void geted() {
		super.geted();
		Global.crossGlod += 10;
	}

}
