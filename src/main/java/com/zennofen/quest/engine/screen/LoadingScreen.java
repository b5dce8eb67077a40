package com.zennofen.quest.engine.screen;

/**
 * A blank screen shown while assets load.
 */
public class LoadingScreen extends BaseScreen {

	@Override
	public void onBackPressed() {
	}
}
