/*
 * Keeps a list of listeners for each event type and, when that type is notified, calls each of
 * them in registration order with the notify arguments passed through.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Singleton that lets managers and screens talk through events.
 */
public class EventsManager {
	public enum EventType {
		UPDATE, HUD_SHOW_MESSAGE, HUD_HIDE_INVENTORY, GAME_MANAGER_SCENE_CHANGE, POPUP_SHOW, POPUP_HIDE
	}

	public interface IEvent {
		void fire(Object... objects);
	}

	private static EventsManager instance;

	private final ObjectMap<EventType, Array<IEvent>> events = new ObjectMap<EventType, Array<IEvent>>();

	public static EventsManager getInstance() {
		if (instance == null) {
			instance = new EventsManager();
		}

		return instance;
	}

	public void registerEvent(EventType type, IEvent event) {
		if (!events.containsKey(type)) {
			events.put(type, new Array<IEvent>());
		}
		// Duplicates are kept, so a listener added twice fires twice.
		events.get(type).add(event);
	}

	public void unregisterEvent(IEvent event) {
		for (Array<IEvent> listeners : events.values()) {
			// Compared by identity; one occurrence is removed under each type.
			listeners.removeValue(event, true);
		}
	}

	/**
	 * A type that has no listeners is ignored.
	 */
	public void notify(EventType type, Object... objects) {
		if (!events.containsKey(type)) {
			return;
		}
		// A copy, so a listener may unregister itself while it fires.
		for (IEvent event : events.get(type).toArray(IEvent.class)) {
			event.fire(objects);
		}
	}
}
