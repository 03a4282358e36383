/*
 * Defines a single move() step for objects that can be moved; each implementer decides what a step
 * does.
 */
package com.elvario.SavingGeneralYang.service;

public interface MoveAbel {
	
	public abstract void move();
}
