/*
 * A libGDX Game kept as a single shared instance; it bridges the engine to the platform activity
 * and owns the game preferences. create opens the preferences, seeds missing volume defaults from
 * config.json, starts loading the configured resources and shows a LoadingScreen. An UPDATE
 * listener then polls the load each frame and switches to AdScreen once it completes. render
 * drives that polling by firing UPDATE and advancing ResourcesManager before the active screen
 * draws.
 */
package com.zennofen.quest.engine;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.AdScreen;
import com.zennofen.quest.engine.screen.LoadingScreen;

public class Quest extends Game {
	/**
	 * Created lazily by the first getInstance call.
	 */
	private static Quest instance;
	
	private Preferences gamePreferences;
	public IActivity activity;
	
	/**
	 * A null activity leaves the field null.
	 */
	private Quest(IActivity activity) {
		if (activity != null) {
			this.activity = activity;
		}
	}

	public static Quest getInstance() {
		return getInstance(null);
	}
	
	/**
	 * Only the first call's activity reaches the constructor; later arguments are ignored, so
	 * setActivity is the way to replace it.
	 */
	public static Quest getInstance(IActivity activity) {
		if (instance == null) {
			instance = new Quest(activity);
		}
		
		return instance;
	}
	
	public IActivity getActivity() {
		return activity;
	}
	
	public void setActivity(IActivity activity) {
		this.activity = activity;
	}
	
	public Preferences getGamePreferences() {
		return gamePreferences;
	}
	
	@Override
	public void create() {
		Gdx.input.setCatchBackKey(true);
		
		gamePreferences = Gdx.app.getPreferences(Configuration.GAME_PREFERENCES);
		
		// The casts assume the parsed JSON is an OrderedMap holding Float volumes and a
		// "resources" map.
		final OrderedMap<String, Object> jsonData = (OrderedMap) ResourcesManager.readJson(Gdx.files.internal("config.json"));
		
		// Defaults are written only when the key is absent, so a volume the player has changed
		// survives restarts.
		if (!gamePreferences.contains("musicVolume")) {
			gamePreferences.putFloat("musicVolume", (Float) jsonData.get("musicVolume"));
		}
		
		if (!gamePreferences.contains("soundVolume")) {
			gamePreferences.putFloat("soundVolume", (Float) jsonData.get("soundVolume"));
		}
		
		// Persists any defaults just written.
		getInstance().getGamePreferences().flush();
		
		// Loading is only started here; ResourcesManager.update in render advances it frame by
		// frame.
		final Resources resources = ResourcesManager.getInstance().loadResources(null, (OrderedMap) jsonData.get("resources"));
		resources.load();
		
		// switch to the ad screen once all resources are loaded
		EventsManager.getInstance().registerEvent(EventsManager.EventType.UPDATE, new EventsManager.IEvent() {
			@Override
			public void fire(Object... objects) {
				// Checked every frame. The listener unregisters itself so AdScreen is set only
				// once.
				if (resources.isFullyLoaded()) {
					EventsManager.getInstance().unregisterEvent(this);
					
					// Linear filtering smooths the default font's texture when it is scaled.
					ResourcesManager.getInstance().getUISkin().getFont("default").getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
					
					Quest.getInstance().setScreen(new AdScreen());
				}
			}
		});
				
		setScreen(new LoadingScreen());
	}
	
	@Override
	public void setScreen(Screen screen) {		
		super.setScreen(screen);
		// Asks the JVM to collect garbage after each switch; it is only a hint.
		System.gc();
	}

	@Override
	public void render() {
		// UPDATE listeners run before resources advance and before the current screen renders.
		EventsManager.getInstance().notify(EventsManager.EventType.UPDATE);
		ResourcesManager.getInstance().update();
		
		super.render();
	}
}
