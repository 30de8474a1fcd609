/*
 * Tests the music and sound toggles on the settings scene, reached from the menu point 240,450.
 * The music toggle is at 240,310 and the sound toggle at 240,480. Each toggle's tile is checked
 * against the GameOptions preference it writes and against the ResourceManager music it drives. A
 * CountingSound put in place of btnClickSound counts the clicks played.
 */
package com.norvino.game.HappyJump.scene;

import static com.norvino.game.HappyJump.GameDriver.advance;
import static com.norvino.game.HappyJump.GameDriver.back;
import static com.norvino.game.HappyJump.GameDriver.launchToMenu;
import static com.norvino.game.HappyJump.GameDriver.sprites;
import static com.norvino.game.HappyJump.GameDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.norvino.game.HappyJump.GameActivity;
import com.norvino.game.HappyJump.GameDriver.CountingSound;
import com.norvino.game.HappyJump.extra.GameOptions;
import com.norvino.game.HappyJump.manager.ResourceManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsSceneTest {
	private static GameActivity openSettings() {
		// Each call launches the game again, so calling it a second time checks what a fresh
		// launch restores.
		GameActivity activity = launchToMenu().get();
		tap(activity, 240, 450);
		advance(1);
		return activity;
	}

	private static int tile(String asset) {
		// Reads the tile of the first sprite whose asset path ends in "/" plus the asset; the
		// asserts below treat 0 as on and 1 as off.
		return ((AnimatedSprite) sprites(".*/" + asset).get(0)).getCurrentTileIndex();
	}

	@Test
	public void togglesAreStoredObeyedAndKeptAcrossLaunches() {
		GameActivity activity = openSettings();
		ResourceManager resourceManager = ResourceManager.getInstance();
		assertEquals(0, tile("music.png"));
		assertEquals(0, tile("sound.png"));
		// Turning music off sets tile 1, clears the music preference and pauses the menu music; a
		// second tap brings both back.
		tap(activity, 240, 310);
		assertEquals(1, tile("music.png"));
		assertFalse(GameOptions.getInstance().getMusicPrefs());
		assertFalse(resourceManager.menuMusic.isPlaying());
		tap(activity, 240, 310);
		assertEquals(0, tile("music.png"));
		assertTrue(resourceManager.menuMusic.isPlaying());
		tap(activity, 240, 480);
		assertEquals(1, tile("sound.png"));
		assertFalse(GameOptions.getInstance().getSoundPrefs());
		// Music goes off again here so that both toggles are off when settings are reopened below.
		tap(activity, 240, 310);
		back(activity);
		advance(0.1);
		CountingSound click = new CountingSound();
		// With sound off, the help tap on the menu plays no click.
		resourceManager.btnClickSound = click;
		tap(activity, 240, 560);
		assertEquals(0, click.plays);

		// The new launch shows both tiles at 1 and starts no menu music, so both preferences
		// survive it.
		openSettings();
		assertFalse(ResourceManager.getInstance().menuMusic.isPlaying());
		assertEquals(1, tile("music.png"));
		assertEquals(1, tile("sound.png"));
	}

	@Test
	public void clickSoundsOnlyWhileSoundIsBeingTurnedOn() {
		GameActivity activity = openSettings();
		CountingSound click = new CountingSound();
		ResourceManager.getInstance().btnClickSound = click;
		// The click plays only when sound is on after the tap. Tapping music with sound on plays
		// it; turning sound off, and tapping music with sound off, do not; turning sound back on
		// does. The count runs 1, 1, 1, 2.
		tap(activity, 240, 310);
		assertEquals(1, click.plays);
		tap(activity, 240, 480);
		assertEquals(1, click.plays);
		tap(activity, 240, 310);
		assertEquals(1, click.plays);
		tap(activity, 240, 480);
		assertEquals(2, click.plays);
	}

	@Test
	public void theTileIsTheStateThatATapToggles() {
		GameActivity activity = openSettings();
		((AnimatedSprite) sprites(".*/sound.png").get(0)).setCurrentTileIndex(1);
		tap(activity, 240, 480);
		assertEquals(0, tile("sound.png"));
		assertTrue(GameOptions.getInstance().getSoundPrefs());
	}
}
