package com.zennofen.quest.engine;

/**
 * The platform that runs the game: store links and ads.
 */
public interface IActivity {
	void openGooglePlay(String url);

	void showAds(boolean show);

	void rate();
}
