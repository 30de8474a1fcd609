package com.norvino.game.HappyJump;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.norvino.game.HappyJump.base.BaseScene;
import com.norvino.game.HappyJump.manager.SceneManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Drives a launched GameActivity as a player would, and tells what shows. */
public class GameDriver {
	/** Launches GameActivity as Android does and waits for the menu. */
	public static ActivityController<GameActivity> launchToMenu() {
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		advance(9);
		return controller;
	}

	/** From the menu: play, then a tap that takes the hints away. */
	public static void startRound(GameActivity activity) {
		tap(activity, 240, 340);
		advance(1);
		tap(activity, 100, 100);
	}

	/** The current scene's visible sprites whose asset path matches, in the order they show. */
	public static List<Sprite> sprites(String assetPattern) {
		List<Sprite> found = new ArrayList<Sprite>();
		collect(SceneManager.getInstance().getCurrentScene(), assetPattern, found);
		return found;
	}

	private static void collect(IEntity entity, String assetPattern, List<Sprite> found) {
		if (entity instanceof Sprite && entity.isVisible()
				&& ((Sprite) entity).getTextureRegion().toString().matches(assetPattern)) {
			found.add((Sprite) entity);
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			collect(entity.getChildByIndex(i), assetPattern, found);
		}
	}

	/** Waits for a target, puts it on the centre of marble 1..6 and lets the round score it. */
	public static void feed(int marble) {
		List<Sprite> targets;
		while ((targets = sprites(".*/target[1-7].png")).isEmpty()) {
			advance(0.1);
		}
		Sprite target = targets.get(0), marbleSprite = sprites(".*/marble.png").get(marble - 1);
		target.setPosition(marbleSprite.getX() + marbleSprite.getWidth() / 2 - target.getWidth() / 2,
				marbleSprite.getY() + marbleSprite.getHeight() / 2 - target.getHeight() / 2);
		advance(0.05);
	}

	/** A sound that counts its plays, to stand in ResourceManager's place. */
	public static class CountingSound extends Sound {
		public int plays;

		public CountingSound() {
			super(null);
		}

		@Override
		public void play() {
			plays++;
		}
	}

	/** Lets the engine tick for the given seconds of the main looper's clock. */
	public static void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	/** A finger down and up at a point in camera coordinates, through the activity's content view. */
	public static void tap(GameActivity activity, float x, float y) {
		View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		float surfaceX = x * view.getWidth() / 480f, surfaceY = y * view.getHeight() / 800f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, surfaceX, surfaceY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, surfaceX, surfaceY, 0));
	}

	public static void back(GameActivity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Fails unless what shows (as describe tells it) holds every part. */
	public static void assertShows(String... parts) {
		String shown = describe();
		for (String part : parts) {
			Assert.assertTrue(part + " in:\n" + shown, shown.contains(part));
		}
	}

	/** The current scene's type, then each visible sprite (asset, tile), rectangle and text with its place. */
	public static String describe() {
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		StringBuilder out = new StringBuilder(scene.getSceneType().toString());
		for (Scene shown = scene; shown != null; shown = shown.getChildScene()) {
			list(shown, out);
		}
		return out.toString();
	}

	private static void list(IEntity entity, StringBuilder out) {
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof RectangularShape) {
			RectangularShape shape = (RectangularShape) entity;
			float[] at = entity.convertLocalToSceneCoordinates(0, 0);
			out.append("\n  ").append(entity instanceof Text
					? "text \"" + ((Text) entity).getText().toString().replace("\n", "\\n") + "\""
					: entity instanceof Sprite ? ((Sprite) entity).getTextureRegion().toString()
					: String.format("rectangle %.0fx%.0f alpha %.2f", shape.getWidth(), shape.getHeight(), shape.getAlpha()));
			if (entity instanceof AnimatedSprite) {
				out.append(" tile ").append(((AnimatedSprite) entity).getCurrentTileIndex());
			}
			out.append(" at ").append(Math.round(at[0])).append(',').append(Math.round(at[1]));
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			list(entity.getChildByIndex(i), out);
		}
	}
}
