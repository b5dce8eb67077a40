/*
 * A logic node that, when executed, adds a new actor holding a texture image centred on the screen
 * to the parent of the given scene object, then reports success. The image and texture are fields
 * of the node, so every actor it creates shares them, and the image is built only once.
 */
package com.zennofen.quest.objects;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Resources;
import com.zennofen.quest.engine.logic.Node;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.entities.SceneObject;

public class ShowOnAllScreen extends Node {

    Image img;
    @Override
    public Boolean execute(SceneObject context) {
        context.getParent().addActor(new ObjectOnAllScreen(this.getAttributes(), null));

        return true;
    }

    Texture texture;

    class ObjectOnAllScreen extends SceneObject {
        @Override
        public void update() {

            if(img == null)
            {
                img = new Image(texture);
            }
        }

        public ObjectOnAllScreen(OrderedMap<String, Object> args, Resources resources)
        {
            // The texture name comes from the node's "texture" attribute.
            texture = ResourcesManager.getInstance().get((String) args.get("texture"), Texture.class);
            if(img == null)
            {
                img = new Image(texture);
            }
            // Puts the image's centre on the screen's centre. A 200x100 texture lands at x 300, y
            // 190.
            img.setPosition(400 - texture.getWidth()/2,240 - texture.getHeight()/2);
            addActor(img);

        }
    }
}
