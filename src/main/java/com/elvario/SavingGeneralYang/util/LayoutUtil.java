/*
 * Uses an Android XML layout to position engine nodes. loadLayout inflates the layout into one
 * shared static view and measures it and lays it out at the exact window size. The bindNode
 * overloads then look up a view by id and move a node to one of that view's edges, corners or
 * centre, in engine coordinates. loadLayout must run before any bindNode call, and releaseView
 * drops the shared view afterwards.
 */
package com.elvario.SavingGeneralYang.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYSize;

public class LayoutUtil {
	/**
	 * Shared by every bindNode call; null before loadLayout and after releaseView.
	 */
	private static ViewGroup sView;

	public static void loadLayout(int id) {
		Context context = Director.getInstance().getContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		sView = (ViewGroup) inflater.inflate(id, null);
		WYSize size = Director.getInstance().getWindowSize();

		// Measure layout
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				(int) (size.width), View.MeasureSpec.EXACTLY);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
				(int) (size.height), View.MeasureSpec.EXACTLY);
		// Forcing EXACTLY to the window size gives every child real left, top, right and bottom
		// values before bindNode reads them.
		sView.measure(widthMeasureSpec, heightMeasureSpec);

		// Layout
		sView.layout(0, 0, (int) (size.width), (int) (size.height));
	}

	/**
	 * The int overloads take a native node handle and wrap it with Node.from before delegating.
	 */
	static void bindNode(int nodePtr, int viewId) {
		bindNode(Node.from(nodePtr), viewId);
	}

	static void bindNode(int nodePtr, int viewId, boolean isParent) {
		bindNode(Node.from(nodePtr), viewId, isParent);
	}

	static void bindNode(int nodePtr, int viewId, int gravity,
			boolean isRoot) {
		bindNode(Node.from(nodePtr), viewId, gravity, isRoot);
	}

	public static void bindNode(Node node, int viewId) {
		bindNode(node, viewId, Gravity.CENTER, false);
	}

	public static void bindNode(Node node, int viewId, boolean isParent) {
		bindNode(node, viewId, Gravity.CENTER, isParent);
	}

	public static void bindNode(Node node, int viewId, int gravity,
			boolean isParent) {
		View v = sView.findViewById(viewId);
		// An id not present in the layout leaves the node unmoved.
		if (v != null) {
			WYSize size = Director.getInstance().getWindowSize();
			int l = v.getLeft();
			int r = v.getRight();
			int top = v.getTop();
			int b = v.getBottom();

			// Unless isParent is set, the parents' left and top offsets are added up to give
			// window coordinates. A view at top 10 inside a parent at top 100 ends at 110. With
			// isParent, the values stay relative to the direct parent.
			if (!isParent) {
				ViewGroup p = (ViewGroup) v.getParent();
				while (p != null) {
					l += p.getLeft();
					r += p.getLeft();
					top += p.getTop();
					b += p.getTop();

					p = (ViewGroup) p.getParent();
				}
			}

			// Android y grows downward and the engine's y grows upward, hence height minus y.
			// Gravity values not listed leave the node where it is. Plain CENTER is
			// CENTER_HORIZONTAL | CENTER_VERTICAL, so the two-argument overloads centre the node.
			switch (gravity) {
			case Gravity.LEFT | Gravity.TOP:
				node.setPosition(l, size.height - top);
				break;
			case Gravity.LEFT | Gravity.CENTER_VERTICAL:
				// Vertical centre uses integer division. With window height 480, top 100 and
				// bottom 140, y is 480 - 120 = 360.
				node.setPosition(l, size.height - (top + b) / 2);
				break;
			case Gravity.LEFT | Gravity.BOTTOM:
				node.setPosition(l, size.height - b);
				break;
			case Gravity.RIGHT | Gravity.TOP:
				node.setPosition(r, size.height - top);
				break;
			case Gravity.RIGHT | Gravity.CENTER_VERTICAL:
				node.setPosition(r, size.height - (top + b) / 2);
				break;
			case Gravity.RIGHT | Gravity.BOTTOM:
				node.setPosition(r, size.height - b);
				break;
			case Gravity.TOP | Gravity.CENTER_HORIZONTAL:
				node.setPosition((l + r) / 2, size.height - top);
				break;
			case Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL:
				node.setPosition((l + r) / 2, size.height - b);
				break;
			case Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL:
				node.setPosition((l + r) / 2, size.height - (top + b) / 2);
				break;
			}
		}
	}

	public static void releaseView() {
		sView = null;
	}
}
