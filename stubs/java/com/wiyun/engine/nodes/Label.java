/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.nodes;

/** Text; its size is estimated from the font size, wrapping at the given width. */
public class Label extends Node {
	private volatile String text;
	private final float fontSize, lineWidth;

	Label(String text, float fontSize, float lineWidth) {
		this.fontSize = fontSize;
		this.lineWidth = lineWidth;
		setText(text);
	}

	public static Label make(String text, float fontSize, int style, String fontName, float width) {
		// Ignores style and fontName, which WiEngine uses to draw the text.
		return new Label(text, fontSize, width);
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		float widest = 0;
		int lines = 0;
		for (String line : this.text.split("\n", -1)) {
			float w = 0;
			for (int i = 0; i < line.length(); i++) w += line.charAt(i) < 128 ? fontSize * 0.55f : fontSize;
			int wrapped = lineWidth > 0 && w > lineWidth ? (int) Math.ceil(w / lineWidth) : 1;
			lines += wrapped;
			widest = Math.max(widest, wrapped > 1 ? lineWidth : w);
		}
		width = widest;
		height = lines * fontSize * 1.2f;
	}

	@Override
	protected String describe() {
		return "\"" + text.replace("\n", "\\n") + "\"";
	}
}
