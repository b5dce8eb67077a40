package com.zennofen.quest.engine.screen.entities;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * An object of a scene, built from the mission with the constructor (OrderedMap, Resources).
 */
public abstract class SceneObject extends Group {

    public abstract void update();
}
