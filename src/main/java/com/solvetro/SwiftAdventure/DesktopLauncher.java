package com.solvetro.SwiftAdventure;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.IActivity;
import com.zennofen.quest.engine.Quest;

/**
 * Starts the game in a desktop window and is its desktop activity. Stand-in: the desktop has no
 * ad network, so showAds only logs; store links are logged and handed to the system.
 */
public class DesktopLauncher implements IActivity {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Quest");
		config.setWindowedMode(Configuration.SCREEN_WIDTH, Configuration.SCREEN_HEIGHT);
		new Lwjgl3Application(Quest.getInstance(new DesktopLauncher()), config);
	}

	@Override
	public void openGooglePlay(String url) {
		Gdx.app.log("DesktopLauncher", "store: " + url);
		Gdx.net.openURI(url);
	}

	@Override
	public void showAds(boolean show) {
		Gdx.app.log("DesktopLauncher", show ? "ads shown" : "ads hidden");
	}

	@Override
	public void rate() {
		openGooglePlay("market://details?id=com.example.questgame");
	}
}
