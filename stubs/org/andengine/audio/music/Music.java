// Stand-in for AndEngine's Music: keeps whether it plays, its volume and looping; there is no
// audio device here, so nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying;
	private float mVolume = 1;
	private boolean mLooping;

	public Music(final MusicManager pMusicManager) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public void play() {
		mPlaying = true;
	}

	public void resume() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	/** There is no stream, so there is no position to move. */
	public void seekTo(final int pMilliseconds) {
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}

	public void setLooping(final boolean pLooping) {
		mLooping = pLooping;
	}
}
