/*
 * Builds the main menu each time it is shown. It adds a background and four buttons stacked on the
 * left, plus sound and music toggles in the top-right corner. It takes input and passes false to
 * the activity's showAds. Continue loads the start mission directly, while New Game first asks for
 * confirmation. Both the Exit button and the back key share one flow, which shows either an exit
 * confirmation or a rating prompt depending on the stored isRated flag.
 */
package com.zennofen.quest.engine.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.managers.GameManager;
import com.zennofen.quest.engine.managers.ResourcesManager;

public class MainMenuScreen extends BaseScreen {
	private TextButton startButton;
	private TextButton continueButton;
	private TextButton rateButton;
	private TextButton helpButton;
	private TextButton exitButton;
	
	/**
	 * Layout in stage units: each row's y is buttonPosTop + (buttonHeight + buttonHeightDistance)
	 * * row, so rows sit 70 apart.
	 */
	private Float buttonWidth = 200f;
	private Float buttonHeight = 60f;
	private Float buttonPosLeft = 30f;
	private Float buttonPosTop = 30f;
	private Float buttonHeightDistance = 10f;

	@Override
	public void show() {
		AudioManager.getInstance().playBackground("sfx/menuBackground.mp3");
		
		addActor(new Image(ResourcesManager.getInstance().getUISkin().getRegion("mainMenuBackground")));
		
		continueButton = new TextButton("CONTINUE", ResourcesManager.getInstance().getUISkin());
		// Row 3 gives y = 30 + 70 * 3 = 240. Stage y grows upward, so CONTINUE is the top button
		// and EXIT, at row 0 (y = 30), is the bottom.
		continueButton.setPosition(buttonPosLeft, buttonPosTop + (buttonHeight + buttonHeightDistance) * 3);
		continueButton.setSize(buttonWidth, buttonHeight);
		continueButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				// Passes false where the confirmed New Game passes true.
				GameManager.getInstance().loadLevel(Gdx.files.internal(Configuration.START_MISSION), false);
			}
		});
		addActor(continueButton);
		
		startButton = new TextButton("NEW GAME", ResourcesManager.getInstance().getUISkin());
		startButton.setPosition(buttonPosLeft, buttonPosTop + (buttonHeight + buttonHeightDistance) * 2);
		startButton.setSize(buttonWidth, buttonHeight);
		startButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				// Dialog.result receives the object given to button(). Only the YES button's true
				// starts a new game.
				Dialog newGameDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
				    @Override
				    protected void result(final Object object) {
				        if ((object instanceof Boolean) && ((Boolean) object).equals(true)) {
				        	GameManager.getInstance().loadLevel(Gdx.files.internal(Configuration.START_MISSION), true);
				        }
				    }
				}.button("      YES      ", true).button("      NO      ", false);
				newGameDialog.setMovable(false);
				newGameDialog.text("All mission progress will be lost.\nAre you sure you want to continue?");
				// The screen itself is the stage the dialog is shown on; self() reaches it from
				// inside the anonymous listener.
				newGameDialog.show(MainMenuScreen.this.self());
			}
		});
		addActor(startButton);
		
		rateButton = new TextButton("RATE US!", ResourcesManager.getInstance().getUISkin());
		rateButton.setPosition(buttonPosLeft, buttonPosTop + (buttonHeight + buttonHeightDistance) * 1);
		rateButton.setSize(buttonWidth, buttonHeight);
		rateButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				Quest.getInstance().getActivity().openGooglePlay("market://details?id=com.example.questgame");
			}
		});
		addActor(rateButton);
		
		exitButton = new TextButton("EXIT", ResourcesManager.getInstance().getUISkin());
		exitButton.setSize(buttonWidth, buttonHeight);
		exitButton.setPosition(buttonPosLeft, buttonPosTop + (buttonHeight + buttonHeightDistance) * 0);
		exitButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				// Reuses the back-key flow, so EXIT can also bring up the rating prompt.
				onBackPressed();
			}
		});
		addActor(exitButton);
				
		// The toggle starts checked whenever the stored sound volume is non-zero.
		final CheckBox sound = new CheckBox("", ResourcesManager.getInstance().getUISkin(), "sound");
		// Top-right corner with a 10-unit margin: x = 800 - width - 10, y = 480 - height - 10.
		sound.setPosition(Configuration.SCREEN_WIDTH - sound.getWidth() - 10, Configuration.SCREEN_HEIGHT - sound.getHeight() - 10);
		if (AudioManager.getInstance().getSoundVolume().equals(0.0f)) {
			sound.setChecked(false);
		} else {
			sound.setChecked(true);
		}
		sound.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				// Toggling sets either full volume 1.0 or mute 0.0. Any earlier in-between level
				// is not restored.
				if (sound.isChecked()) {
					AudioManager.getInstance().setSoundVolume(1.0f);
				} else {
					AudioManager.getInstance().setSoundVolume(0.0f);
				}
			}
		});
		addActor(sound);
		
		final CheckBox music = new CheckBox("", ResourcesManager.getInstance().getUISkin(), "music");
		// Placed one box height plus 10 below the sound toggle: y = 480 - 2 * height - 20.
		music.setPosition(Configuration.SCREEN_WIDTH - sound.getWidth() - 10, Configuration.SCREEN_HEIGHT - (sound.getHeight() * 2) - 20);
		if (AudioManager.getInstance().getMusicVolume().equals(0.0f)) {
			music.setChecked(false);
		} else {
			music.setChecked(true);
		}
		music.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent inputEvent, float x, float y) {
				if (music.isChecked()) {
					AudioManager.getInstance().setMusicVolume(1.0f);
				} else {
					AudioManager.getInstance().setMusicVolume(0.0f);
				}
			}
		});
		addActor(music);
		
		// set input processor
		Gdx.input.setInputProcessor(this);
		
		Quest.getInstance().activity.showAds(false);
	}
	
	public MainMenuScreen self() {
		return this;
	}

	@Override
	public void hide() {
		startButton.remove();
	}

	@Override
	public void onBackPressed() {
		// Until the player chooses RATE, isRated defaults to false and every back press shows the
		// rating prompt instead of the exit confirmation.
		if (Quest.getInstance().getGamePreferences().getBoolean("isRated", false)) {
			Dialog exitDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
			    @Override
			    protected void result(final Object object) {			    	
			        if ((object instanceof Boolean) && ((Boolean) object).equals(true)) {
			            Gdx.app.exit();
			        }
			    }
			}.button("      YES      ", true).button("      NO      ", false);
			
			exitDialog.setMovable(false);
			exitDialog.text("          Are you sure want to exit?          ");
			exitDialog.show(this);
		} else {
			Dialog ratingDialog = new Dialog("", ResourcesManager.getInstance().getUISkin()) {
			    @Override
			    protected void result(final Object object) {
			        // RATE stores isRated and flushes it, so later exits get the plain
			        // confirmation. The activity's rate() is called only when an activity is set.
			        // EXIT quits at once.
			        if ((object instanceof Boolean)) {
			        	if (((Boolean) object).equals(true)) {
			        		Quest.getInstance().getGamePreferences().putBoolean("isRated", true);
			        		Quest.getInstance().getGamePreferences().flush();

			        		if (Quest.getInstance().getActivity() != null) {
			        			Quest.getInstance().getActivity().rate();
			        		}
			        	} else {
			        		Gdx.app.exit();
			        	}
			        }
			    }
			}.button("      RATE!      ", true).button("      EXIT      ", false);
			ratingDialog.setMovable(false);
			ratingDialog.text("          Want more games? Rate 5 stars to support us!          ");
			ratingDialog.show(this);
			
		}
	}

}
