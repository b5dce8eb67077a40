/*
 * Gives each screen a stage over a fixed world size, a clear-act-draw frame and a back action.
 * show makes the stage the input processor, so a subclass that overrides show calls super.show
 * first, as GameScreen does.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.zennofen.quest.engine.Configuration;

/**
 * A screen that is a stage over the SCREEN_WIDTH x SCREEN_HEIGHT world. The back key, and Escape
 * on the desktop, call onBackPressed.
 */
public abstract class BaseScreen extends Stage implements Screen {

	public BaseScreen() {
		super(new StretchViewport(Configuration.SCREEN_WIDTH, Configuration.SCREEN_HEIGHT));
	}

	@Override
	public void show() {
		Gdx.input.setInputProcessor(this);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		act(delta);
		draw();
	}

	@Override
	public void resize(int width, int height) {
		// Centring the camera keeps world point (0, 0) at the bottom left after a resize.
		getViewport().update(width, height, true);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public boolean keyDown(int keyCode) {
		if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.ESCAPE) {
			onBackPressed();
			// The key is consumed, so the stage's own actors never see it.
			return true;
		}

		return super.keyDown(keyCode);
	}

	public abstract void onBackPressed();
}
