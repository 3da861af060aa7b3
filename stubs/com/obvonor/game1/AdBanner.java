package com.obvonor.game1;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner, which is not rebuilt here: a plain view that takes the
 * banner's place below the game, hidden until AndroidGame.toggleAd shows it.
 */
public class AdBanner extends TextView {
	public AdBanner(Context context) {
		super(context);
		setText("AD");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setHeight((int) (50 * context.getResources().getDisplayMetrics().density));
		setVisibility(GONE);
	}
}
