package com.norvino.game.HappyJump.extra;

import com.norvino.game.HappyJump.manager.ResourceManager;

/**
 * Plays ResourceManager's sounds and music. The sounds play whenever asked, so callers check the
 * sound preference; music only resumes while the music preference is on. The gallery (game)
 * music state is 2 while it plays, 0 while it is paused, and anything else before it has started.
 */
public class SoundHandler {
	private static final SoundHandler INSTANCE = new SoundHandler();
	private int galleryMusicState = -1;

	public static SoundHandler getInstance() {
		return INSTANCE;
	}

	public void playBtnClickSound() {
		ResourceManager.getInstance().btnClickSound.play();
	}

	public void playDragSound() {
		ResourceManager.getInstance().dragSound.play();
	}

	public void playHappySound() {
		ResourceManager.getInstance().happySound.play();
	}

	public void playTimeOutSound() {
		ResourceManager.getInstance().timeOutSound.play();
	}

	public void stopAllSound() {
		ResourceManager resourceManager = ResourceManager.getInstance();
		resourceManager.btnClickSound.stop();
		resourceManager.dragSound.stop();
		resourceManager.happySound.stop();
		resourceManager.timeOutSound.stop();
		resourceManager.pocketHitSound.stop();
	}

	public void pauseAllMusic() {
		ResourceManager resourceManager = ResourceManager.getInstance();
		if (resourceManager.menuMusic.isPlaying()) {
			resourceManager.menuMusic.pause();
		}
		if (galleryMusicState == 2) {
			resourceManager.galleryMusic.pause();
			galleryMusicState = 0;
		}
	}

	/** Resumes the menu music, which the menu and its settings play. */
	public void resumeMusic() {
		if (GameOptions.getInstance().getMusicPrefs()) {
			ResourceManager.getInstance().menuMusic.resume();
		}
	}

	public int getGalleryMusicState() {
		return galleryMusicState;
	}

	public void setGalleryMusicState(int galleryMusicState) {
		this.galleryMusicState = galleryMusicState;
	}
}
