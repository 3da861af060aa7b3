/*
 * Supplies a LoadingScreen bound to this game as the first screen the framework shows.
 */
package com.obvonor.soccer;

import android.util.Log;

import com.obvonor.framework.Screen;
import com.obvonor.game1.AndroidGame;

public class Soccer extends AndroidGame {
	String	LOG_TAG	= "Soccer";

	@Override
	public Screen getStartScreen() {
		Log.d(LOG_TAG, "Inside getStartScreen");
		return new LoadingScreen(this);
	}
}
