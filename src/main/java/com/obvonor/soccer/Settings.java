/*
 * Holds game options as static state and persists them as one-line text files in a Game1 folder on
 * external storage. The sound flag goes to game1 and the match time to game2; each result is
 * appended as a line to stats or statsWC. load reads game1 then game2 and keeps the defaults for
 * anything it fails to read or parse. save and saveTime each rewrite one file, creating the folder
 * first. Highscores live only in memory and are kept in descending order by addScore.
 */
package com.obvonor.soccer;

import android.os.Environment;
import android.util.Log;

import com.obvonor.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class Settings {
	/**
	 * Defaults that stay in effect until load replaces them.
	 */
	public static boolean	soundEnabled	= true;
	public static int		matchTime		= 60;
	/**
	 * Always five entries, kept highest first by addScore.
	 */
	public static int[]		highscores		= new int[] { 100, 80, 50, 30, 10 };

	/**
	 * Reads the first line of each file. Any IOException or NumberFormatException skips the rest,
	 * and finally closes whichever reader is still held.
	 */
	public static void load(FileIO files) {
		BufferedReader in = null;
		try {
			Log.d("Settings", "DEBUG: trying to load settings");
			String FILENAME = "game1";
			String FILENAME2 = "game2";
			File myExternalFile = new File(Environment.getExternalStorageDirectory().getPath());
			String pathD = myExternalFile + File.separator + "Game1" + File.separator + FILENAME;
			// A missing game1 keeps the sound default, and game2 is still read.
			if (new File(pathD).exists()) {
				in = new BufferedReader(new FileReader(pathD));
				// parseBoolean gives false for anything but a case-insensitive "true", including
				// the null returned for an empty file.
				soundEnabled = Boolean.parseBoolean(in.readLine());
				Log.d("Settings", "DEBUG: soundEnabled = " + soundEnabled);
				in.close();
			}

			// game2 has no existence check, so if it is missing, FileReader throws
			// FileNotFoundException, which the IOException catch handles.
			pathD = myExternalFile + File.separator + "Game1" + File.separator + FILENAME2;
			in = new BufferedReader(new FileReader(pathD));
			String s = in.readLine();
			// A missing or empty file makes parseInt throw, and matchTime keeps its earlier value.
			matchTime = Integer.parseInt(s);
			Log.d("Settings", "DEBUG: matchTime = " + matchTime);
		} catch (IOException e) {
			// :( It's ok we have defaults
		} catch (NumberFormatException e) {
			// :/ It's ok, defaults save the day
		} finally {
			try {
				// in may still point at the game1 reader closed above; closing a BufferedReader
				// twice has no effect.
				if (in != null) in.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * Writes matchTime as a single line to game2 with append false, replacing the earlier content.
	 * A failed mkdirs is only logged; the FileWriter then throws and the stack trace is printed.
	 */
	public static void saveTime(FileIO files) {
		String LOG_TAG = "Settings";
		String FILENAME = "game2";
		File myExternalFile = new File(Environment.getExternalStorageDirectory().getPath());

		String folder = myExternalFile + File.separator + "Game1";
		File folder1 = new File(folder);
		if (!folder1.exists()) {
			boolean x = folder1.mkdirs();
			Log.d(LOG_TAG, "DEBUG EXPORT: boolean x = " + x + "; folder = " + folder);
		}
		File dir = new File(folder);
		Log.d(LOG_TAG, "DEBUG EXPORT: dir = " + dir + "; FILENAME = " + FILENAME);
		File path = new File(dir, FILENAME);
		try {
			// открываем поток для записи
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, false));
			// пишем данные
			bw.write(matchTime + "\n");
			// закрываем поток
			bw.close();
			Log.d(LOG_TAG, "Файл записан в " + path.getAbsolutePath());
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same steps as saveTime, but writes soundEnabled to game1, where load reads it back with
	 * parseBoolean.
	 */
	public static void save(FileIO files) {
		String LOG_TAG = "Settings";
		String FILENAME = "game1";
		File myExternalFile = new File(Environment.getExternalStorageDirectory().getPath());

		String folder = myExternalFile + File.separator + "Game1";
		File folder1 = new File(folder);
		if (!folder1.exists()) {
			boolean x = folder1.mkdirs();
			Log.d(LOG_TAG, "DEBUG EXPORT: boolean x = " + x + "; folder = " + folder);
		}
		File dir = new File(folder);
		Log.d(LOG_TAG, "DEBUG EXPORT: dir = " + dir + "; FILENAME = " + FILENAME);
		File path = new File(dir, FILENAME);
		try {
			// открываем поток для записи
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, false));
			// пишем данные
			bw.write(Boolean.toString(soundEnabled) + "\n");
			// закрываем поток
			bw.close();
			Log.d(LOG_TAG, "Файл записан в " + path.getAbsolutePath());
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Finds the first entry strictly lower than score, shifts it and the later entries down, and
	 * drops the last. For example, 60 turns {100,80,50,30,10} into {100,80,60,50,30}. A tie goes
	 * after the equal entry, and a score of 10 or less is not kept.
	 */
	public static void addScore(int score) {
		for (int i = 0; i < 5; i++) {
			if (highscores[i] < score) {
				for (int j = 4; j > i; j--)
					highscores[j] = highscores[j - 1];
				highscores[i] = score;
				break;
			}
		}
	}

	/**
	 * Appends "true" or "false" as one line to stats, so the file grows by one line per call.
	 */
	public static void addResult(boolean humanWins) {
		String LOG_TAG = "Settings-addResult";
		String FILENAME = "stats";
		File myExternalFile = new File(Environment.getExternalStorageDirectory().getPath());

		String folder = myExternalFile + File.separator + "Game1";
		File folder1 = new File(folder);
		if (!folder1.exists()) {
			boolean x = folder1.mkdirs();
			Log.d(LOG_TAG, "DEBUG EXPORT: boolean x = " + x + "; folder = " + folder);
		}
		File dir = new File(folder);
		Log.d(LOG_TAG, "DEBUG EXPORT: dir = " + dir + "; FILENAME = " + FILENAME);
		File path = new File(dir, FILENAME);
		try {
			// открываем поток для записи
			boolean append = true;
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, append));
			// пишем данные
			bw.write(Boolean.toString(humanWins) + "\n");
			// закрываем поток
			bw.close();
			Log.d(LOG_TAG, "Файл записан в " + path.getAbsolutePath());
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same as addResult, but writes to statsWC, so these results are kept apart from stats.
	 */
	public static void addResultTournament(boolean humanWins) {
		String LOG_TAG = "Settings-addResultTournament";
		String FILENAME = "statsWC";
		File myExternalFile = new File(Environment.getExternalStorageDirectory().getPath());

		String folder = myExternalFile + File.separator + "Game1";
		File folder1 = new File(folder);
		if (!folder1.exists()) {
			boolean x = folder1.mkdirs();
			Log.d(LOG_TAG, "DEBUG EXPORT: boolean x = " + x + "; folder = " + folder);
		}
		File dir = new File(folder);
		Log.d(LOG_TAG, "DEBUG EXPORT: dir = " + dir + "; FILENAME = " + FILENAME);
		File path = new File(dir, FILENAME);
		try {
			// открываем поток для записи
			boolean append = true;
			BufferedWriter bw = new BufferedWriter(new FileWriter(path, append));
			// пишем данные
			bw.write(Boolean.toString(humanWins) + "\n");
			// закрываем поток
			bw.close();
			Log.d(LOG_TAG, "Файл записан в " + path.getAbsolutePath());
			return;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
