/*
 * Builds a bag button and a hidden bag panel; a click toggles the panel, and hideBag closes it
 * from outside. The button's click listener reads the bag field at click time, so it works even
 * though the panel is made after it.
 */
package com.zennofen.quest.engine.screen.entities.hud;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennofen.quest.engine.Configuration;

/**
 * The bag button at the bottom left, which opens and closes the bag beside it.
 */
public class Inventory extends Group {

    private Image bag;

    public Inventory(Skin skin) {
        Button bagButton = new Button(skin, "bag");
        bagButton.setPosition(20, 20);
        bagButton.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                bag.setVisible(!bag.isVisible());
            }
        });

        // One row of six cells to the right of the button.
        bag = new Image(skin.getDrawable("bagPanel"));
        // The width holds six cells, each with its padding, plus one padding at the end; the
        // height is one cell with padding above and below.
        bag.setBounds(bagButton.getRight() + 10, 20,
                6 * (Configuration.INVENTORY_CELL_SIDE_SIZE + Configuration.INVENTORY_CELL_PADDING) + Configuration.INVENTORY_CELL_PADDING,
                Configuration.INVENTORY_CELL_SIDE_SIZE + 2 * Configuration.INVENTORY_CELL_PADDING);
        bag.setVisible(false);

        addActor(bag);
        addActor(bagButton);
    }

    public void hideBag() {
        bag.setVisible(false);
    }
}
