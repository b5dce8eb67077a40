package com.zennofen.quest.engine.screen;

import com.zennofen.quest.engine.Quest;

/**
 * Shows ads, then switches to the main menu on its first frame.
 */
public class AdScreen extends BaseScreen {

	@Override
	public void show() {
		super.show();
		Quest.getInstance().getActivity().showAds(true);
	}

	@Override
	public void render(float delta) {
		Quest.getInstance().setScreen(new MainMenuScreen());
	}

	@Override
	public void onBackPressed() {
	}
}
