package com.obvonor.framework;

/**
 * Draws into the game's framebuffer, in its own pixels with 0,0 at the top left.
 */
public interface Graphics {
	enum PixmapFormat {
		ARGB4444, RGB565
	}

	/**
	 * Loads an image from the assets; throws when it cannot be loaded.
	 */
	Pixmap newPixmap(String fileName, PixmapFormat format);

	void drawLine(int x, int y, int x2, int y2, int color);

	/**
	 * Draws the part of pixmap at srcX, srcY, srcWidth x srcHeight, with its top left at x, y.
	 */
	void drawPixmap(Pixmap pixmap, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

	void drawPixmap(Pixmap pixmap, int x, int y);

	int getWidth();

	int getHeight();
}
