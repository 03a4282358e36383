/* Stand-in for the game engine (com.wiyun.engine): plain Java, no drawing, written from the game's calls. See README. */
package com.wiyun.engine.tmx;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.opengl.Texture2D;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A tile map read from a raw TMX (XML) resource: the map and tile sizes give its size, and its
 * object groups are kept. Its position is its lower left corner. The tiles are not drawn.
 */
public class TMXTileMap extends Node {
	private final int resId;
	private final float mapWidth, mapHeight;
	private final Map<String, TMXObjectGroup> groups = new HashMap<String, TMXObjectGroup>();

	TMXTileMap(int resId) {
		this.resId = resId;
		Element map;
		try (InputStream in = Director.getInstance().getContext().getResources().openRawResource(resId)) {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			map = doc.getDocumentElement();
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the TMX map 0x" + Integer.toHexString(resId), e);
		}
		mapWidth = number(map, "width") * number(map, "tilewidth");
		mapHeight = number(map, "height") * number(map, "tileheight");
		NodeList groupList = map.getElementsByTagName("objectgroup");
		for (int g = 0; g < groupList.getLength(); g++) {
			Element group = (Element) groupList.item(g);
			List<TMXObject> objects = new ArrayList<TMXObject>();
			NodeList objectList = group.getElementsByTagName("object");
			for (int o = 0; o < objectList.getLength(); o++) {
				Element object = (Element) objectList.item(o);
				Map<String, String> properties = new HashMap<String, String>();
				NodeList propertyList = object.getElementsByTagName("property");
				for (int p = 0; p < propertyList.getLength(); p++) {
					Element property = (Element) propertyList.item(p);
					properties.put(property.getAttribute("name"), property.getAttribute("value"));
				}
				objects.add(new TMXObject(number(object, "x"), number(object, "y"), properties));
			}
			groups.put(group.getAttribute("name"), new TMXObjectGroup(objects));
		}
		anchorX = 0;
		anchorY = 0;
	}

	@Override
	protected String describe() {
		return resourceName(resId);
	}

	private static float number(Element e, String attribute) {
		String v = e.getAttribute(attribute);
		return v.isEmpty() ? 0 : Float.parseFloat(v);
	}

	/**
	 * The textures argument is ignored in this stub, whereas the engine's own map uses these
	 * textures as the images of its tile sets.
	 */
	public static TMXTileMap make(int resId, Texture2D[] textures) {
		return new TMXTileMap(resId);
	}

	@Override
	public float getWidth() {
		return mapWidth;
	}

	@Override
	public float getHeight() {
		return mapHeight;
	}

	public TMXObjectGroup getObjectGroup(String name) {
		return groups.get(name);
	}

	public void translate(float dx, float dy) {
		setPosition(getPositionX() + dx, getPositionY() + dy);
	}
}
