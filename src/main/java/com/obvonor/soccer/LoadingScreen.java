/*
 * Loads the game's images and sounds into static fields of Assets, reads saved settings, and then
 * hands control to the main menu. All of this happens inside one update call, and nothing is drawn
 * meanwhile, so the screen stays blank until loading is done. The order matters: assets and
 * settings must be in place before MainMenuScreen is created, because that screen draws Assets
 * images and reads Settings.soundEnabled from its first frame.
 */
package com.obvonor.soccer;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Graphics.PixmapFormat;
import com.obvonor.framework.Screen;

/**
 * Start-up screen whose only work is the load in update, which ends by switching to the main menu.
 */
public class LoadingScreen extends Screen {
	String LOG_TAG = "LoadingScreen";
 
	/**
	 * Screen keeps the Game reference as the game field, which update later uses to reach
	 * graphics, audio and file access.
	 */
	public LoadingScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		// Every newPixmap call below goes through this one Graphics instance, and each result
		// lands in a static Assets field that other screens read directly.
		Graphics g = game.getGraphics();
		// Full-screen backgrounds use RGB565, which has no alpha channel and takes 16 bits per
		// pixel; this suits images that cover the whole screen and need no transparency.
		Assets.background = g.newPixmap("background.png", PixmapFormat.RGB565);
		Assets.background_blank = g.newPixmap("background_blank.png", PixmapFormat.RGB565);
		Assets.background_wo_bth = g.newPixmap("background_wo_bth.png", PixmapFormat.RGB565);
		Assets.stat_screen = g.newPixmap("stat_screen.png", PixmapFormat.RGB565);
		Assets.game_settings = g.newPixmap("game_settings.png", PixmapFormat.RGB565);
		// From here on, images use ARGB4444, which keeps a 4-bit alpha channel so these sprites
		// and overlays can be drawn over a background with transparent areas.
		Assets.logo = g.newPixmap("logo.png", PixmapFormat.ARGB4444);
		Assets.mainmenu = g.newPixmap("mainmenu.png", PixmapFormat.ARGB4444);
		Assets.soundoff = g.newPixmap("soundoff.png", PixmapFormat.ARGB4444);
		Assets.sound = g.newPixmap("sound.png", PixmapFormat.ARGB4444);
		Assets.player = g.newPixmap("player.png", PixmapFormat.ARGB4444);
		Assets.player_two = g.newPixmap("player_two.png", PixmapFormat.ARGB4444);
		Assets.ball = g.newPixmap("ball.png", PixmapFormat.ARGB4444);
		Assets.left = g.newPixmap("left.png", PixmapFormat.ARGB4444);
		Assets.right = g.newPixmap("right.png", PixmapFormat.ARGB4444);
		Assets.pause = g.newPixmap("pause.png", PixmapFormat.ARGB4444);
		Assets.quit = g.newPixmap("quit.png", PixmapFormat.ARGB4444);
		Assets.pause_button = g.newPixmap("pause_button.png", PixmapFormat.ARGB4444);
		Assets.arrows = g.newPixmap("arrows.png", PixmapFormat.ARGB4444);
		Assets.arrows_multi = g.newPixmap("arrows_multi.png", PixmapFormat.ARGB4444);
		Assets.numbers = g.newPixmap("numbers.png", PixmapFormat.ARGB4444);
		Assets.numbers_small = g.newPixmap("numbers_small.png", PixmapFormat.ARGB4444);
		Assets.human_wins = g.newPixmap("human_wins.png", PixmapFormat.ARGB4444);
		Assets.robot_wins = g.newPixmap("robot_wins.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_hail = g.newPixmap("bender_applause_hail.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_fry = g.newPixmap("bender_applause_fry.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_off = g.newPixmap("bender_applause_off.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_win_norm = g.newPixmap("bender_applause_win_norm.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_win_reverse = g.newPixmap("bender_applause_win_reverse.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_fail_norm = g.newPixmap("bender_applause_fail_norm.png", PixmapFormat.ARGB4444);
		Assets.bender_applause_fail_reverse = g.newPixmap("bender_applause_fail_reverse.png", PixmapFormat.ARGB4444);
		Assets.difficulty_choice = g.newPixmap("difficulty_choice.png", PixmapFormat.ARGB4444);
		Assets.ads_feeds = g.newPixmap("ads_feeds.png", PixmapFormat.ARGB4444);
		Assets.ads_jesus = g.newPixmap("ads_jesus.png", PixmapFormat.ARGB4444);
		Assets.end_multipleer_norm = g.newPixmap("end_multipleer_norm.png", PixmapFormat.ARGB4444);
		Assets.end_multipleer_reverse = g.newPixmap("end_multipleer_reverse.png", PixmapFormat.ARGB4444);
		Assets.howto_vsbot = g.newPixmap("howto_vsbot.png", PixmapFormat.ARGB4444);
		Assets.howto_multi = g.newPixmap("howto_multi.png", PixmapFormat.ARGB4444);
		Assets.howto_wc = g.newPixmap("howto_wc.png", PixmapFormat.ARGB4444);
		Assets.choose_country = g.newPixmap("choose_country.png", PixmapFormat.ARGB4444);
		Assets.group = g.newPixmap("group.png", PixmapFormat.ARGB4444);
		Assets.playoff = g.newPixmap("playoff.png", PixmapFormat.ARGB4444);
		Assets.playoff_fail = g.newPixmap("playoff_fail.png", PixmapFormat.ARGB4444);
		Assets.game_over = g.newPixmap("game_over.png", PixmapFormat.ARGB4444);		
		Assets.finale18 = g.newPixmap("finale18.png", PixmapFormat.ARGB4444);
		Assets.finale14 = g.newPixmap("finale14.png", PixmapFormat.ARGB4444);
		Assets.finale12 = g.newPixmap("finale12.png", PixmapFormat.ARGB4444);
		Assets.finale = g.newPixmap("finale.png", PixmapFormat.ARGB4444);
		Assets.victory = g.newPixmap("victory.png", PixmapFormat.ARGB4444);
		Assets.tournament_3 = g.newPixmap("tournament_3.png", PixmapFormat.ARGB4444);
		Assets.mark = g.newPixmap("mark.png", PixmapFormat.ARGB4444);
		Assets.play_button = g.newPixmap("play_button.png", PixmapFormat.ARGB4444);
		Assets.exit_button = g.newPixmap("exit_button.png", PixmapFormat.ARGB4444);
		Assets.golden_goal = g.newPixmap("golden_goal.png", PixmapFormat.ARGB4444);
		Assets.tip = g.newPixmap("tip.png", PixmapFormat.ARGB4444);
		Assets.tip_off = g.newPixmap("tip_off.png", PixmapFormat.ARGB4444);
		Assets.tip_bot = g.newPixmap("tip_bot.png", PixmapFormat.ARGB4444);
		// Country images come from the countries subfolder of the assets, one file per team, each
		// stored in its own Assets field.
		Assets.australia = g.newPixmap("countries/australia.png", PixmapFormat.ARGB4444);
		Assets.korea = g.newPixmap("countries/korea.png", PixmapFormat.ARGB4444);
		Assets.brazil = g.newPixmap("countries/brazil.png", PixmapFormat.ARGB4444);
		Assets.switzerland = g.newPixmap("countries/switzerland.png", PixmapFormat.ARGB4444);
		Assets.croatia = g.newPixmap("countries/croatia.png", PixmapFormat.ARGB4444);
		Assets.portugal = g.newPixmap("countries/portugal.png", PixmapFormat.ARGB4444);
		Assets.bosnia = g.newPixmap("countries/bosnia.png", PixmapFormat.ARGB4444);
		Assets.ecuador = g.newPixmap("countries/ecuador.png", PixmapFormat.ARGB4444);
		Assets.algeria = g.newPixmap("countries/algeria.png", PixmapFormat.ARGB4444);
		Assets.mexico = g.newPixmap("countries/mexico.png", PixmapFormat.ARGB4444);
		Assets.uruguay = g.newPixmap("countries/uruguay.png", PixmapFormat.ARGB4444);
		Assets.spain = g.newPixmap("countries/spain.png", PixmapFormat.ARGB4444);
		Assets.usam = g.newPixmap("countries/usam.png", PixmapFormat.ARGB4444);
		Assets.iran = g.newPixmap("countries/iran.png", PixmapFormat.ARGB4444);
		Assets.argentina = g.newPixmap("countries/argentina.png", PixmapFormat.ARGB4444);
		Assets.cameroon = g.newPixmap("countries/cameroon.png", PixmapFormat.ARGB4444);
		Assets.honduras = g.newPixmap("countries/honduras.png", PixmapFormat.ARGB4444);
		Assets.costa_rica = g.newPixmap("countries/costa_rica.png", PixmapFormat.ARGB4444);
		Assets.germany = g.newPixmap("countries/germany.png", PixmapFormat.ARGB4444);
		Assets.greece = g.newPixmap("countries/greece.png", PixmapFormat.ARGB4444);
		Assets.japan = g.newPixmap("countries/japan.png", PixmapFormat.ARGB4444);
		Assets.ghana = g.newPixmap("countries/ghana.png", PixmapFormat.ARGB4444);
		Assets.england = g.newPixmap("countries/england.png", PixmapFormat.ARGB4444);
		Assets.cote_divoire = g.newPixmap("countries/cote_divoire.png", PixmapFormat.ARGB4444);
		Assets.chile = g.newPixmap("countries/chile.png", PixmapFormat.ARGB4444);
		Assets.colombia = g.newPixmap("countries/colombia.png", PixmapFormat.ARGB4444);
		Assets.belgium = g.newPixmap("countries/belgium.png", PixmapFormat.ARGB4444);
		Assets.nigeria = g.newPixmap("countries/nigeria.png", PixmapFormat.ARGB4444);
		Assets.netherlands = g.newPixmap("countries/netherlands.png", PixmapFormat.ARGB4444);
		Assets.russia = g.newPixmap("countries/russia.png", PixmapFormat.ARGB4444);
		Assets.france = g.newPixmap("countries/france.png", PixmapFormat.ARGB4444);
		Assets.italy = g.newPixmap("countries/italy.png", PixmapFormat.ARGB4444);
		
		// Sounds are created through the game's Audio object; MainMenuScreen plays Assets.click on
		// button presses, so it must be loaded before the switch below.
		Assets.click = game.getAudio().newSound("click.ogg");
		Assets.winbar = game.getAudio().newSound("winbar.ogg");
		Assets.goal = game.getAudio().newSound("goal.ogg");
		// Settings are read from storage through FileIO here, before the menu exists, so the sound
		// toggle starts in its saved state; MainMenuScreen.pause writes them back.
		Settings.load(game.getFileIO());
		// Replacing this screen is the last step, after every asset and setting is ready; anything
		// that must be loaded before the menu appears has to be added above this line.
		game.setScreen(new MainMenuScreen(game)); 
	}

	/**
	 * Nothing is drawn because the whole load runs inside update, so there is no progress to show.
	 */
	@Override
	public void present(float deltaTime) { 
	}

	/**
	 * There is no state of its own to save; the settings have not been changed by this screen.
	 */
	@Override
	public void pause() {	
	}

	@Override
	public void resume() {
	}

	/**
	 * Loaded assets live on in the static Assets fields for the other screens, so this screen has
	 * nothing of its own to release.
	 */
	@Override
	public void dispose() {
	}
}
