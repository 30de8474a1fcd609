/*
 * Plays rounds through the launched activity with GameDriver's taps, back presses and clock
 * advances, then checks the clock text, the visible sprites and texts, the TempStore result and
 * the music state. Some tests replace ResourceManager's sounds or game music with counting or
 * recording subclasses, and one writes GameScene's private eat array by reflection. All of them
 * therefore rely on the singletons' shared state and on that field name.
 */
package com.norvino.game.HappyJump.scene;

import static com.norvino.game.HappyJump.GameDriver.advance;
import static com.norvino.game.HappyJump.GameDriver.assertShows;
import static com.norvino.game.HappyJump.GameDriver.back;
import static com.norvino.game.HappyJump.GameDriver.describe;
import static com.norvino.game.HappyJump.GameDriver.feed;
import static com.norvino.game.HappyJump.GameDriver.launchToMenu;
import static com.norvino.game.HappyJump.GameDriver.sprites;
import static com.norvino.game.HappyJump.GameDriver.startRound;
import static com.norvino.game.HappyJump.GameDriver.tap;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HappyJump.GameActivity;
import com.norvino.game.HappyJump.GameDriver.CountingSound;
import com.norvino.game.HappyJump.extra.SoundHandler;
import com.norvino.game.HappyJump.extra.TempStore;
import com.norvino.game.HappyJump.manager.ResourceManager;
import com.norvino.game.HappyJump.manager.SceneManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest {
	/** The clock's text, at the top right. */
	private static String clock() {
		// Picks the digits-only text drawn at y 0 with x from 400 to 499, such as "150" at the
		// start of a round.
		Matcher matcher = Pattern.compile("text \"(\\d+)\" at 4\\d\\d,0").matcher(describe());
		assertTrue(describe(), matcher.find());
		return matcher.group(1);
	}

	@Test
	public void roundHoldsForTheHintsThenRunsAndScoresHits() {
		GameActivity activity = launchToMenu().get();
		tap(activity, 240, 340);
		// The play tap opens the round with hints showing; three seconds later the clock still
		// reads 150, so time only runs once the hints are tapped away.
		advance(3);
		assertShows("hints_1.png");
		assertEquals("150", clock());
		tap(activity, 100, 100);
		// 3.5 s after the hints go, three whole seconds have ticked: 150 - 3 = 147.
		advance(3.5);
		assertFalse(describe().contains("hints_1.png"));
		assertEquals("147", clock());
		feed(2);
		feed(2);
		// Twenty hits make 100%, so each hit adds 5%: two hits on marble 2 show 10% under it at x
		// 115, while marble 1's label at x 40 stays at 0%.
		assertShows("text \"10% \" at 115,740", "rectangle 8x6 alpha 1.00 at 36,80", "text \"0% \" at 40,740");
	}

	@Test
	public void timeOutShowsItAndTheResultAsALoss() {
		startRound(launchToMenu().get());
		CountingSound timeOut = new CountingSound();
		ResourceManager.getInstance().timeOutSound = timeOut;
		// 150.5 s runs past the 150 s clock; the time-out sound plays once and the round is stored
		// as a loss lasting 150 s.
		advance(150.5);
		assertShows("text \"TIME OUT!\"");
		assertEquals(1, timeOut.plays);
		assertFalse(TempStore.getInstance().getGameWinStatus());
		assertEquals(150, TempStore.getInstance().getGameScoreTime());
		// After 8.5 s more, the result scene shows back2.png, whereas the win test sees
		// gfx/result_scene/back.png.
		advance(8.5);
		assertShows("SCENE_FINISH", "back2.png");
	}

	@Test
	public void backMidRoundAsksThenNoPlaysOnAndYesLeaves() {
		GameActivity activity = launchToMenu().get();
		int texturesInMenu = activity.getTextureManager().getTexturesLoadedCount();
		startRound(activity);
		advance(2.5);
		back(activity);
		assertShows("confirm_dialog_BG_game.png");
		// The round ran 2.5 s before back, so two ticks give 148, and the clock holds while the
		// dialog is open.
		advance(3);
		assertEquals("148", clock());
		// No, at 340,440, lets the round run on: the kept half second plus 2 s make two more
		// ticks, giving 146.
		tap(activity, 340, 440);
		advance(2);
		assertEquals("146", clock());
		assertTrue(ResourceManager.getInstance().galleryMusic.isPlaying());
		back(activity);
		// Yes, at 140,440, leaves for the menu; the texture count matching the menu's earlier
		// count shows that the round's textures were unloaded.
		tap(activity, 140, 440);
		advance(0.1);
		assertShows("SCENE_MENU");
		assertEquals(texturesInMenu, activity.getTextureManager().getTexturesLoadedCount());
		assertFalse(ResourceManager.getInstance().galleryMusic.isPlaying());
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void pauseHoldsTheRoundUntilResume() {
		ActivityController<GameActivity> controller = launchToMenu();
		GameActivity activity = controller.get();
		startRound(activity);
		advance(3.5);
		tap(activity, 440, 60);
		assertShows("continue_button.png");
		assertFalse(ResourceManager.getInstance().galleryMusic.isPlaying());
		advance(5);
		assertEquals("147", clock());
		tap(activity, 240, 400);
		advance(2);
		assertEquals("145", clock());
		assertTrue(ResourceManager.getInstance().galleryMusic.isPlaying());

		// An activity pause mid-round sets isGamePaused, and the scene shows the same overlay on
		// resume; the clock stays at 145 until continue is tapped.
		controller.pause().resume();
		advance(1);
		assertShows("continue_button.png");
		assertEquals("145", clock());
		tap(activity, 240, 400);
		advance(3);
		assertFalse(describe().contains("continue_button.png"));
		assertEquals("142", clock());
	}

	@Test
	public void hitsStopAtTwentyAndTheTwentiethMakesTheMarbleHappy() {
		startRound(launchToMenu().get());
		CountingSound happy = new CountingSound();
		ResourceManager.getInstance().happySound = happy;
		for (int hit = 1; hit <= 20; hit++) {
			feed(1);
		}
		assertEquals(1, happy.plays);
		// After 20 hits marble 1 shows tile 3 and untouched marble 2 shows tile 1, and the happy
		// sound has played only for the twentieth hit.
		assertEquals(3, ((AnimatedSprite) sprites(".*/marble.png").get(0)).getCurrentTileIndex());
		assertEquals(1, ((AnimatedSprite) sprites(".*/marble.png").get(1)).getCurrentTileIndex());
		// A 21st hit is not counted, so the label stays at 100%.
		feed(1);
		assertShows("text \"100% \" at 40,740");
	}

	@Test
	public void allHappyStoresAWinWithTheFrozenTime() throws Exception {
		startRound(launchToMenu().get());
		advance(2);
		Field eat = GameScene.class.getDeclaredField("eat");
		eat.setAccessible(true);
		// Index 0 is unused; 19 for marbles 1..6 means one more hit each brings every marble to 20
		// and makes it happy.
		eat.set(SceneManager.getInstance().getCurrentScene(), new int[] { 0, 19, 19, 19, 19, 19, 19 });
		for (int marble = 1; marble <= 6; marble++) {
			feed(marble);
		}
		assertShows("text \"ALL HAPPY!\"");
		String frozen = clock();
		assertTrue(TempStore.getInstance().getGameWinStatus());
		// The stored time is the seconds used, 150 minus the frozen clock, and marble 6 holds 20
		// points.
		assertEquals(150 - Integer.parseInt(frozen), TempStore.getInstance().getGameScoreTime());
		assertEquals(20, TempStore.getInstance().getGameScorePoints()[6]);
		advance(4);
		assertEquals(frozen, clock());
		advance(2.5);
		assertShows("SCENE_FINISH", "gfx/result_scene/back.png");
	}

	@Test
	public void noScoringAfterTimeOut() {
		startRound(launchToMenu().get());
		advance(150.5);
		feed(3);
		assertShows("text \"0% \" at 190,740");
		assertEquals(0, TempStore.getInstance().getGameScorePoints()[3]);
	}

	/** A track that tells which calls reached it. */
	private static class RecordingMusic extends Music {
		final List<String> calls = new ArrayList<String>();

		RecordingMusic() {
			super(null);
		}

		@Override
		public void play() {
			calls.add("play");
		}

		@Override
		public void resume() {
			calls.add("resume");
		}

		@Override
		public void seekTo(int pMilliseconds) {
			calls.add("seekTo " + pMilliseconds);
		}
	}

	/**
	 * Installs a fresh RecordingMusic, sets the state, runs the action, requires state 2
	 * afterwards and returns the calls made.
	 */
	private static List<String> callsAfter(int state, Runnable play) {
		RecordingMusic music = new RecordingMusic();
		ResourceManager.getInstance().galleryMusic = music;
		SoundHandler.getInstance().setGalleryMusicState(state);
		play.run();
		assertEquals(2, SoundHandler.getInstance().getGalleryMusicState());
		return music.calls;
	}

	@Test
	public void gameMusicResumesFromPausedKeepsPlayingAndStartsOtherwise() {
		final GameActivity activity = launchToMenu().get();
		startRound(activity);
		final GameScene scene = (GameScene) SceneManager.getInstance().getCurrentScene();
		Runnable playGameBGMusic = new Runnable() {
			@Override
			public void run() {
				scene.playGameBGMusic();
			}
		};
		// From state 0 (paused) the music seeks to 0 and resumes, from state 2 (playing) nothing
		// is called, and from any other state, here -1, it plays.
		assertEquals(asList("seekTo 0", "resume"), callsAfter(0, playGameBGMusic));
		assertEquals(asList(), callsAfter(2, playGameBGMusic));
		assertEquals(asList("play"), callsAfter(-1, playGameBGMusic));

		tap(activity, 440, 60);
		Runnable resumeButton = new Runnable() {
			@Override
			public void run() {
				tap(activity, 240, 400);
			}
		};
		// Through the pause overlay's continue button, paused music resumes without seeking, while
		// state 1 starts it with play.
		assertEquals(asList("resume"), callsAfter(0, resumeButton));
		tap(activity, 440, 60);
		assertEquals(asList("play"), callsAfter(1, resumeButton));
	}
}
