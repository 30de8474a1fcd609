/*
 * Drives the game in Robolectric from launch through the menu, using the GameDriver helpers to tap
 * screen points, press back and advance time. After each step it checks the scene description and
 * whether the ResourceManager singleton's music plays. The tests share no state of their own: each
 * builds or launches its own activity first. The asserts then show which point each tap hit.
 */
package com.norvino.game.HappyJump.scene;

import static com.norvino.game.HappyJump.GameDriver.back;
import static com.norvino.game.HappyJump.GameDriver.describe;
import static com.norvino.game.HappyJump.GameDriver.launchToMenu;
import static com.norvino.game.HappyJump.GameDriver.tap;
import static com.norvino.game.HappyJump.GameDriver.advance;
import static com.norvino.game.HappyJump.GameDriver.assertShows;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HappyJump.GameActivity;
import com.norvino.game.HappyJump.manager.ResourceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void launchShowsTheSplashThenTheMenuWithItsMusic() {
		Robolectric.buildActivity(GameActivity.class).setup();
		// After 3 s the splash is still up, and after 9 s in all the menu has replaced it, so the
		// switch comes somewhere between those two times.
		advance(3);
		assertShows("SCENE_SPLASH", "gfx/splash/splash.png", "rectangle 480x800");
		advance(6);
		assertShows("SCENE_MENU", "menu_back.png at 0,0", "play_button.png", "settings_button.png", "help_button.png",
				"quit_button.png");
		// Menu music is already playing once the menu shows, with no tap needed to start it.
		assertTrue(ResourceManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void menuButtonsOpenTheirScenes() {
		GameActivity activity = launchToMenu().get();
		// The asserts tie each menu button to a point with x 240: y 340 opens the game, 450
		// settings, 560 help and 670 the quit dialog.
		tap(activity, 240, 450);
		advance(0.1);
		assertShows("SCENE_SETTING", "settings_back.png");
		back(activity);
		advance(0.1);
		assertShows("SCENE_MENU", "play_button.png");
		tap(activity, 240, 340);
		advance(0.1);
		assertShows("SCENE_GAME", "hints_1.png");
		// Opening the game stops the menu music.
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
	}

	@Test
	public void helpOpensFromTheMenuAndFromTheHints() {
		GameActivity activity = launchToMenu().get();
		tap(activity, 240, 560);
		advance(0.1);
		assertShows("SCENE_HELP", "help_back.png");
		back(activity);
		advance(0.1);
		assertShows("SCENE_MENU", "play_button.png");
		tap(activity, 240, 340);
		// The game opens on its hints, and a tap at 370,630 on them opens help, with galleryMusic
		// not playing.
		advance(1);
		tap(activity, 370, 630);
		advance(0.1);
		assertShows("SCENE_HELP", "help_back.png");
		assertFalse(ResourceManager.getInstance().galleryMusic.isPlaying());
	}

	@Test
	public void quitAsksFirstAndYesFinishes() {
		GameActivity activity = launchToMenu().get();
		// Back on the menu asks first instead of finishing the activity.
		back(activity);
		assertShows("confirm_dialog_BG.png");
		// While the dialog is up, a tap on the play button's point leaves the menu in place, so
		// the dialog takes the tap.
		tap(activity, 240, 340);
		advance(0.1);
		assertShows("SCENE_MENU");
		// The point 340,440 closes the dialog without finishing; 140,440, used at the end,
		// finishes the activity.
		tap(activity, 340, 440);
		assertFalse(describe().contains("confirm_dialog_BG.png"));
		tap(activity, 240, 560);
		advance(0.1);
		assertShows("SCENE_HELP");
		back(activity);
		advance(0.1);
		// The quit button opens the same dialog as back does.
		tap(activity, 240, 670);
		assertShows("confirm_dialog_BG.png");
		assertFalse(activity.isFinishing());
		tap(activity, 140, 440);
		assertTrue(activity.isFinishing());
	}
}
