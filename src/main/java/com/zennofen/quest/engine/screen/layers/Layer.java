package com.zennofen.quest.engine.screen.layers;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One layer of a screen.
 */
public class Layer extends Group {
}
