/*
 * Queues or releases one mission's textures, sounds and music in the AssetManager held by
 * ResourcesManager, taking the path lists under three keys of the map it was built with. load and
 * unload walk the same three keys in the same order through queue. load only queues, so the assets
 * arrive as that AssetManager is updated.
 */
package com.zennofen.quest.engine;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.managers.ResourcesManager;

/**
 * One set of assets, read from {"textures": [...], "sounds": [...], "music": [...]}.
 */
public class Resources {
	private final OrderedMap<String, Object> data;

	public Resources(OrderedMap<String, Object> data) {
		this.data = data;
	}

	public void load() {
		queue("textures", Texture.class, true);
		queue("sounds", Sound.class, true);
		queue("music", Music.class, true);
	}

	public void unload() {
		queue("textures", Texture.class, false);
		queue("sounds", Sound.class, false);
		queue("music", Music.class, false);
	}

	/**
	 * True once the shared AssetManager has finished everything it was given, the UI skin included.
	 */
	public boolean isFullyLoaded() {
		return ResourcesManager.getInstance().getAssetManager().isFinished();
	}

	private void queue(String key, Class<?> type, boolean load) {
		AssetManager assetManager = ResourcesManager.getInstance().getAssetManager();
		// A null map or a missing key queues nothing, so a mission may list only some kinds of
		// asset.
		if (data == null || data.get(key) == null) {
			return;
		}
		for (Object path : (Array<Object>) data.get(key)) {
			if (load) {
				assetManager.load((String) path, type);
			} else {
				assetManager.unload((String) path);
			}
		}
	}
}
