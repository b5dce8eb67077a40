/*
 * Builds the in-game overlay: left, right and back navigation buttons, a button that hides ads for
 * a time, the inventory, a menu button and a top-of-screen message banner. The navigation buttons
 * do not change scenes themselves; each click posts GAME_MANAGER_SCENE_CHANGE with the scene id
 * that updateNavigationButton last stored on that button. The constructor also registers handlers
 * with the events manager, so other code can show a banner or close the inventory bag by firing
 * HUD_SHOW_MESSAGE or HUD_HIDE_INVENTORY.
 */
package com.zennofen.quest.engine.screen.layers;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Timer;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.entities.hud.Inventory;
import com.zennofen.quest.engine.screen.entities.hud.Message;
import com.zennofen.quest.engine.screen.entities.hud.Navigation;
import com.zennofen.quest.engine.screen.entities.popup.GameMenu;

/**
 * Layer for assets such us buttons to navigate on the game.
 */
public class HUDLayer extends Layer {

    /**
     * Static, so every HUDLayer shares one ads button and one visibility flag, and each new layer
     * replaces the button.
     */
    public static Navigation buttonAdsHide;
    public static boolean buttonAdsHideVisible = true;
    /**
     * Runs when the ad-hiding period ends; it only sets the flag back to true and makes no call to
     * show ads.
     */
    private Timer.Task taskAds = new Timer.Task() {
        @Override
        public void run() {
            buttonAdsHideVisible = true;
        }

        @Override
        public boolean isScheduled() {
            return super.isScheduled();
        }
    };
    private Timer timerAds = new Timer();
    private Navigation buttonLeft;
    private Navigation buttonRight;
    private Navigation buttonBack;
    private Inventory inventory;
    private Message message;
    private Navigation mainMenuButton;

    public HUDLayer() {
        //Left navigation will always be there.
        buttonLeft = new Navigation(ResourcesManager.getInstance().getUISkin(), "navigationLeft");
        // Centres the button vertically on y 240; a 60-high button sits at y 210.
        buttonLeft.setPosition(20, 240 - buttonLeft.getHeight() / 2);
        buttonLeft.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                EventsManager.getInstance().notify(EventsManager.EventType.GAME_MANAGER_SCENE_CHANGE, buttonLeft.getSceneId());
            }
        });

        buttonRight = new Navigation(ResourcesManager.getInstance().getUISkin(), "navigationRight");
        // Keeps a 20-pixel margin from x 780, mirroring the left button's x of 20.
        buttonRight.setPosition(780 - buttonRight.getWidth(), 240 - buttonRight.getHeight() / 2);
        buttonRight.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                EventsManager.getInstance().notify(EventsManager.EventType.GAME_MANAGER_SCENE_CHANGE, buttonRight.getSceneId());
            }
        });

        buttonBack = new Navigation(ResourcesManager.getInstance().getUISkin(), "navigationBack");
        buttonBack.setPosition(780 - buttonBack.getWidth(), 20);
        buttonBack.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                EventsManager.getInstance().notify(EventsManager.EventType.GAME_MANAGER_SCENE_CHANGE, buttonBack.getSceneId());
            }
        });

        buttonAdsHide = new Navigation(ResourcesManager.getInstance().getUISkin(), "buttonAds");
        buttonAdsHide.setPosition(20, 380);
        buttonAdsHide.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                // Cancelling first means the following check passes, so each click restarts the
                // hiding period from zero.
                taskAds.cancel();
                if(!taskAds.isScheduled()){

                    buttonAdsHideVisible = false;
                    Quest.getInstance().getActivity().showAds(false);
                    // Timer delays are in seconds, so the task restores the flag ADS_HIDE_TEME
                    // seconds later.
                    timerAds.scheduleTask(taskAds, Configuration.ADS_HIDE_TEME);
                    buttonAdsHide.setVisible(true);
                }
            }
        });

        addActor(buttonAdsHide);

        addActor(buttonLeft);
        addActor(buttonRight);
        addActor(buttonBack);

        inventory = new Inventory(ResourcesManager.getInstance().getUISkin());
        addActor(inventory);

        mainMenuButton = new Navigation(ResourcesManager.getInstance().getUISkin(), "menu");
        mainMenuButton.setPosition(700, 380);
        mainMenuButton.addListener(new ClickListener(){
            public void clicked(InputEvent event, float x, float y) {
                //Show the menu
                EventsManager.getInstance().notify(EventsManager.EventType.POPUP_SHOW, new GameMenu(null));
            }
        });
        addActor(mainMenuButton);

        message = new Message();

        // Zero-sized until show gives it real bounds from the text height.
        message.setBounds(0, 0, 0, 0);

        this.addActor(message);

        EventsManager.getInstance().registerEvent(EventsManager.EventType.HUD_SHOW_MESSAGE, new EventsManager.IEvent() {
            @Override
            public void fire(Object... args) {
                // Expects two arguments: the text, and a Boolean that chooses click-to-hide over
                // the timed hide.
                message.show((String) args[0], (Boolean) args[1]);
            }
        });

        EventsManager.getInstance().registerEvent(EventsManager.EventType.HUD_HIDE_INVENTORY, new EventsManager.IEvent(){
            public void fire(Object... args){
                inventory.hideBag();
            }
        });
    }

    private HUDLayer self(){
        return this;
    }

    /**
     * Updates the navigation button scene id.
     *
     * @param type      Left/Right/Back
     * @param sceneId   The index of the scene.
     */
    public void updateNavigationButton(Navigation.Type type, Integer sceneId) {
        // Any type without a case leaves all buttons unchanged; a null type throws from the
        // switch.
        switch (type) {
            case LEFT:
                buttonLeft.setSceneId(sceneId);
                break;
            case RIGHT:
                buttonRight.setSceneId(sceneId);
                break;
            case BACK:
                buttonBack.setSceneId(sceneId);
                break;
        }
    }
}
