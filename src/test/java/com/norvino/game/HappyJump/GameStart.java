package com.norvino.game.HappyJump;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The start, kept out of the default test run: launches GameActivity as Android does and takes the
 * steps of -Dsteps, separated by ';' (wait S, tap X Y in camera coordinates, back, pause, resume),
 * printing after each the current scene and what shows.
 * mvn -q test -Dtest=GameStart -Dsteps="wait 9; tap 240 340; wait 1"
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {
	@Test
	public void start() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		for (String step : System.getProperty("steps", "wait 9").split(";")) {
			String[] words = step.trim().split("\\s+");
			switch (words[0]) {
			case "wait":
				GameDriver.advance(Double.parseDouble(words[1]));
				break;
			case "tap":
				GameDriver.tap(controller.get(), Float.parseFloat(words[1]), Float.parseFloat(words[2]));
				break;
			case "back":
				GameDriver.back(controller.get());
				break;
			case "pause":
				controller.pause();
				break;
			case "resume":
				controller.resume();
				break;
			default:
				throw new IllegalArgumentException("Unknown step: " + step);
			}
			System.out.println("> " + step.trim() + (controller.get().isFinishing() ? " (the activity has finished)" : "")
					+ "\n" + GameDriver.describe());
		}
	}
}
