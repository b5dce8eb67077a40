/*
 * Builds a popup from an argument map in one of two forms. With a zoom texture name, it shows that
 * texture as a full image with an optional caption, and a click on the image posts POPUP_HIDE.
 * Without one, it is a 400x300 panel with a background, an optional caption, an optional preview
 * texture and a close button that posts the same event. Textures are fetched from the resource
 * manager in update, not in the constructor, and each image is created only on the first update
 * that finds it missing.
 */
package com.zennofen.quest.engine.screen.entities.popup;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.entities.PopUpObject;

public class Detailed extends PopUpObject {

    Image imgZoom;
    private Image preview;
    private String textureZoom;
    private Label description;
    private String textureName;
    private Button close;
    public Detailed(OrderedMap args) {
        super(args);

        if(args.containsKey("zoom")){
            textureZoom = (String) args.get("zoom");

            if(args.containsKey("description")){
                description = new Label((String) args.get("description"), ResourcesManager.getInstance().getUISkin());
                // The caption is only held here; update adds it after the zoom image so it draws
                // above that image.
                description.setBounds(10, 10, getWidth() - 20, getHeight());

                description.setWrap(true);
                // label alignment: bottom, line alignment: left
                description.setAlignment(Align.bottom, Align.left);

                description.setZIndex(100);
                // Lets a touch on the text reach the zoom image below, which closes the popup.
                description.setTouchable(Touchable.disabled);
            }

        }
        else {
            this.setBackground(ResourcesManager.getInstance().getUISkin().getDrawable("detailed"));
            this.setSize(400, 300);
            // Centres the panel on the point (400, 240): a 400x300 panel lands at x 200, y 90.
            this.setPosition(400 - this.getWidth() / 2, 240 - this.getHeight() / 2);

            if(args.containsKey("description")){
                description = new Label((String)args.get("description"), ResourcesManager.getInstance().getUISkin());
                description.setBounds(10, 10, this.getWidth() - 20, this.getHeight());

                description.setWrap(true);
                // label alignment: bottom, line alignment: left
                description.setAlignment(Align.bottom, Align.left);

                this.addActor(description);
            }

            if(args.containsKey("texture")){
                textureName = (String) args.get("texture");
            }

            close = new Button(ResourcesManager.getInstance().getUISkin(), "close");
            close.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    EventsManager.getInstance().notify(EventsManager.EventType.POPUP_HIDE);
                }
            });
            // The button's centre sits on the panel's top-right corner, so the button hangs half
            // outside the panel.
            close.setPosition(this.getWidth() - close.getWidth() / 2, this.getHeight() - close.getHeight()/2);
            this.addActor(close);
        }

    }

    public void update() {
        // The null checks make each branch run once. textureName is set only when there is no zoom
        // texture, so at most one branch ever applies to a given popup.
        if (textureZoom != null && imgZoom == null) {
            imgZoom = new Image(ResourcesManager.getInstance().get(textureZoom, Texture.class));
            imgZoom.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    EventsManager.getInstance().notify(EventsManager.EventType.POPUP_HIDE);
                }
            });

            imgZoom.setPosition(0, 0);
            this.addActor(imgZoom);
            if (description != null) {
                this.addActor(description);
            }

        } else if(textureName != null && preview == null) {

            preview = new Image(ResourcesManager.getInstance().get(textureName, Texture.class));
            // Lifts the preview by half the caption's preferred height to leave room for the text
            // below it; in a 400x300 panel, a 200x100 preview with a 40-high caption lands at x
            // 100, y 120.
            float descriptionHeight = description != null ? description.getPrefHeight() : 0;
            preview.setPosition(this.getWidth() / 2 - preview.getWidth() / 2, this.getHeight() / 2 - preview.getHeight() / 2 + descriptionHeight/2);


            this.addActor(preview);

        }
    }


}
