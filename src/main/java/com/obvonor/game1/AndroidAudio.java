/*
 * Loads sounds from the app's assets into one SoundPool of at most 20 streams. Each sound comes
 * back as a Sound that plays it at the given volume on both channels.
 */
package com.obvonor.game1;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.SoundPool;

import com.obvonor.framework.Audio;
import com.obvonor.framework.Sound;

import java.io.IOException;

public class AndroidAudio implements Audio {
	private final AssetManager assets;
	private final SoundPool soundPool = new SoundPool.Builder().setMaxStreams(20).build();

	public AndroidAudio(AssetManager assets) {
		this.assets = assets;
	}

	@Override
	public Sound newSound(String fileName) {
		// SoundPool keeps its own copy of the descriptor, so this one is closed once loaded.
		try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
			int soundId = soundPool.load(descriptor, 0);
			// The lambda keeps the id that SoundPool gave. Priority 0, no loop and rate 1 make
			// each call play the sound once at normal speed.
			return volume -> soundPool.play(soundId, volume, volume, 0, 0, 1);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
		}
	}
}
