package com.zennofen.quest.engine.screen.entities.hud;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * A HUD button that leads to a scene. A null scene id hides it.
 */
public class Navigation extends Button {

    public enum Type {
        LEFT, RIGHT, BACK
    }

    private Integer sceneId;

    public Navigation(Skin skin, String styleName) {
        super(skin, styleName);
    }

    public Integer getSceneId() {
        return sceneId;
    }

    public void setSceneId(Integer sceneId) {
        this.sceneId = sceneId;
        setVisible(sceneId != null);
    }
}
