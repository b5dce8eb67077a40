package com.zennofen.quest.engine.screen.entities;

import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Configuration;

/**
 * A popup shown by the game screen over the scene and the HUD. It starts with the whole screen.
 */
public abstract class PopUpObject extends Table {

    public PopUpObject(OrderedMap args) {
        setBounds(0, 0, Configuration.SCREEN_WIDTH, Configuration.SCREEN_HEIGHT);
    }

    /**
     * Called once the popup is shown.
     */
    public void update() {
    }
}
