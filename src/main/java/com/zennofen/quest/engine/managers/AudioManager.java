/*
 * Plays sounds and looping background music taken from the shared AssetManager, and reads and
 * saves the two volumes in the game preferences. The music being played is kept, so a volume
 * change and the next background can reach it.
 */
package com.zennofen.quest.engine.managers;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.zennofen.quest.engine.Quest;

/**
 * Singleton that plays loaded sounds and background music at the volumes stored in the game
 * preferences.
 */
public class AudioManager {
	private static AudioManager instance;

	private Music background;

	public static AudioManager getInstance() {
		if (instance == null) {
			instance = new AudioManager();
		}

		return instance;
	}

	public void playSound(String path) {
		ResourcesManager.getInstance().get(path, Sound.class).play(getSoundVolume());
	}

	/**
	 * Loops the music; a different background that is playing stops first.
	 */
	public void playBackground(String path) {
		Music music = ResourcesManager.getInstance().get(path, Music.class);
		// The same Music object is not stopped, so asking again for the track that is playing
		// keeps it going.
		if (background != null && background != music) {
			background.stop();
		}
		background = music;
		background.setLooping(true);
		background.setVolume(getMusicVolume());
		background.play();
	}

	public Float getSoundVolume() {
		return preferences().getFloat("soundVolume");
	}

	public Float getMusicVolume() {
		return preferences().getFloat("musicVolume");
	}

	public void setSoundVolume(float volume) {
		preferences().putFloat("soundVolume", volume);
		preferences().flush();
	}

	public void setMusicVolume(float volume) {
		preferences().putFloat("musicVolume", volume);
		preferences().flush();
		// Only the music takes the new volume at once; sounds read theirs on each playSound.
		if (background != null) {
			background.setVolume(volume);
		}
	}

	private Preferences preferences() {
		return Quest.getInstance().getGamePreferences();
	}
}
