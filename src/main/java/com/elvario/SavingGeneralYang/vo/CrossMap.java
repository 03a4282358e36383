package com.elvario.SavingGeneralYang.vo;

/**
 * 地图上的一个关卡标记: its position on the level map and its level number.
 */
public class CrossMap {
	
	private float x;
	private float y;
	private int crossId;

	/**
	 * A plain value: the fields are set only here and never change afterwards.
	 */
	public CrossMap(float x, float y, int crossId) {
		super();
		this.x = x;
		this.y = y;
		this.crossId = crossId;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public int getCrossId() {
		return crossId;
	}

}
