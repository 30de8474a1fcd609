// Stand-in for AndEngine's Sound: keeps its volume; there is no audio device here, so playing and
// stopping are not heard.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;

	public Sound(final SoundManager pSoundManager) {
	}

	public void play() {
	}

	public void stop() {
	}

	public void setVolume(final float pVolume) {
		mVolume = pVolume;
	}
}
