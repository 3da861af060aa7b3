package com.obvonor.framework;

/**
 * An image loaded by Graphics.newPixmap, to be drawn by it.
 */
public interface Pixmap {
}
