/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

/** Holds several layers and shows one of them at a time. */
public class MultiplexLayer extends Layer {
	private final Layer[] layers;
	private volatile Layer current;

	MultiplexLayer(Layer[] layers) {
		this.layers = layers;
		if (layers.length > 0) switchTo(0);
	}

	public static MultiplexLayer make(Layer... layers) {
		return new MultiplexLayer(layers);
	}

	public void switchTo(int index) {
		if (index < 0 || index >= layers.length) return;
		Layer old = current;
		if (old != null && old.parent == this) removeChild(old);
		current = layers[index];
		addChild(current);
	}
}
