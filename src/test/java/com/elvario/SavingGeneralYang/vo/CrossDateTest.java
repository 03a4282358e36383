package com.elvario.SavingGeneralYang.vo;

import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

public class CrossDateTest {

	/**
	 * Only the enemies of a level's set have their textures loaded before play, so every enemy the
	 * level sends must be one of them.
	 */
	@Test
	public void everyEnemyALevelSendsIsInItsSet() {
		// Covers levels 0 to 40 inclusive.
		for (int cross = 0; cross <= 40; cross++) {
			List<Integer> set = CrossDate.getCrossDatesSet(cross);
			for (CrossDate crossDate : CrossDate.getCrossDatesByCrossId(cross)) {
				assertTrue("level " + cross + " sends enemy " + crossDate.getDogfaceId(),
						set.contains(crossDate.getDogfaceId()));
			}
		}
	}

	/**
	 * Play time grows in steps of half a second from 0.5, and an enemy comes when the time equals
	 * its own; a level is won only once all its enemies have come.
	 */
	@Test
	public void everyEnemyComesOnAHalfSecondStep() {
		for (int cross = 0; cross <= 40; cross++) {
			for (CrossDate crossDate : CrossDate.getCrossDatesByCrossId(cross)) {
				float time = crossDate.getComeTime();
				// Passes only for positive multiples of 0.5: 2.5 * 2 = 5 passes, while 2.3 * 2 =
				// 4.6 does not round to itself and fails.
				assertTrue("level " + cross + " time " + time, time > 0 && time * 2 == Math.round(time * 2));
			}
		}
	}
}
