package com.obvonor.framework;

/**
 * The game's file access as handed to Settings. Settings keeps its files on external storage
 * itself, so no member is needed.
 */
public interface FileIO {
}
