/*
 * Shows a banner across the top of the screen. show slides the label down from above the top edge,
 * holds it for three seconds, then either slides it back up on its own or waits for a click to do
 * so. The move, delay and hide actions are built once in the constructor and reused on every call
 * to show.
 */
package com.zennofen.quest.engine.screen.entities.hud;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.managers.ResourcesManager;

public class Message extends Label {


    /**
     * Lets the action queue call hide once the delay has run.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    private MoveToAction moveAction = new MoveToAction();
    private MoveToAction moveHideAction;
    private RunnableAction hideAction;
    private DelayAction delayAction;
    private SequenceAction actionsQueue;

    public Message(){
        super("", ResourcesManager.getInstance().getUISkin(), "message");

        moveAction.setDuration(0.3f);
        moveHideAction = new MoveToAction();
        moveHideAction.setDuration(0.3f);
        hideAction = new RunnableAction();
        hideAction.setRunnable(hideRunnable);
        delayAction = new DelayAction();
        delayAction.setDuration(3.0f);
        actionsQueue = new SequenceAction();

        // The hide target is fixed: the label's bottom edge moves to the top of the screen, just
        // out of view.
        moveHideAction.setPosition(0, Configuration.SCREEN_HEIGHT);
    }

    public void show(String message, Boolean hideOnTouch){
        // Restarts the reused actions and empties the queue, so a finished queue runs again.
        actionsQueue.reset();
        // Drops the click-to-hide listener of an earlier message so listeners do not stack up
        // across calls, and clearActions stops any slide still running.
        this.getListeners().clear();
        this.clearActions();
        this.setText(message);
        this.setBounds(0, Configuration.SCREEN_HEIGHT - this.getPrefHeight(), Configuration.SCREEN_WIDTH, this.getPrefHeight());
        // Starts fully above the screen and slides into the top strip; with a preferred height of
        // 40 and a screen height of 480, it moves from y 520 to y 440.
        this.setPosition(0, this.getPrefHeight() + Configuration.SCREEN_HEIGHT);
        moveAction.setPosition(0, Configuration.SCREEN_HEIGHT - this.getPrefHeight());

        actionsQueue.addAction(moveAction);
        actionsQueue.addAction(delayAction);
        // hideOnTouch is unboxed here, so it must not be null.
        if(!hideOnTouch)
        {
            hideAction.setRunnable(hideRunnable);
            actionsQueue.addAction(hideAction);
        }
        else
        {
            addListener(new ClickListener(){
                public void clicked (InputEvent event, float x, float y){
                    hide();
                }
            });
        }


        this.addAction(actionsQueue);
    }

    public void hide(){
        // Needed because the same action may already have finished during an earlier hide.
        moveHideAction.restart();
        this.addAction(moveHideAction);
    }

}
