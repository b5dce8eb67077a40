package com.zennofen.quest.engine.logic.actions;

import com.zennofen.quest.engine.logic.Node;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.screen.entities.SceneObject;
import com.zennofen.quest.engine.screen.entities.popup.Detailed;

/**
 * Shows a Detailed popup built from the node's attributes. It always returns true.
 */
public class ShowDetailed extends Node {

	@Override
	public Boolean execute(SceneObject node) {
		EventsManager.getInstance().notify(EventsManager.EventType.POPUP_SHOW, new Detailed(getAttributes()));

		return true;
	}
}
