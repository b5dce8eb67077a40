/*
 * Continues a saved game at a chosen scene through continueAt and checks that scene's interactive
 * objects: sliding messages, detail panels and zooms, a darkening overlay and a centred
 * full-screen image. Each test depends on the content of the scene number it opens. Touches at
 * screen coordinates reach scene objects, and advance moves time on so that slide animations
 * finish.
 */
package com.zennofen.quest;

import static org.junit.Assert.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zennofen.quest.engine.screen.GameScreen;
import com.zennofen.quest.engine.screen.entities.hud.Message;
import com.zennofen.quest.engine.screen.entities.hud.Navigation;
import com.zennofen.quest.engine.screen.entities.popup.Detailed;
import com.zennofen.quest.objects.LightOff_onAllScreen;
import java.nio.Buffer;
import org.junit.Test;
import org.mockito.InOrder;

public class SceneLogicTest extends GameTestBase {

    @Test
    public void messagesSlideInThenHideAfterTheDelayOrOnATouch() throws InterruptedException {
        continueAt(0);
        Message message = all(Message.class).get(0);
        // Each touch at the centre shows the Welcome! message. After 0.5 s its top sits at 480,
        // fully slid in, and after another 3.5 s its bottom is at 480, slid out above the screen.
        // Each showing plays a sound at volume 1, three in all.
        for (int i = 0; i < 3; i++) {
            click(400, 240);
            advance(0.5f);
            assertTrue(message.getText().toString().startsWith("Welcome!"));
            assertEquals(480, message.getTop(), 0.01f);
            advance(3.5f);
            assertEquals(480, message.getY(), 0.01f);
        }
        verify(sound, times(3)).play(1f);

        // On the next scene the message is still in place after 5 s, so it waits for a touch on
        // itself and then slides out within 0.5 s.
        click(styled(Navigation.class, "navigationRight"));
        click(400, 240);
        advance(5);
        assertEquals(480, message.getTop(), 0.01f);
        click(message);
        advance(0.5f);
        assertEquals(480, message.getY(), 0.01f);
    }

    @Test
    public void detailedShowsAPanelOrAZoomThatClose() throws InterruptedException {
        continueAt(2);
        // Scene 2 opens a 400-wide panel holding one preview image, and the close button removes
        // it.
        click(400, 240);
        Detailed panel = all(Detailed.class).get(0);
        assertEquals(400, panel.getWidth(), 0);
        assertEquals(1, all(Image.class).stream().filter(image -> textureOf(image) == texture("levels/preview.png")).count());
        click(styled(Button.class, "close"));
        assertTrue(all(Detailed.class).isEmpty());

        // The next scene shows a zoom whose first child spans the full 800 width, and a second
        // touch anywhere closes it.
        click(styled(Navigation.class, "navigationRight"));
        click(400, 240);
        assertEquals(800, all(Detailed.class).get(0).getChild(0).getWidth(), 0);
        click(400, 240);
        assertTrue(all(Detailed.class).isEmpty());
    }

    @Test
    public void lightOffIsDrawnOverTheSceneAndTakesItsTouches() throws InterruptedException {
        GameScreen game = continueAt(1);
        LightOff_onAllScreen lightOff = all(LightOff_onAllScreen.class).get(0);
        // A hit at 100, 100 lands inside the overlay, so it takes the scene's touches.
        assertTrue(game.hit(100, 100, true).isDescendantOf(lightOff));

        // Earlier GL calls are cleared so that only this draw is checked: the batched scene draw
        // must come before a six-vertex, two-triangle quad drawn over it.
        clearInvocations(Gdx.gl);
        game.draw();
        InOrder order = inOrder(Gdx.gl);
        order.verify(Gdx.gl).glDrawElements(eq(GL20.GL_TRIANGLES), anyInt(), anyInt(), any(Buffer.class));
        order.verify(Gdx.gl).glDrawArrays(GL20.GL_TRIANGLES, 0, 6);
    }

    @Test
    public void showOnAllScreenCentresItsTextureOverTheScene() throws InterruptedException {
        GameScreen game = continueAt(4);
        click(100, 100);
        Image image = all(Image.class).stream().filter(found -> textureOf(found) == texture("levels/onAllScreen.png")).findFirst().get();
        assertTrue(image.isDescendantOf(game.sceneLayer));
        // The image's centre maps to stage point 400, 240, the middle of the 800 by 480 stage.
        assertEquals(new Vector2(400, 240), image.localToStageCoordinates(new Vector2(image.getWidth() / 2, image.getHeight() / 2)));
    }
}
