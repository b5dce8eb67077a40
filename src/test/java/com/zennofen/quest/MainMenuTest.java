/*
 * Drives the main menu through helpers inherited from the test base, which click buttons found by
 * their label, move time on and render until a screen type appears. Each test then checks stored
 * preferences, the current screen and calls on the mocked activity, music and sound. Preferences
 * are the state shared between steps: START_MISSION picks the scene that Continue opens, and
 * isRated decides which dialog EXIT shows.
 */
package com.zennofen.quest;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.managers.AudioManager;
import com.zennofen.quest.engine.screen.GameScreen;
import com.zennofen.quest.engine.screen.LoadingScreen;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import java.util.List;
import org.junit.Test;
import org.mockito.InOrder;

public class MainMenuTest extends GameTestBase {

    @Test
    public void startWritesAbsentVolumesThenShowsAdsThenTheMenuWithMusic() {
        // Startup stores defaults for the absent volumes: sound at 1 and music at 0.
        assertEquals(1f, prefs().getFloat("soundVolume"), 0);
        assertEquals(0f, prefs().getFloat("musicVolume"), 0);
        // Ads must be shown first and then hidden, so the two calls are checked in order.
        InOrder ads = inOrder(activity);
        ads.verify(activity).showAds(true);
        ads.verify(activity).showAds(false);
        assertTrue(screen() instanceof MainMenuScreen);
        // Music starts looping even at volume 0, so turning the music box on later only has to
        // raise the volume.
        verify(music).setLooping(true);
        verify(music).setVolume(0f);
        verify(music).play();
    }

    @Test
    public void continueOpensTheSceneSavedLastBehindTheLoadingScreen() throws InterruptedException {
        // Saved mission 2 must lead to levels/scene2.png.
        prefs().putInteger(Configuration.START_MISSION, 2);
        click(button("CONTINUE"));
        assertTrue(screen() instanceof LoadingScreen);
        // Loading carries on over rendered frames, so frames are rendered until the game screen
        // appears before the background is checked.
        renderUntil(GameScreen.class);
        assertSame(texture("levels/scene2.png"), background());
    }

    @Test
    public void newGameAsksFirstAndOnlyYesStartsOver() throws InterruptedException {
        prefs().putInteger(Configuration.START_MISSION, 2);
        click(button("NEW GAME"));
        click(button("NO"));
        // A second lets the dialog's closing finish, after which its NO button is gone and the
        // saved mission is still 2.
        advance(1);
        assertNull(button("NO"));
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals(2, prefs().getInteger(Configuration.START_MISSION));

        click(button("NEW GAME"));
        click(button("YES"));
        // YES clears the saved mission at once, and the new game at scene 0 then stores 0 again.
        assertFalse(prefs().contains(Configuration.START_MISSION));
        renderUntil(GameScreen.class);
        assertSame(texture("levels/scene0.png"), background());
        assertEquals(0, prefs().getInteger(Configuration.START_MISSION, -1));
    }

    @Test
    public void rateUsHandsTheStoreUrlToTheActivity() {
        click(button("RATE US!"));
        verify(activity).openGooglePlay("market://details?id=com.example.questgame");
    }

    @Test
    public void exitAndBackAskForARatingUntilRatedThenForConfirmation() {
        // While isRated is false, BACK opens the rating dialog, and its EXIT button quits straight
        // away.
        stage().keyDown(Input.Keys.BACK);
        click(button("EXIT"));
        verify(Gdx.app).exit();
        advance(1);

        // The menu's EXIT button opens the same dialog, where RATE! calls the activity and stores
        // isRated.
        click(button("EXIT"));
        click(button("RATE!"));
        verify(activity).rate();
        assertTrue(prefs().getBoolean("isRated"));
        advance(1);

        // Once rated, EXIT asks for confirmation: NO leaves the exit count at one, and YES brings
        // it to two.
        click(button("EXIT"));
        click(button("NO"));
        advance(1);
        verify(Gdx.app).exit();
        click(button("EXIT"));
        click(button("YES"));
        verify(Gdx.app, times(2)).exit();
    }

    @Test
    public void soundAndMusicBoxesShowAndStoreTheVolumes() {
        // The sound box is the first one found and the music box the second.
        List<CheckBox> boxes = all(CheckBox.class);
        CheckBox soundBox = boxes.get(0);
        CheckBox musicBox = boxes.get(1);
        // A box is checked when its volume is above zero: sound 1 is checked and music 0 is not.
        assertTrue(soundBox.isChecked());
        assertFalse(musicBox.isChecked());

        click(musicBox);
        assertEquals(1f, prefs().getFloat("musicVolume"), 0);
        verify(music).setVolume(1f);

        click(soundBox);
        assertEquals(0f, prefs().getFloat("soundVolume"), 0);
        // Sounds play at the stored sound volume, so after unchecking the call uses 0.
        AudioManager.getInstance().playSound("sfx/message.mp3");
        verify(sound).play(0f);
    }
}
