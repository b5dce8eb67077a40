/*
 * Builds a popup with two buttons. CONTINUE closes the popup through POPUP_HIDE, which GameScreen
 * answers by clearing its popup layer, and MAIN MENU leaves the game screen.
 */
package com.zennofen.quest.engine.screen.entities.popup;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import com.zennofen.quest.engine.screen.entities.PopUpObject;

/**
 * The in-game menu: a centred panel with CONTINUE and MAIN MENU.
 */
public class GameMenu extends PopUpObject {

    public GameMenu(OrderedMap args) {
        super(args);
        Skin skin = ResourcesManager.getInstance().getUISkin();

        this.setBackground(skin.getDrawable("detailed"));
        this.setSize(400, 300);
        // This replaces the full-screen bounds set by PopUpObject: the 400 x 300 panel is centred
        // on (400, 240), so its corner is at (200, 90) and it spans x 200 to 600 and y 90 to 390.
        this.setPosition(400 - this.getWidth() / 2, 240 - this.getHeight() / 2);

        TextButton continueButton = new TextButton("CONTINUE", skin);
        continueButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                EventsManager.getInstance().notify(EventsManager.EventType.POPUP_HIDE);
            }
        });
        // row() ends the first row, so MAIN MENU sits below CONTINUE.
        add(continueButton).size(200, 60).pad(10).row();

        TextButton mainMenuButton = new TextButton("MAIN MENU", skin);
        mainMenuButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Quest.getInstance().setScreen(new MainMenuScreen());
            }
        });
        add(mainMenuButton).size(200, 60).pad(10);
    }
}
