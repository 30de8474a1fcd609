// Stand-in for AndEngine's MusicManager: there is no audio device here.
package org.andengine.audio.music;

public class MusicManager {
}
