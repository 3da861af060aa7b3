/*
 * One public static field per image or sound, with no loading code here. Each stays null until
 * assigned, and screens read the fields directly.
 */
package com.obvonor.soccer;

import com.obvonor.framework.Pixmap;
import com.obvonor.framework.Sound;

/**
 * The game's images and sounds, filled once by LoadingScreen and shared by every screen.
 */
public class Assets {
	/**
	 * Every static field is expected to be filled at start-up, so a new image added here must also
	 * be loaded.
	 */
	public static Pixmap
			background, background_blank, background_wo_bth, stat_screen, game_settings, logo,
			mainmenu, soundoff, sound, player, player_two, ball, left, right, pause, quit,
			pause_button, arrows, arrows_multi, numbers, numbers_small, human_wins, robot_wins,
			bender_applause_hail, bender_applause_fry, bender_applause_off, bender_applause_win_norm,
			bender_applause_win_reverse, bender_applause_fail_norm, bender_applause_fail_reverse,
			difficulty_choice, ads_feeds, ads_jesus, end_multipleer_norm, end_multipleer_reverse,
			howto_vsbot, howto_multi, howto_wc, choose_country, group, playoff, playoff_fail,
			game_over, finale18, finale14, finale12, finale, victory, tournament_3, mark, play_button,
			exit_button, golden_goal, tip, tip_off, tip_bot, australia, korea, brazil, switzerland,
			croatia, portugal, bosnia, ecuador, algeria, mexico, uruguay, spain, usam, iran,
			argentina, cameroon, honduras, costa_rica, germany, greece, japan, ghana, england,
			cote_divoire, chile, colombia, belgium, nigeria, netherlands, russia, france, italy;
	/**
	 * The sounds are checked at start-up along with the images.
	 */
	public static Sound click, winbar, goal;
}
