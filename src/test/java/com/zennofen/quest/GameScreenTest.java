/*
 * Plays the start mission through real clicks on the headless game. It checks scene navigation and
 * its saved progress, the game menu and the back key, the ads button's flag and the bag.
 */
package com.zennofen.quest;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import com.zennofen.quest.engine.screen.entities.hud.Inventory;
import com.zennofen.quest.engine.screen.entities.hud.Navigation;
import com.zennofen.quest.engine.screen.entities.popup.GameMenu;
import com.zennofen.quest.engine.screen.layers.HUDLayer;
import org.junit.Test;

public class GameScreenTest extends GameTestBase {

    @Test
    public void navigationGoesWhereTheSceneSaysAndSavesIt() throws InterruptedException {
        continueAt(0);
        Navigation left = styled(Navigation.class, "navigationLeft");
        Navigation back = styled(Navigation.class, "navigationBack");
        // Scene 0 gives no left or back scene, so those buttons are hidden.
        assertFalse(left.isVisible());
        assertFalse(back.isVisible());

        click(styled(Navigation.class, "navigationRight"));
        assertSame(texture("levels/scene1.png"), background());
        // The scene reached is saved at once under the start mission's key.
        assertEquals(1, prefs().getInteger(Configuration.START_MISSION));
        assertTrue(left.isVisible() && back.isVisible());

        // A null scene id leaves the scene and its background unchanged.
        EventsManager.getInstance().notify(EventsManager.EventType.GAME_MANAGER_SCENE_CHANGE, (Integer) null);
        assertSame(texture("levels/scene1.png"), background());

        click(back);
        assertSame(texture("levels/scene0.png"), background());
        // Going back saves the earlier scene again, so progress can go down as well as up.
        assertEquals(0, prefs().getInteger(Configuration.START_MISSION));
    }

    @Test
    public void menuButtonOpensGameMenuAndBackKeyReturnsToMainMenu() throws InterruptedException {
        continueAt(0);
        click(styled(Navigation.class, "menu"));
        assertEquals(1, all(GameMenu.class).size());
        click(button("CONTINUE"));
        assertTrue(all(GameMenu.class).isEmpty());

        click(styled(Navigation.class, "menu"));
        click(button("MAIN MENU"));
        assertTrue(screen() instanceof MainMenuScreen);

        continueAt(0);
        // Sent straight to the stage, as a device back key would arrive.
        stage().keyDown(Input.Keys.BACK);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void adsButtonHidesAdsUntilTheTimerSetsTheFlagAgain() throws InterruptedException {
        continueAt(0);
        // Drops the showAds(true) calls made while the game screen opened, so the checks below see
        // only what follows the click.
        clearInvocations(activity);
        Navigation ads = styled(Navigation.class, "buttonAds");
        click(ads);
        // The button hides only on the next frame, when GameScreen.render compares it with the
        // flag.
        Quest.getInstance().render();
        assertFalse(ads.isVisible());
        verify(activity, atLeastOnce()).showAds(false);
        verify(activity, never()).showAds(true);

        // What HUDLayer's timer task does after ADS_HIDE_TEME seconds.
        HUDLayer.buttonAdsHideVisible = true;
        Quest.getInstance().render();
        assertTrue(ads.isVisible());
        verify(activity).showAds(true);
    }

    @Test
    public void bagOpensAndClosesAndASceneChangeClosesIt() throws InterruptedException {
        continueAt(0);
        Inventory inventory = all(Inventory.class).get(0);
        // Children are in order of adding: the panel first, the button second.
        Actor bag = inventory.getChild(0);
        Button bagButton = (Button) inventory.getChild(1);
        click(bagButton);
        assertTrue(bag.isVisible());
        click(bagButton);
        assertFalse(bag.isVisible());

        click(bagButton);
        click(styled(Navigation.class, "navigationRight"));
        // Opening the bag and then changing scene leaves it closed.
        assertFalse(bag.isVisible());
    }
}
