/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.types;

import java.util.ArrayList;
import java.util.List;

public class WYPointList {
	private final List<WYPoint> points = new ArrayList<WYPoint>();

	public WYPointList() {
	}

	public void addPoint(float x, float y) {
		points.add(new WYPoint(x, y));
	}

	public WYPoint getPointAt(int index) {
		return points.get(index);
	}
}
