package com.zennofen.quest.engine.logic;

import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.screen.entities.SceneObject;

/**
 * One step of a scene object's logic, with the attributes the mission gives it. A click on the
 * object executes its nodes in order until one returns false.
 */
public abstract class Node {
	private OrderedMap<String, Object> attributes;

	public OrderedMap<String, Object> getAttributes() {
		return attributes;
	}

	public void setAttributes(OrderedMap<String, Object> attributes) {
		this.attributes = attributes;
	}

	public abstract Boolean execute(SceneObject node);
}
