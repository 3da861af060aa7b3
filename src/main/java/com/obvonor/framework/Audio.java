package com.obvonor.framework;

public interface Audio {
	/**
	 * Loads a sound from the assets; throws when it cannot be loaded.
	 */
	Sound newSound(String fileName);
}
