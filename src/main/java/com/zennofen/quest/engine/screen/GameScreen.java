/*
 * Stacks three layers in one stage and shows at most one popup at a time through the POPUP_SHOW
 * and POPUP_HIDE events, listening only while the screen is shown. GameManager fills sceneLayer
 * and drives hudLayer's navigation buttons. Each frame, the ads button follows the static HUDLayer
 * flag before the stage acts and draws.
 */
package com.zennofen.quest.engine.screen;

import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.EventsManager;
import com.zennofen.quest.engine.screen.entities.PopUpObject;
import com.zennofen.quest.engine.screen.layers.HUDLayer;
import com.zennofen.quest.engine.screen.layers.Layer;

/**
 * The game: the scene, the HUD and the popup, from bottom to top.
 */
public class GameScreen extends BaseScreen {
	public final Layer sceneLayer = new Layer();
	public final HUDLayer hudLayer = new HUDLayer();
	private final Layer popupLayer = new Layer();

	private final EventsManager.IEvent popupShow = new EventsManager.IEvent() {
		@Override
		public void fire(Object... args) {
			PopUpObject popup = (PopUpObject) args[0];
			// Clearing first replaces any open popup; update runs after the popup is added, so the
			// popup already has a parent and a stage.
			popupLayer.clearChildren();
			popupLayer.addActor(popup);
			popup.update();
		}
	};

	private final EventsManager.IEvent popupHide = new EventsManager.IEvent() {
		@Override
		public void fire(Object... args) {
			popupLayer.clearChildren();
		}
	};

	public GameScreen() {
		addActor(sceneLayer);
		addActor(hudLayer);
		addActor(popupLayer);
	}

	@Override
	public void show() {
		super.show();
		EventsManager.getInstance().registerEvent(EventsManager.EventType.POPUP_SHOW, popupShow);
		EventsManager.getInstance().registerEvent(EventsManager.EventType.POPUP_HIDE, popupHide);
		Quest.getInstance().getActivity().showAds(true);
	}

	@Override
	public void hide() {
		// Unregistering here keeps a screen that has been left from taking popups meant for the
		// next one.
		EventsManager.getInstance().unregisterEvent(popupShow);
		EventsManager.getInstance().unregisterEvent(popupHide);
	}

	@Override
	public void render(float delta) {
		// HUDLayer's ads button and its timer only set the flag; the button and the ads follow it here.
		if (HUDLayer.buttonAdsHide.isVisible() != HUDLayer.buttonAdsHideVisible) {
			HUDLayer.buttonAdsHide.setVisible(HUDLayer.buttonAdsHideVisible);
			Quest.getInstance().getActivity().showAds(HUDLayer.buttonAdsHideVisible);
		}
		super.render(delta);
	}

	@Override
	public void onBackPressed() {
		Quest.getInstance().setScreen(new MainMenuScreen());
	}
}
