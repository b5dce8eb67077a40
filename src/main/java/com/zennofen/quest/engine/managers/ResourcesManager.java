package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.SkinLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.Resources;

/**
 * Singleton that owns the AssetManager. The UI skin is queued when it is created.
 */
public class ResourcesManager {
	private static ResourcesManager instance;

	private final AssetManager assetManager = new AssetManager();

	private ResourcesManager() {
		assetManager.load(Configuration.UI_SKIN, Skin.class, new SkinLoader.SkinParameter(Configuration.UI_ATLAS));
	}

	public static ResourcesManager getInstance() {
		if (instance == null) {
			instance = new ResourcesManager();
		}

		return instance;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	/**
	 * Unloads the previous resources, if any, and returns the resources described by data.
	 */
	public Resources loadResources(Resources previous, OrderedMap<String, Object> data) {
		if (previous != null) {
			previous.unload();
		}

		return new Resources(data);
	}

	public boolean update() {
		return assetManager.update();
	}

	public Skin getUISkin() {
		return assetManager.get(Configuration.UI_SKIN, Skin.class);
	}

	public <T> T get(String name, Class<T> type) {
		return assetManager.get(name, type);
	}

	/**
	 * Reads a JSON file: objects as OrderedMap, arrays as Array, numbers as Float, booleans as
	 * Boolean and strings as String.
	 */
	public static Object readJson(FileHandle file) {
		return toObject(new JsonReader().parse(file));
	}

	private static Object toObject(JsonValue value) {
		if (value.isObject()) {
			OrderedMap<String, Object> map = new OrderedMap<String, Object>();
			for (JsonValue child = value.child; child != null; child = child.next) {
				map.put(child.name, toObject(child));
			}
			return map;
		}
		if (value.isArray()) {
			Array<Object> array = new Array<Object>();
			for (JsonValue child = value.child; child != null; child = child.next) {
				array.add(toObject(child));
			}
			return array;
		}
		if (value.isNumber()) {
			return value.asFloat();
		}
		if (value.isBoolean()) {
			return value.asBoolean();
		}

		return value.asString();
	}
}
