/*
 * Wraps a decoded Bitmap; the package-level field lets AndroidGraphics draw it.
 */
package com.obvonor.game1;

import android.graphics.Bitmap;

import com.obvonor.framework.Pixmap;

public class AndroidPixmap implements Pixmap {
	final Bitmap bitmap;

	public AndroidPixmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
