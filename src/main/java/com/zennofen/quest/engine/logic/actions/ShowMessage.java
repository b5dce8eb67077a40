/*
 * An action node that raises HUD_SHOW_MESSAGE with its message attribute and a hide-on-touch flag,
 * then plays the message sound. It always returns true.
 */
package com.zennofen.quest.engine.logic.actions;

import com.zennofen.quest.engine.logic.Node;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.screen.entities.SceneObject;

public class ShowMessage extends Node {

	@Override
	public Boolean execute(SceneObject node) {
		// The hideOnTouch value is passed as stored; when the attribute is absent, false is sent.
		if (getAttributes().containsKey("hideOnTouch")) {
			EventsManager.getInstance().notify(EventsManager.EventType.HUD_SHOW_MESSAGE, getAttributes().get("message"), getAttributes().get("hideOnTouch"));
		} else {
			EventsManager.getInstance().notify(EventsManager.EventType.HUD_SHOW_MESSAGE, getAttributes().get("message"), false);
		}
		
		// play sound effect
		AudioManager.getInstance().playSound("sfx/message.mp3");
		
		return true;
	}
	
}
