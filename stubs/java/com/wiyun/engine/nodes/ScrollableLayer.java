/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYSize;

/**
 * A layer whose scrollable children can be dragged. The box around those children, with the
 * margins around it, is the scroll extent; at offset 0 its top left corner sits at the layer's top
 * left corner. Touches on it are taken only inside its own rectangle, and its children are touched
 * only there too.
 */
public class ScrollableLayer extends Layer {
	private final Node content = new Node();
	private volatile IScrollableLayerCallback callback;
	private volatile boolean horizontal = true, vertical = true;
	private volatile float offsetX, offsetY, top, bottom, left, right;
	private float lastX, lastY;

	public interface IScrollableLayerCallback {
		void onEndFling(int layerPointer);

		void onScrollOffsetChanged(int layerPointer);

		void onScrollableChildNotVisible(int layerPointer, int childIndex);

		void onStartFling(int layerPointer);
	}

	ScrollableLayer() {
		content.relativeAnchor = false;
		addChild(content);
		setTouchEnabled(true);
	}

	/**
	 * The colour is ignored in this stub; WiEngine fills the layer with it.
	 */
	public static ScrollableLayer make_3(WYColor4B color) {
		return new ScrollableLayer();
	}

	public static ScrollableLayer from(int pointer) {
		Node n = Node.from(pointer);
		return n instanceof ScrollableLayer ? (ScrollableLayer) n : null;
	}

	public void addScrollableChild(Node child) {
		content.addChild(child);
		layout();
	}

	public void setCallback(IScrollableLayerCallback callback) {
		this.callback = callback;
	}

	public void setHorizontal(boolean b) {
		horizontal = b;
	}

	public void setVertical(boolean b) {
		vertical = b;
	}

	public void setRelativeAnchorPoint(boolean b) {
		relativeAnchor = b;
	}

	public void setTopMargin(float m) {
		top = m;
		layout();
	}

	public void setBottomMargin(float m) {
		bottom = m;
		layout();
	}

	public void setLeftMargin(float m) {
		left = m;
		layout();
	}

	public void setRightMargin(float m) {
		right = m;
		layout();
	}

	public float getOffsetX() {
		return offsetX;
	}

	public void setOffsetX(float x) {
		offsetX = x;
		layout();
	}

	public WYSize getScrollExtent() {
		float[] b = bounds();
		return WYSize.make(b[2] - b[0] + left + right, b[3] - b[1] + top + bottom);
	}

	@Override
	public void setContentSize(float w, float h) {
		super.setContentSize(w, h);
		layout();
	}

	/** minX, minY, maxX, maxY of the scrollable children in the content's space. */
	private float[] bounds() {
		float minX = 0, minY = 0, maxX = 0, maxY = 0;
		boolean any = false;
		for (Node n : content.children) {
			float[] t = n.localTransform();
			float x0 = Math.min(t[2], t[2] + t[0] * n.getWidth()), x1 = Math.max(t[2], t[2] + t[0] * n.getWidth());
			float y0 = Math.min(t[3], t[3] + t[1] * n.getHeight()), y1 = Math.max(t[3], t[3] + t[1] * n.getHeight());
			minX = any ? Math.min(minX, x0) : x0;
			maxX = any ? Math.max(maxX, x1) : x1;
			minY = any ? Math.min(minY, y0) : y0;
			maxY = any ? Math.max(maxY, y1) : y1;
			any = true;
		}
		return new float[] { minX, minY, maxX, maxY };
	}

	private void layout() {
		float[] b = bounds();
		WYSize extent = WYSize.make(b[2] - b[0] + left + right, b[3] - b[1] + top + bottom);
		offsetX = Math.max(0, Math.min(offsetX, extent.width - getWidth()));
		offsetY = Math.max(0, Math.min(offsetY, extent.height - getHeight()));
		content.setPosition(left - b[0] - offsetX, getHeight() - top - b[3] + offsetY);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event) {
		startDrag(event.getX(), event.getY());
		return true;
	}

	void startDrag(float x, float y) {
		lastX = x;
		lastY = y;
	}

	@Override
	public boolean wyTouchesMoved(MotionEvent event) {
		float dx = event.getX() - lastX, dy = event.getY() - lastY;
		lastX = event.getX();
		lastY = event.getY();
		float oldX = offsetX, oldY = offsetY;
		if (horizontal) offsetX -= dx;
		if (vertical) offsetY -= dy;
		layout();
		IScrollableLayerCallback c = callback;
		if (c != null && (oldX != offsetX || oldY != offsetY)) c.onScrollOffsetChanged(pointer());
		return true;
	}

	/**
	 * Nothing is flung on release in this stub, so onStartFling and onEndFling are never called;
	 * WiEngine's layer flings.
	 */
	@Override
	public boolean wyTouchesEnded(MotionEvent event) {
		return true;
	}
}
