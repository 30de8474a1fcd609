/*
 * Checks the result scene in two ways: through a full round fed and timed through GameDriver, and
 * through rounds written straight into TempStore over a stored best. It compares the texts shown
 * with the best kept in GameOptions. The score is the sum of the points, each row's percentage is
 * its count times five, and a new best needs a higher sum or an equal sum in less time.
 */
package com.norvino.game.HappyJump.scene;

import static com.norvino.game.HappyJump.GameDriver.advance;
import static com.norvino.game.HappyJump.GameDriver.assertShows;
import static com.norvino.game.HappyJump.GameDriver.back;
import static com.norvino.game.HappyJump.GameDriver.describe;
import static com.norvino.game.HappyJump.GameDriver.feed;
import static com.norvino.game.HappyJump.GameDriver.launchToMenu;
import static com.norvino.game.HappyJump.GameDriver.startRound;
import static com.norvino.game.HappyJump.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HappyJump.GameActivity;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.extra.TempStore;
import com.norvino.game.HappyJump.manager.ResourceManager;
import com.norvino.game.HappyJump.manager.SceneManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultSceneTest {
	@Test
	public void resultShowsTheRoundKeepsTheBestAndRetries() {
		GameActivity activity = launchToMenu().get();
		startRound(activity);
		// Three feeds of 1 and one of 4 give the rows "3 15%" and "1 5%" and a score of 4.
		feed(1);
		feed(1);
		feed(1);
		feed(4);
		// 159 s of engine time run the round to its end, which is shown as 150 s; the text at y
		// 482 is this round and the one at y 592 is the best.
		advance(159);
		assertShows("SCENE_FINISH", "back2.png", "text \"     3      15%\"", "text \"     0      0%\"",
				"text \"     1      5%\"", "text \"4  in 150sec\" at 211,482", "text \"4  in 150sec\" at 211,592",
				"text \"You, flipped only '0' EMO\"", "retry_button.png");
		tap(activity, 350, 665);
		advance(0.1);
		assertShows("SCENE_GAME", "hints_1.png");
		tap(activity, 100, 100);
		feed(2);
		advance(159);
		// A score of 1 in the same 150 s is below 4, so the round line at 482 shows 1 and the best
		// line at 592 keeps 4.
		assertShows("SCENE_FINISH", "text \"1  in 150sec\" at 211,482", "text \"4  in 150sec\" at 211,592");
		back(activity);
		advance(0.1);
		assertShows("SCENE_MENU");
		// A fresh launch reads the best back from GameOptions, so it outlives the activity.
		launchToMenu();
		assertEquals(4, GameOptions.getInstance().getHighScorePrefs());
		assertEquals(150, GameOptions.getInstance().getHighScoreTimePrefs());
	}

	/** A result of the given points and time over a stored best of 60 in 100 s. */
	private static String result(int time, int... points) {
		// The best is written after setup, so each call starts from 60 in 100 s whatever an
		// earlier call stored, and the cases below do not affect one another.
		Robolectric.buildActivity(GameActivity.class).setup();
		GameOptions.getInstance().setHighScorePrefs(60);
		GameOptions.getInstance().setHighScoreTimePrefs(100);
		TempStore.getInstance().setGameScorePoints(points);
		TempStore.getInstance().setGameScoreTime(time);
		// The result scene is loaded straight from TempStore, with no round played.
		SceneManager.getInstance().loadResultScene(ResourceManager.getInstance().engine);
		advance(0.1);
		return describe();
	}

	private static void assertBest(int best, int bestTime) {
		assertEquals(best, GameOptions.getInstance().getHighScorePrefs());
		assertEquals(bestTime, GameOptions.getInstance().getHighScoreTimePrefs());
		// The expected text stops at "at ", leaving the position out.
		assertShows("text \"" + best + "  in " + bestTime + "sec\" at ");
	}

	@Test
	public void aHigherSumOrAnEqualFasterOneReplacesTheBest() {
		// 61 beats 60 and replaces the best even though 150 s is slower than 100 s.
		result(150, 0, 20, 20, 20, 1, 0, 0);
		assertBest(61, 150);
		// 60 ties the best and 90 s beats 100 s, so the pair becomes 60 in 90.
		result(90, 0, 20, 20, 20, 0, 0, 0);
		assertBest(60, 90);
		// A tie in 120 s is slower, so 60 in 100 stays.
		result(120, 0, 20, 20, 20, 0, 0, 0);
		assertBest(60, 100);
		// 59 is below 60, so being faster, in 50 s, does not count.
		result(50, 0, 20, 20, 19, 0, 0, 0);
		assertBest(60, 100);
	}

	@Test
	public void onlySixMarblesAtTwentyFlipAll() {
		// With the first entry 0, all six later entries at 20 give "all"; one of them at 19 leaves
		// five entries at 20 and the text "only '5'".
		assertTrue(result(80, 0, 20, 20, 20, 20, 20, 20).contains("You, flipped all EMO"));
		assertTrue(result(150, 0, 20, 20, 20, 20, 20, 19).contains("You, flipped only '5' EMO"));
	}
}
