/*
 * Dims the whole screen with a translucent black layer and can also cover it with an invisible
 * full-screen actor. The percentLighting argument is how much light remains, and its complement
 * becomes the layer's alpha.
 */
package com.zennofen.quest.objects;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.OrderedMap;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.Resources;
import com.zennofen.quest.engine.screen.entities.SceneObject;

public class LightOff_onAllScreen extends SceneObject {


    float percentLighting;
    @Override
    public void update() {

    }

    public LightOff_onAllScreen(OrderedMap<String, Object> args, Resources resources) {

        // The argument is a numeric string; "30" gives an alpha of (100 - 30) / 100 = 0.7. A
        // missing or non-numeric value throws here.
        percentLighting = (100 - Float.valueOf((String) args.get("percentLighting"))) / 100;
        if(args.get("isTouchDisabled") != null && (Boolean)args.get("isTouchDisabled") == true)
        {
            this.addActor(this.getRectangle());
        }
    }

    public Actor getRectangle(){
        Actor touchBlocker = new Actor();
        // Spans the full configured screen, so touches anywhere land on this actor.
        touchBlocker.setBounds(0, 0, Configuration.SCREEN_WIDTH, Configuration.SCREEN_HEIGHT);
        touchBlocker.addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
               return false;
            }
        });

        return touchBlocker;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The batch holds the scene's sprites; it is ended first so they are drawn under the overlay.
        batch.end();

        // Blending must be on for the alpha to darken the scene rather than paint it solid black.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        // The renderer is created and disposed within each draw call, so none outlives the frame.
        ShapeRenderer shapeRenderer = new ShapeRenderer();
        shapeRenderer.setColor(0, 0, 0, percentLighting);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.rect(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        shapeRenderer.end();
        shapeRenderer.dispose();
        // Restarting the batch lets the actors drawn after this one use it.
        batch.begin();
    }
}
