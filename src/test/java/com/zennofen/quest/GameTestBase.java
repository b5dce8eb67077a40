/*
 * Gives the game tests a headless libGDX run, started once per JVM, and a fresh game for each test
 * that has already reached the main menu. It also has helpers that find actors in the current
 * stage and click them by stage coordinates. Frames run only when a test calls render, and
 * renderUntil runs them until a given screen shows. The helpers read the current screen on each
 * call, so they follow screen changes made by clicks.
 */
package com.zennofen.quest;

import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.*;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zennofen.quest.engine.Configuration;
import com.zennofen.quest.engine.IActivity;
import com.zennofen.quest.engine.Quest;
import com.zennofen.quest.engine.managers.ResourcesManager;
import com.zennofen.quest.engine.screen.GameScreen;
import com.zennofen.quest.engine.screen.LoadingScreen;
import com.zennofen.quest.engine.screen.MainMenuScreen;
import com.zennofen.quest.engine.screen.layers.HUDLayer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.mockito.stubbing.Answer;

/**
 * Runs the real Quest on the headless backend, on the test thread, with GL and audio mocked. Each
 * test starts the game anew, with cleared preferences and a music volume of 0 saved.
 */
public abstract class GameTestBase {
    /**
     * Shared by every test; the mocked audio hands these out for every music and sound.
     */
    protected static final Music music = mock(Music.class);
    protected static final Sound sound = mock(Sound.class);
    protected IActivity activity;

    @BeforeClass
    public static void startHeadless() {
        // Gdx.app is static and outlives a test class, so later classes reuse the first setup.
        if (Gdx.app != null) {
            return;
        }
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        // A negative interval keeps the headless loop from rendering, so only the test's own
        // render calls make frames.
        config.renderInterval = -1;
        config.preferencesDirectory = ".prefs-test/";
        new HeadlessApplication(new ApplicationAdapter() {}, config);
        // A spy, so its calls can be cleared and checked while it still works as the headless app.
        Gdx.app = spy(Gdx.app);

        GL20 gl = mock(GL20.class);
        // Handles of 1 for shaders and programs let shaders be built against the mocked GL.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the buffer's first slot for GL_COMPILE_STATUS or GL_LINK_STATUS and 0 for
        // any other query.
        Answer<Void> status = invocation -> {
            int name = invocation.getArgument(1);
            ((IntBuffer) invocation.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        Gdx.gl = Gdx.gl20 = gl;

        Gdx.audio = mock(Audio.class);
        when(Gdx.audio.newMusic(any())).thenReturn(music);
        when(Gdx.audio.newSound(any())).thenReturn(sound);
    }

    @Before
    public void startGame() throws InterruptedException {
        activity = mock(IActivity.class);
        // setActivity puts this test's mock on the Quest singleton, which outlives a single test.
        Quest.getInstance(activity).setActivity(activity);
        clearInvocations(Gdx.app, music, sound);
        Preferences preferences = Gdx.app.getPreferences(Configuration.GAME_PREFERENCES);
        preferences.clear();
        preferences.putFloat("musicVolume", 0f).flush();
        // The ads flag is static, so without this reset a test that cleared it would carry over
        // into the next.
        HUDLayer.buttonAdsHideVisible = true;

        Quest.getInstance().create();
        // create must show the loading screen first; frames then run until the main menu appears.
        assertTrue(screen() instanceof LoadingScreen);
        renderUntil(MainMenuScreen.class);
    }

    protected static Object screen() {
        return Quest.getInstance().getScreen();
    }

    protected static Stage stage() {
        return (Stage) screen();
    }

    protected static Preferences prefs() {
        return Quest.getInstance().getGamePreferences();
    }

    protected static void renderUntil(Class<?> type) throws InterruptedException {
        // At most 5000 frames, with 1 ms sleeps between them that give the AssetManager's
        // background loading time to progress.
        for (int i = 0; i < 5000 && !type.isInstance(screen()); i++) {
            Quest.getInstance().render();
            Thread.sleep(1);
        }
        assertTrue(type.isInstance(screen()));
    }

    /** Lets the current screen act and draw for the given time. */
    protected static void advance(float seconds) {
        // Steps of 0.1 s, so advance(1) renders ten frames.
        for (float time = 0; time < seconds; time += 0.1f) {
            Quest.getInstance().getScreen().render(0.1f);
        }
    }

    /** Opens the start mission from the main menu's CONTINUE, at the given saved scene. */
    protected static GameScreen continueAt(int sceneId) throws InterruptedException {
        // The scene is written before CONTINUE is clicked, so the mission opens at it.
        prefs().putInteger(Configuration.START_MISSION, sceneId);
        click(button("CONTINUE"));
        renderUntil(GameScreen.class);
        return (GameScreen) screen();
    }

    protected static <T> List<T> all(Class<T> type) {
        List<T> found = new ArrayList<T>();
        collect(stage().getRoot(), type, found);
        return found;
    }

    private static <T> void collect(Group group, Class<T> type, List<T> found) {
        for (Actor actor : group.getChildren()) {
            // Matches subclasses as well, and searches inside each group after checking the group
            // itself, so results come in depth-first drawing order.
            if (type.isInstance(actor)) {
                found.add(type.cast(actor));
            }
            if (actor instanceof Group) {
                collect((Group) actor, type, found);
            }
        }
    }

    /** The topmost text button with this text. */
    protected static TextButton button(String text) {
        TextButton found = null;
        for (TextButton button : all(TextButton.class)) {
            // Keeps the last match, which in that order is the one drawn last; the text is trimmed
            // before comparing.
            if (button.getText().toString().trim().equals(text)) {
                found = button;
            }
        }
        return found;
    }

    protected static <T extends Button> T styled(Class<T> type, String style) {
        for (T button : all(type)) {
            // Styles are compared by identity with the skin's named style, so the button must have
            // been made with that style name.
            if (button.getStyle() == ResourcesManager.getInstance().getUISkin().get(style, Button.ButtonStyle.class)) {
                return button;
            }
        }
        return null;
    }

    protected static Texture texture(String name) {
        return ResourcesManager.getInstance().get(name, Texture.class);
    }

    protected static Texture textureOf(Image image) {
        Drawable drawable = image.getDrawable();
        return drawable instanceof TextureRegionDrawable ? ((TextureRegionDrawable) drawable).getRegion().getTexture() : null;
    }

    protected static Texture background() {
        // buildScene adds the background first, so it is child 0 of the scene layer.
        return textureOf((Image) ((GameScreen) screen()).sceneLayer.getChild(0));
    }

    /** Touches the actor's centre, as drawn: what the stage finds there gets the touch. */
    protected static void click(Actor actor) {
        // Drawing first lets tables lay out, so the actor's size and position are current.
        stage().draw();
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        click(centre.x, centre.y);
    }

    /** A touch down and up at stage coordinates, fired at the actor the stage hits there. */
    protected static void click(float x, float y) {
        stage().draw();
        // The hit test honours touchability, so an actor covered by a popup or another touchable
        // actor passes the touch to that one.
        Actor target = stage().hit(x, y, true);
        // A touch down followed by a touch up on the same target is what a ClickListener needs to
        // call clicked.
        for (InputEvent.Type type : new InputEvent.Type[] {InputEvent.Type.touchDown, InputEvent.Type.touchUp}) {
            InputEvent event = new InputEvent();
            event.setType(type);
            event.setStage(stage());
            event.setStageX(x);
            event.setStageY(y);
            target.fire(event);
        }
    }
}
