/*
 * Drives a mission. loadLevel reads its JSON, queues its resources and shows the loading screen; a
 * listener on UPDATE then swaps in a new GameScreen once every asset has loaded and opens the
 * saved scene. showScene rebuilds the scene layer from the scene's map, saves the scene index
 * under the mission's path and points the three navigation buttons at the scene ids the map gives.
 * Scene changes arrive as GAME_MANAGER_SCENE_CHANGE events, whose listener is registered once,
 * when the singleton is made.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.Resources;
import com.zennofen.quest.engine.logic.Node;
import com.zennofen.quest.engine.screen.GameScreen;
import com.zennofen.quest.engine.screen.LoadingScreen;
import com.zennofen.quest.engine.screen.entities.SceneObject;
import com.zennofen.quest.engine.screen.entities.hud.Navigation;

/**
 * Singleton that loads a mission, shows its scenes and keeps the scene reached as progress, saved
 * in the game preferences under the mission's path.
 */
public class GameManager {
	private static GameManager instance;

	private FileHandle mission;
	private Array<Object> scenes;
	private Resources resources;
	private GameScreen gameScreen;

	private GameManager() {
		EventsManager.getInstance().registerEvent(EventsManager.EventType.GAME_MANAGER_SCENE_CHANGE, new EventsManager.IEvent() {
			@Override
			public void fire(Object... args) {
				// A null id is ignored, leaving the current scene as it is.
				if (args[0] != null) {
					showScene((Integer) args[0]);
				}
			}
		});
	}

	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}

		return instance;
	}

	/**
	 * Loads the mission behind the loading screen, then opens it at the saved scene. A new game
	 * removes the saved scene first.
	 */
	public void loadLevel(FileHandle mission, boolean newGame) {
		if (newGame) {
			preferences().remove(mission.path());
			preferences().flush();
		}
		this.mission = mission;

		OrderedMap<String, Object> data = (OrderedMap) ResourcesManager.readJson(mission);
		scenes = (Array<Object>) data.get("scenes");
		// The resources of the mission loaded before, if any, are unloaded first.
		resources = ResourcesManager.getInstance().loadResources(resources, (OrderedMap) data.get("resources"));
		resources.load();

		EventsManager.getInstance().registerEvent(EventsManager.EventType.UPDATE, new EventsManager.IEvent() {
			@Override
			public void fire(Object... objects) {
				if (resources.isFullyLoaded()) {
					// It removes itself on the first frame after loading finishes, so the screen
					// is built only once; notify iterates a copy, which lets this removal run
					// inside fire.
					EventsManager.getInstance().unregisterEvent(this);

					gameScreen = new GameScreen();
					Quest.getInstance().setScreen(gameScreen);
					// With no saved scene, as after a new game, this opens scene 0.
					showScene(preferences().getInteger(GameManager.this.mission.path(), 0));
				}
			}
		});

		Quest.getInstance().setScreen(new LoadingScreen());
	}

	private void showScene(int sceneId) {
		// sceneId is an index into the mission's scenes array.
		OrderedMap<String, Object> scene = (OrderedMap) scenes.get(sceneId);
		buildScene(scene);

		preferences().putInteger(mission.path(), sceneId);
		preferences().flush();

		gameScreen.hudLayer.updateNavigationButton(Navigation.Type.LEFT, sceneId(scene, "left"));
		gameScreen.hudLayer.updateNavigationButton(Navigation.Type.RIGHT, sceneId(scene, "right"));
		gameScreen.hudLayer.updateNavigationButton(Navigation.Type.BACK, sceneId(scene, "back"));

		EventsManager.getInstance().notify(EventsManager.EventType.HUD_HIDE_INVENTORY);
	}

	private Integer sceneId(OrderedMap<String, Object> scene, String key) {
		// JSON numbers arrive from readJson as Float, so "right": 1 reads as 1.0f and becomes 1; a
		// missing key gives null.
		return scene.get(key) == null ? null : ((Float) scene.get(key)).intValue();
	}

	/**
	 * Builds the scene anew: its background, then its objects; a click on an object executes its
	 * logic nodes in order until one returns false.
	 */
	private void buildScene(OrderedMap<String, Object> scene) {
		// Clearing first leaves the background as child 0, with the objects above it in mission
		// order.
		gameScreen.sceneLayer.clearChildren();
		gameScreen.sceneLayer.addActor(new Image(ResourcesManager.getInstance().get((String) scene.get("background"), Texture.class)));

		Array<Object> objects = (Array<Object>) scene.get("objects");
		for (int i = 0; objects != null && i < objects.size; i++) {
			OrderedMap<String, Object> args = (OrderedMap) objects.get(i);
			try {
				// The class named in the mission needs a public (OrderedMap, Resources)
				// constructor.
				final SceneObject object = (SceneObject) Class.forName((String) args.get("class"))
						.getConstructor(OrderedMap.class, Resources.class).newInstance(args, resources);
				object.update();

				final Array<Node> nodes = new Array<Node>();
				Array<Object> logic = (Array<Object>) args.get("logic");
				for (int j = 0; logic != null && j < logic.size; j++) {
					OrderedMap<String, Object> attributes = (OrderedMap) logic.get(j);
					// Each node class needs a public no-argument constructor; its attributes are
					// set after it is made.
					Node node = (Node) Class.forName((String) attributes.get("class")).newInstance();
					node.setAttributes(attributes);
					nodes.add(node);
				}
				object.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						for (Node node : nodes) {
							// A false return stops the remaining nodes for this click only.
							if (!node.execute(object)) {
								break;
							}
						}
					}
				});

				gameScreen.sceneLayer.addActor(object);
			} catch (ReflectiveOperationException e) {
				// Any reflection failure, such as an unknown class name, stops the build, with the
				// class name in the message.
				throw new GdxRuntimeException("Cannot build scene object " + args.get("class"), e);
			}
		}
	}

	private Preferences preferences() {
		return Quest.getInstance().getGamePreferences();
	}
}
