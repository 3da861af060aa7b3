/*
 * Runs a single-player soccer tournament: the player picks one of 32 countries laid out as eight
 * groups of four, plays three group rounds, then up to four knockout matches, each handed to
 * GameScreen with the stage number and an opponent id. The constructor takes the stage just
 * finished and the player's points from that match. The stage field decides both what present
 * draws and how update reacts to taps. Once per instance, present simulates the other group
 * results, adds them to running totals and ranks the table. update then calls definePlayOffMatch,
 * which decides whether the player continues and draws the knockout opponents through weighted
 * random helpers. pause raises a quit dialog that update resolves.
 */
package com.obvonor.soccer;

import android.graphics.Color;
import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input;
import com.obvonor.framework.Pixmap;
import com.obvonor.framework.Screen;

import java.util.List;
import java.util.Random;

public class Tournament extends Screen {

	/**
	 * Stage 1 is country choice. Stages 2 and 3 show the group table before rounds 2 and 3, and 4
	 * shows it after round 3. Stages 5 to 8 show the knockout opponent countryBot4 to countryBot7,
	 * and 9 follows the last knockout match.
	 */
	int stage = 0;
	/**
	 * 0 is normal play. 1 means the quit dialog, set by pause, is showing and takes all taps.
	 */
	int state = 0;
	int page = 1;
	/**
	 * Whether the player is still in the tournament. The constructor sets it to true, and
	 * definePlayOffMatch may clear it.
	 */
	boolean goToNext = false;
	/**
	 * Guards the group simulation in present so the totals are added only once per instance.
	 * Nothing in this class clears it.
	 */
	boolean simGames = false;
	/**
	 * Table slot (0 to 3) holding the player's row. The start value 5 matches no slot, so no mark
	 * is drawn until the table is sorted.
	 */
	int mark = 5;
	/**
	 * Id (1 to 32) of the flag tapped first on the choice screen. 0 means no pending tap.
	 */
	int countryFirstTap = 0;
	/**
	 * The player's country id once two taps in a row hit the same flag. Every later stage reads
	 * it.
	 */
	int countryFinal = 0;
	/**
	 * Opponent id for the current group round, set by defineGroupMatch before each GameScreen is
	 * made.
	 */
	int countryBot = 0;
	/**
	 * Points the opponent earned against the player: the reverse of humanPoints, so 3 gives 0, 1
	 * gives 1 and 0 gives 3.
	 */
	int countryBotPoints = 0;
	/**
	 * countryBot1 to countryBot3 are the three other members of the player's group in ascending id
	 * order, set by defineCountry as a side effect of the tap lookup.
	 */
	int countryBot1 = 0;
	int countryBot2 = 0;
	int countryBot3 = 0;
	
	/**
	 * Table slots from 0 to 3, where 3 is the top row, filled by the ranking in present.
	 */
	int humanPos = 0;
	int bot1Pos = 0;
	int bot2Pos = 0;
	int bot3Pos = 0;
	
	/**
	 * Set after the first ranking so the sort and table fill run once per instance.
	 */
	boolean sorted = false;
	//imagens dos 4 paises do grupo, ordenadas pela classificacao
	Pixmap [] tablePixmaps = new Pixmap[4];
	/**
	 * Totals in the same order as tablePixmaps, with index 3 as the top row.
	 */
	int [] pointsDraw = new int [4];
	
	//bots do playoff
	int countryBot4 = 0;
	/**
	 * countryBot4 is fought at stage 5, countryBot5 at 6, countryBot6 at 7 and countryBot7 at 8.
	 * definePlayOffMatch sets all four at stage 4.
	 */
	int countryBot5 = 0;
	int countryBot6 = 0;
	int countryBot7 = 0;
	
	//botOffs para randomizar a rodada de playoffs
	int botOff1 = 0;
	/**
	 * botOff(2g-1) and botOff(2g) hold the two qualifiers drawn for group g by randomizeGroups.
	 * The pair for the excluded group keeps its earlier value.
	 */
	int botOff2 = 0;
	int botOff3 = 0;
	int botOff4 = 0;
	int botOff5 = 0;
	int botOff6 = 0;
	int botOff7 = 0;
	int botOff8 = 0;
	int botOff9 = 0;
	int botOff10 = 0;
	int botOff11 = 0;
	int botOff12 = 0;
	int botOff13 = 0;
	int botOff14 = 0;
	int botOff15 = 0;
	int botOff16 = 0;
	
	//pontos humano + adversarios
	int humanPoints = 0;
	/**
	 * Points each group rival got in the round just finished, one of 3, 1 or 0.
	 */
	int bot1points = 0;
	int bot2points = 0;
	int bot3points = 0;

	/**
	 * Running group totals, shown in the table and compared at stage 4 to decide qualification.
	 */
	int humanPointsTotal = 0;
	int bot1pointsTotal = 0;
	int bot2pointsTotal = 0;
	int bot3pointsTotal = 0;	
	
	/**
	 * stage is one past the stage passed in, so a value of 0 opens country choice and 3 opens the
	 * table after round 3. humanPoints is the player's result for the match just played.
	 */
	public Tournament(Game game, int stageOfTournament, int humanPoints) {
		super(game);
		stage = stageOfTournament + 1;
		this.humanPoints = humanPoints;
		goToNext = true;
	}

	@Override
	public void update(float deltaTime) {
		// Events are taken in arrival order. Each branch that switches screens returns at once, so
		// no later tap in the batch acts on the old state.
		List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
		game.getInput().getKeyEvents();
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			Input.TouchEvent event = touchEvents.get(i);
			// Only touch-up events are acted on. While state is 1, the quit dialog takes every
			// touch and nothing behind it reacts.
			if (event.type == Input.TouchEvent.TOUCH_UP) {
				if (state == 1) {
					// The dialog's buttons share a band from y 221 to 340. The left half (x 81 to
					// 240) leaves for the main menu and the right half (x 241 to 399) closes the
					// dialog. Taps elsewhere are ignored and the dialog stays up.
					if (event.y > 220 && event.y <= 340) {
						if (event.x > 80 && event.x <= 240) {
							if (Settings.soundEnabled)
								Assets.click.play(1);
							game.setScreen(new MainMenuScreen(game));
							if (stage != 1) {
								//fora da escolha do pais, sair conta como derrota no torneio
								Settings.addResultTournament(false);
							}

							// Stops handling the rest of the batch because this screen has already
							// been replaced.
							return;
						}
						if (event.x > 240 && event.x < 400) {
							if (Settings.soundEnabled)
								Assets.click.play(1);
							state = 0;
							return;
						}
					}
				} else {
					// Country choice: a tap only picks a flag. A second tap on the same flag is
					// needed to start round 1.
					if (stage == 1) {
						if (countryFirstTap == 0) {
							countryFirstTap = defineCountry(event.x, event.y);
						} else {
							countryFinal = defineCountry(event.x, event.y);
							if (countryFinal == countryFirstTap) {
								Log.d("Tournament", "DEBUG: " + "stage = " + stage + " ; humanPoints = " + humanPoints);
								Log.d("Tournament", "DEBUG: " + "countryFinal = " + countryFinal);
								// Must run before GameScreen is built, because it sets countryBot
								// to the round-1 opponent. Without it the match would use the
								// previous value.
								defineGroupMatch(stage, countryFinal);
								game.setScreen(new GameScreen(game, stage, countryFinal, countryBot, this));
								return;
							} else {
								//o pais eh confirmado com dois toques seguidos na mesma bandeira;
								//um toque fora das bandeiras descarta a escolha
								if (countryFinal == 0) {
									countryFirstTap = 0;
								} else {
									// A tap on a different flag becomes the new first tap and
									// leaves nothing confirmed. For example, tapping flags 3 then
									// 7 leaves countryFirstTap at 7, and a further tap on 7
									// confirms it.
									countryFirstTap = countryFinal;
									countryFinal = 0;
								}
							}
						}
					} else {
						//botao de proximo jogo / sair
						if (event.x > 300 && event.x <= 450) {
							// The button area runs x 301 to 450 and y 590 to 690, matching the
							// play or exit image drawn at (300, 590).
							if (event.y >= 590 && event.y <= 690) {
								Log.d("Tournament", "DEBUG: " + "stage = " + stage + " ; humanPointsTotal = " + humanPointsTotal);
								Log.d("Tournament", "DEBUG: " + "countryFinal = " + countryFinal);
								Log.d("Tournament", "DEBUG: " + "countryBot1 = " + countryBot1);
								// In stages 2 and 3 the same stage number doubles as the round to
								// play. For example, stage 2 picks the round-2 opponent and opens
								// GameScreen with 2.
								if (stage <= 3) {
									defineGroupMatch(stage, countryFinal);
									game.setScreen(new GameScreen(game, stage, countryFinal, countryBot, this));
									return;
								} else {
									// At stage 4 and later, goToNext decides whether the button
									// continues or leaves as a loss. At stage 4 it was set by
									// definePlayOffMatch in an earlier update call.
									if (goToNext) {
										if (stage == 4) {
											//passa para a tela do primeiro jogo do playoff
											if (goToNext) {
												stage = 5;
											}
											// Only the stage changes here. The next present draws
											// the first knockout opponent, and the next tap starts
											// that match.
											return;
										} else if (stage == 5) {
											// Stages 5 to 8 pair with countryBot4 to countryBot7
											// in order.
											game.setScreen(new GameScreen(game, stage, countryFinal, countryBot4, this));
											return;
										} else if (stage == 6) {
											game.setScreen(new GameScreen(game, stage, countryFinal, countryBot5, this));
											return;
										} else if (stage == 7) {
											game.setScreen(new GameScreen(game, stage, countryFinal, countryBot6, this));
											return;
										} else if (stage == 8) {
											game.setScreen(new GameScreen(game, stage, countryFinal, countryBot7, this));
											return;
										} else if (stage == 9) {
											//chegou no stage 9, significa que venceu a final, voltamos ao menu principal passando como vitoria
											game.setScreen(new MainMenuScreen(game));
											// Records the result after the screen switch. The
											// return then stops any further touch handling.
											Settings.addResultTournament(true);
											return;
										}
									} else {
										//goToNext = false
										//voltamos ao menu principal, mas passado como derrota no torneio
										game.setScreen(new MainMenuScreen(game));
										Settings.addResultTournament(false);
									}

								}
							}

						}
					}
				}
			}
		}

		//ao fim da fase de grupos e no playoff, define se o humano segue e os proximos adversarios
		if (stage == 4) {
			// Runs on every update call while stage is 4, after the touches are handled. The
			// qualification result is therefore ready before the button is tapped.
			definePlayOffMatch(stage, countryFinal);
		} else if (stage >= 6) {
			// Stage 5 is skipped, so goToNext there keeps the value from the stage-4 check. From
			// stage 6 on it reflects the last knockout result.
			definePlayOffMatch(stage, countryFinal);
		}
	}

	@Override
	public void present(float deltaTime) {
		// Drawing happens in layers: a background per stage, then its content, then the ad strip,
		// then the quit dialog on top.
		Graphics g = game.getGraphics();

		//na fase de grupos, simula uma vez os jogos dos outros times do grupo e soma os pontos
		if (stage != 1 && !simGames && stage <= 4) {

			// Only 3, 1 and 0 are mapped. Any other humanPoints leaves countryBotPoints at its
			// previous value.
			if (humanPoints == 3) {
				countryBotPoints = 0;
			}
			if (humanPoints == 1) {
				countryBotPoints = 1;
			}
			if (humanPoints == 0) {
				countryBotPoints = 3;
			}

			// The opponent the player just faced takes countryBotPoints. The other two rivals play
			// a simulated match, with the second getting the reverse of the first's points.
			// Example: the player beat countryBot2 (humanPoints 3), so bot2points is 0. If
			// simulateGames(countryBot1, countryBot3) returns 1, then bot1points and bot3points
			// are both 1. This relies on countryBot equalling one of countryBot1 to countryBot3.
			if (countryBot == countryBot1) {
				bot2points = simulateGames(countryBot2, countryBot3);
				if (bot2points == 3) {
					bot3points = 0;
				}
				if (bot2points == 1) {
					bot3points = 1;
				}
				if (bot2points == 0) {
					bot3points = 3;
				}
				bot1points = countryBotPoints;
			}

			if (countryBot == countryBot2) {
				bot1points = simulateGames(countryBot1, countryBot3);
				if (bot1points == 3) {
					bot3points = 0;
				}
				if (bot1points == 1) {
					bot3points = 1;
				}
				if (bot1points == 0) {
					bot3points = 3;
				}
				bot2points = countryBotPoints;
			}

			if (countryBot == countryBot3) {
				bot1points = simulateGames(countryBot1, countryBot2);
				if (bot1points == 3) {
					bot2points = 0;
				}
				if (bot1points == 1) {
					bot2points = 1;
				}
				if (bot1points == 0) {
					bot2points = 3;
				}
				bot3points = countryBotPoints;
			}

			// Set before the totals are added, so later frames skip the whole block and each round
			// is counted once.
			simGames = true;

			// Totals build up across rounds. For example, a win, a draw and a win give
			// humanPointsTotal 3, then 4, then 7.
			humanPointsTotal += humanPoints;
			bot1pointsTotal += bot1points;
			bot2pointsTotal += bot2points;
			bot3pointsTotal += bot3points;

			Log.d("Tournament", "DEBUG-present: " + "inside present");
			Log.d("Tournament", "DEBUG-present: " + "stage = " + stage + " ; humanPoints = " + humanPoints);
			Log.d("Tournament", "DEBUG-present: " + "humanPointsTotal = " + humanPointsTotal);
			Log.d("Tournament", "DEBUG-present: " + "bot1pointsTotal = " + bot1pointsTotal);
			Log.d("Tournament", "DEBUG-present: " + "bot2pointsTotal = " + bot2pointsTotal);
			Log.d("Tournament", "DEBUG-present: " + "bot3pointsTotal = " + bot3pointsTotal);
		}

		if (stage == 1) {
			// The flags form a 4-by-8 grid of 120x75 cells from y 100. Each 2x2 block of four
			// consecutive ids is one group, matching the hit areas in defineCountry.
			g.drawPixmap(Assets.choose_country, 0, 0);

			g.drawPixmap(Assets.brazil, 0, 100);
			g.drawPixmap(Assets.croatia, 120, 100);
			g.drawPixmap(Assets.mexico, 0, 175);
			g.drawPixmap(Assets.cameroon, 120, 175);

			g.drawPixmap(Assets.spain, 240, 100);
			g.drawPixmap(Assets.netherlands, 360, 100);
			g.drawPixmap(Assets.chile, 240, 175);
			g.drawPixmap(Assets.australia, 360, 175);

			g.drawPixmap(Assets.colombia, 0, 250);
			g.drawPixmap(Assets.greece, 120, 250);
			g.drawPixmap(Assets.cote_divoire, 0, 325);
			g.drawPixmap(Assets.japan, 120, 325);

			g.drawPixmap(Assets.uruguay, 240, 250);
			g.drawPixmap(Assets.costa_rica, 360, 250);
			g.drawPixmap(Assets.england, 240, 325);
			g.drawPixmap(Assets.italy, 360, 325);

			g.drawPixmap(Assets.switzerland, 0, 400);
			g.drawPixmap(Assets.ecuador, 120, 400);
			g.drawPixmap(Assets.france, 0, 475);
			g.drawPixmap(Assets.honduras, 120, 475);

			g.drawPixmap(Assets.argentina, 240, 400);
			g.drawPixmap(Assets.bosnia, 360, 400);
			g.drawPixmap(Assets.iran, 240, 475);
			g.drawPixmap(Assets.nigeria, 360, 475);

			g.drawPixmap(Assets.germany, 0, 550);
			g.drawPixmap(Assets.portugal, 120, 550);
			g.drawPixmap(Assets.ghana, 0, 625);
			g.drawPixmap(Assets.usam, 120, 625);

			g.drawPixmap(Assets.belgium, 240, 550);
			g.drawPixmap(Assets.algeria, 360, 550);
			g.drawPixmap(Assets.russia, 240, 625);
			g.drawPixmap(Assets.korea, 360, 625);

			// Horizontal lines at y 250, 400 and 550 and a vertical line at x 240 split the grid
			// into the eight 2x2 group blocks.
			g.drawLine(0, 250, 480, 250, Color.WHITE);
			g.drawLine(0, 400, 480, 400, Color.WHITE);
			g.drawLine(0, 550, 480, 550, Color.WHITE);
			g.drawLine(240, 100, 240, 700, Color.WHITE);

			// The mark goes 60 px to the right of the first-tapped flag's left edge, on the same
			// row. For example, id 6 sits at (360, 100) and gets its mark at (420, 100).
			if (countryFirstTap != 0) {
				if (countryFirstTap == 1)
					g.drawPixmap(Assets.mark, 60, 100);
				if (countryFirstTap == 2)
					g.drawPixmap(Assets.mark, 180, 100);
				if (countryFirstTap == 3)
					g.drawPixmap(Assets.mark, 60, 175);
				if (countryFirstTap == 4)
					g.drawPixmap(Assets.mark, 180, 175);
				if (countryFirstTap == 5)
					g.drawPixmap(Assets.mark, 300, 100);
				if (countryFirstTap == 6)
					g.drawPixmap(Assets.mark, 420, 100);
				if (countryFirstTap == 7)
					g.drawPixmap(Assets.mark, 300, 175);
				if (countryFirstTap == 8)
					g.drawPixmap(Assets.mark, 420, 175);
				if (countryFirstTap == 9)
					g.drawPixmap(Assets.mark, 60, 250);
				if (countryFirstTap == 10)
					g.drawPixmap(Assets.mark, 180, 250);
				if (countryFirstTap == 11)
					g.drawPixmap(Assets.mark, 60, 325);
				if (countryFirstTap == 12)
					g.drawPixmap(Assets.mark, 180, 325);
				if (countryFirstTap == 13)
					g.drawPixmap(Assets.mark, 300, 250);
				if (countryFirstTap == 14)
					g.drawPixmap(Assets.mark, 420, 250);
				if (countryFirstTap == 15)
					g.drawPixmap(Assets.mark, 300, 325);
				if (countryFirstTap == 16)
					g.drawPixmap(Assets.mark, 420, 325);
				if (countryFirstTap == 17)
					g.drawPixmap(Assets.mark, 60, 400);
				if (countryFirstTap == 18)
					g.drawPixmap(Assets.mark, 180, 400);
				if (countryFirstTap == 19)
					g.drawPixmap(Assets.mark, 60, 475);
				if (countryFirstTap == 20)
					g.drawPixmap(Assets.mark, 180, 475);
				if (countryFirstTap == 21)
					g.drawPixmap(Assets.mark, 300, 400);
				if (countryFirstTap == 22)
					g.drawPixmap(Assets.mark, 420, 400);
				if (countryFirstTap == 23)
					g.drawPixmap(Assets.mark, 300, 475);
				if (countryFirstTap == 24)
					g.drawPixmap(Assets.mark, 420, 475);
				if (countryFirstTap == 25)
					g.drawPixmap(Assets.mark, 60, 550);
				if (countryFirstTap == 26)
					g.drawPixmap(Assets.mark, 180, 550);
				if (countryFirstTap == 27)
					g.drawPixmap(Assets.mark, 60, 625);
				if (countryFirstTap == 28)
					g.drawPixmap(Assets.mark, 180, 625);
				if (countryFirstTap == 29)
					g.drawPixmap(Assets.mark, 300, 550);
				if (countryFirstTap == 30)
					g.drawPixmap(Assets.mark, 420, 550);
				if (countryFirstTap == 31)
					g.drawPixmap(Assets.mark, 300, 625);
				if (countryFirstTap == 32)
					g.drawPixmap(Assets.mark, 420, 625);
			}
		}

		// The group table shows in stages 2 to 4, after at least one round has been played.
		if (stage <= 4 && stage > 1) {

			// Each position counts the rivals that team outranks, with the tie rules below, so a
			// team ahead of all three gets slot 3, the top row.
			if (!sorted) {

				bot3Pos = 0;
				bot2Pos = 0;
				bot1Pos = 0;
				humanPos = 0;

				// Ties are broken by a fixed order. The human beats every bot on equal points
				// (>=). bot1 beats bot2 and bot3 but loses a tie to the human. bot2 beats only
				// bot3, and bot3 loses every tie. This makes the four positions a permutation of 0
				// to 3, so each tablePixmaps and pointsDraw slot below is written exactly once. With
				// all totals at 3: human 3, bot1 2, bot2 1, bot3 0.
				if (humanPointsTotal >= bot1pointsTotal) {
					humanPos++;
				}
				if (humanPointsTotal >= bot2pointsTotal) {
					humanPos++;
				}
				if (humanPointsTotal >= bot3pointsTotal) {
					humanPos++;
				}
				if (bot1pointsTotal >= bot2pointsTotal) {
					bot1Pos++;
				}
				if (bot1pointsTotal >= bot3pointsTotal) {
					bot1Pos++;
				}
				if (bot1pointsTotal > humanPointsTotal) {
					bot1Pos++;
				}
				if (bot2pointsTotal > bot1pointsTotal) {
					bot2Pos++;
				}
				if (bot2pointsTotal >= bot3pointsTotal) {
					bot2Pos++;
				}
				if (bot2pointsTotal > humanPointsTotal) {
					bot2Pos++;
				}
				if (bot3pointsTotal > bot1pointsTotal) {
					bot3Pos++;
				}
				if (bot3pointsTotal > bot2pointsTotal) {
					bot3Pos++;
				}
				if (bot3pointsTotal > humanPointsTotal) {
					bot3Pos++;
				}

				Log.d("Tournament", "DEBUG-sorting: " + "humanPos = " + humanPos);
				Log.d("Tournament", "DEBUG-sorting: " + "bot1Pos = " + bot1Pos + " <--> countryBot1 = " + countryBot1);
				Log.d("Tournament", "DEBUG-sorting: " + "bot2Pos = " + bot2Pos + " <--> countryBot2 = " + countryBot2);
				Log.d("Tournament", "DEBUG-sorting: " + "bot3Pos = " + bot3Pos + " <--> countryBot3 = " + countryBot3);

				sorted = true;

				// Every slot 0 to 3 matches exactly one of the four positions, so each entry is
				// filled and none is left from an earlier frame.
				for (int i = 0; i < 4; i++) {
					if (i == humanPos) {
						Log.d("Tournament", "DEBUG-sorting - cycle: " + "i = " + i + "; human");
						tablePixmaps[i] = GameScreen.defineCountryPixmaps(countryFinal);
						pointsDraw[i] = humanPointsTotal;
						// Records the player's slot so the mark can be drawn next to that row.
						mark = i;
					}
					if (i == bot1Pos) {
						Log.d("Tournament", "DEBUG-sorting - cycle: " + "i = " + i + "; bot1");
						tablePixmaps[i] = GameScreen.defineCountryPixmaps(countryBot1);
						pointsDraw[i] = bot1pointsTotal;
					}
					if (i == bot2Pos) {
						Log.d("Tournament", "DEBUG-sorting - cycle: " + "i = " + i + "; bot2");
						tablePixmaps[i] = GameScreen.defineCountryPixmaps(countryBot2);
						pointsDraw[i] = bot2pointsTotal;
					}
					if (i == bot3Pos) {
						Log.d("Tournament", "DEBUG-sorting - cycle: " + "i = " + i + "; bot3");
						tablePixmaps[i] = GameScreen.defineCountryPixmaps(countryBot3);
						pointsDraw[i] = bot3pointsTotal;
					}
				}
			}

			g.drawPixmap(Assets.group, 0, 0);

			//a maior posicao fica no topo da tabela
			g.drawPixmap(tablePixmaps[3], 15, 195);
			// Rows run top to bottom at y 195, 275, 360 and 440 for slots 3 to 0. The mark sits 60
			// px right of the flag in the player's row.
			if (mark == 3)
				g.drawPixmap(Assets.mark, 75, 195);
			g.drawPixmap(tablePixmaps[2], 15, 275);
			if (mark == 2)
				g.drawPixmap(Assets.mark, 75, 275);
			g.drawPixmap(tablePixmaps[1], 15, 360);
			if (mark == 1)
				g.drawPixmap(Assets.mark, 75, 360);
			g.drawPixmap(tablePixmaps[0], 15, 440);
			if (mark == 0)
				g.drawPixmap(Assets.mark, 75, 440);
			// The points column is at x 330. For example, pointsDraw[3] = 7 prints the top row's
			// total.
			drawText(g, "" + pointsDraw[3], 330, 210);
			drawText(g, "" + pointsDraw[2], 330, 290);
			drawText(g, "" + pointsDraw[1], 330, 370);
			drawText(g, "" + pointsDraw[0], 330, 450);

			// Rounds played so far, shown for every team. Stage 2 shows 1, and stage 4 shows 3.
			int tour = stage - 1;
			drawText(g, "" + tour, 190, 210);
			drawText(g, "" + tour, 190, 290);
			drawText(g, "" + tour, 190, 370);
			drawText(g, "" + tour, 190, 450);

			// Within the table stages, goToNext is false only after the stage-4 check failed. The
			// exit button and game-over overlay then replace the play button.
			if (goToNext)
				g.drawPixmap(Assets.play_button, 300, 590);
			else {
				g.drawPixmap(Assets.exit_button, 300, 590);
				g.drawPixmap(Assets.game_over, 0, 0);
			}
		}

		// No loss branch is needed here, because stage 5 is reached only after the button is
		// tapped with goToNext true.
		if (stage == 5) {
			g.drawPixmap(Assets.playoff, 0, 0);
			g.drawPixmap(Assets.finale18, 50, 230);
			Pixmap px = GameScreen.defineCountryPixmaps(countryBot4);
			g.drawPixmap(px, 200, 400);
			g.drawPixmap(Assets.play_button, 300, 590);
		}
		if (stage == 6) {
			// On a loss, the screen shows the opponent and round image of the match just lost
			// (countryBot4 with finale18) instead of the next one, plus the game-over overlay.
			if (goToNext) {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale14, 50, 230);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot5);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.play_button, 300, 590);
			} else {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale18, 50, 230);
				g.drawPixmap(Assets.exit_button, 300, 590);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot4);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.game_over, 0, 0);
			}

		}
		if (stage == 7) {
			if (goToNext) {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale12, 50, 230);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot6);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.play_button, 300, 590);
			} else {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale14, 50, 230);
				g.drawPixmap(Assets.exit_button, 300, 590);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot5);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.game_over, 0, 0);
			}

		}
		if (stage == 8) {
			if (goToNext) {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale, 50, 230);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot7);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.play_button, 300, 590);
			} else {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale12, 50, 230);
				g.drawPixmap(Assets.exit_button, 300, 590);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot6);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.game_over, 0, 0);
			}
		}
		// Stage 9 follows the match against countryBot7. A win shows the victory screen, and a
		// loss shows that last opponent with game over.
		if (stage == 9) {
			if (goToNext) {
				g.drawPixmap(Assets.victory, 0, 0);
				g.drawPixmap(Assets.exit_button, 300, 590);
			} else {
				g.drawPixmap(Assets.playoff, 0, 0);
				g.drawPixmap(Assets.finale, 50, 230);
				g.drawPixmap(Assets.exit_button, 300, 590);
				Pixmap px = GameScreen.defineCountryPixmaps(countryBot7);
				g.drawPixmap(px, 200, 400);
				g.drawPixmap(Assets.game_over, 0, 0);
			}
			
		}
		

		// The strip below y 700 is drawn at every stage, and touch handling never targets it.
		g.drawPixmap(Assets.ads_feeds, 0, 700);

		// Drawn last so the dialog covers whatever the stage drew.
		if (state == 1) {
			g.drawPixmap(Assets.quit, 80, 100);
		}
	}

	//resultado aleatorio de um jogo entre countryA e countryB: pontos de countryA (3, 1 ou 0)
	public int simulateGames(int countryA, int countryB) {
		// Uses a new Random on each call, with three equally likely results: 3, 1 or 0 points for
		// countryA, each with chance 1/3.
		Random random = new Random();
		int x = random.nextInt(3);

		
		if (x == 0)
			return 3;
		if (x == 1)
			return 1;
		if (x == 2)
			return 0;
		
		return 10;
	}
	
	//vencedor aleatorio de um jogo do playoff
	public int simulateGamesPlayOff(int countryA, int countryB) {
		// countryA wins when x is 0 or 1 and countryB when x is 2, so the first argument wins two
		// times in three.
		Random random = new Random();
		int x = random.nextInt(3);

		
		if (x == 0|| x == 1)
			return countryA;
		if (x == 2)
			return countryB;

		return 0;
	}
	
	//vencedor aleatorio entre quatro paises
	public int simulateGamesPlayOff(int countryA, int countryB, int countryC, int countryD) {
		// Weighted draw over six values: countryA 2/6, countryB 2/6, countryC 1/6 and countryD
		// 1/6. Passing the same team twice raises its share.
		Random random = new Random();
		int x = random.nextInt(6);

		
		if (x == 0|| x == 1)
			return countryA;
		if (x == 2|| x == 3)
			return countryB;
		if (x == 4)
			return countryC;
		if (x == 5)
			return countryD;

		return 0;
	}
	

	//define o pais tocado e os adversarios do seu grupo
	public int defineCountry(int x, int y) {
		// Each flag cell is 120x75 with strict bounds, so a tap exactly on a cell edge (x 0, 120,
		// 240, 360 or y 175, 250 and so on) returns 0 and leaves countryBot1 to countryBot3
		// unchanged. Example: a tap at (130, 200) falls in row y 175 to 250 and column x 120 to
		// 240, giving id 4 with rivals 1, 2 and 3.
		if (100 < y && y < 175) {
			if (x > 0 && x < 120) {
				countryBot1 = 2;
				countryBot2 = 3;
				countryBot3 = 4;
				return 1;
			}
			if (120 < x && x < 240) {
				countryBot1 = 1;
				countryBot2 = 3;
				countryBot3 = 4;
				return 2;
			}
			if (240 < x && x < 360) {
				countryBot1 = 6;
				countryBot2 = 7;
				countryBot3 = 8;
				return 5;
			}
			if (360 < x && x < 480) {
				countryBot1 = 5;
				countryBot2 = 7;
				countryBot3 = 8;
				return 6;
			}
		}
		if (175 < y && y < 250) {
			if (x > 0 && x < 120) {
				countryBot1 = 1;
				countryBot2 = 2;
				countryBot3 = 4;
				return 3;
			}
			if (120 < x && x < 240) {
				countryBot1 = 1;
				countryBot2 = 2;
				countryBot3 = 3;
				return 4;
			}
			if (240 < x && x < 360) {
				countryBot1 = 5;
				countryBot2 = 6;
				countryBot3 = 8;
				return 7;
			}
			if (360 < x && x < 480) {
				countryBot1 = 5;
				countryBot2 = 6;
				countryBot3 = 7;
				return 8;
			}

		}
		if (250 < y && y < 325) {
			if (x > 0 && x < 120) {
				countryBot1 = 10;
				countryBot2 = 11;
				countryBot3 = 12;
				return 9;
			}
			if (120 < x && x < 240) {
				countryBot1 = 9;
				countryBot2 = 11;
				countryBot3 = 12;
				return 10;
			}
			if (240 < x && x < 360) {
				countryBot1 = 14;
				countryBot2 = 15;
				countryBot3 = 16;
				return 13;
			}
			if (360 < x && x < 480) {
				countryBot1 = 13;
				countryBot2 = 15;
				countryBot3 = 16;
				return 14;
			}

		}
		if (325 < y && y < 400) {
			if (x > 0 && x < 120) {
				countryBot1 = 9;
				countryBot2 = 10;
				countryBot3 = 12;
				return 11;
			}
			if (120 < x && x < 240) {
				countryBot1 = 9;
				countryBot2 = 10;
				countryBot3 = 11;
				return 12;
			}
			if (240 < x && x < 360) {
				countryBot1 = 13;
				countryBot2 = 14;
				countryBot3 = 16;
				return 15;
			}
			if (360 < x && x < 480) {
				countryBot1 = 13;
				countryBot2 = 14;
				countryBot3 = 15;
				return 16;
			}

		}
		if (400 < y && y < 475) {
			if (x > 0 && x < 120) {
				countryBot1 = 18;
				countryBot2 = 19;
				countryBot3 = 20;
				return 17;
			}
			if (120 < x && x < 240) {
				countryBot1 = 17;
				countryBot2 = 19;
				countryBot3 = 20;
				return 18;
			}
			if (240 < x && x < 360) {
				countryBot1 = 22;
				countryBot2 = 23;
				countryBot3 = 24;
				return 21;
			}
			if (360 < x && x < 480) {
				countryBot1 = 21;
				countryBot2 = 23;
				countryBot3 = 24;
				return 22;
			}

		}
		if (475 < y && y < 550) {
			if (x > 0 && x < 120) {
				countryBot1 = 17;
				countryBot2 = 18;
				countryBot3 = 20;
				return 19;
			}
			if (120 < x && x < 240) {
				countryBot1 = 17;
				countryBot2 = 18;
				countryBot3 = 19;
				return 20;
			}
			if (240 < x && x < 360) {
				countryBot1 = 21;
				countryBot2 = 22;
				countryBot3 = 24;
				return 23;
			}
			if (360 < x && x < 480) {
				countryBot1 = 21;
				countryBot2 = 22;
				countryBot3 = 23;
				return 24;
			}

		}
		if (550 < y && y < 625) {
			if (x > 0 && x < 120) {
				countryBot1 = 26;
				countryBot2 = 27;
				countryBot3 = 28;
				return 25;
			}
			if (120 < x && x < 240) {
				countryBot1 = 25;
				countryBot2 = 27;
				countryBot3 = 28;
				return 26;
			}
			if (240 < x && x < 360) {
				countryBot1 = 30;
				countryBot2 = 31;
				countryBot3 = 32;
				return 29;
			}
			if (360 < x && x < 480) {
				countryBot1 = 29;
				countryBot2 = 31;
				countryBot3 = 32;
				return 30;
			}

		}
		if (625 < y && y < 700) {
			if (x > 0 && x < 120) {
				countryBot1 = 25;
				countryBot2 = 26;
				countryBot3 = 28;
				return 27;
			}
			if (120 < x && x < 240) {
				countryBot1 = 25;
				countryBot2 = 26;
				countryBot3 = 27;
				return 28;
			}
			if (240 < x && x < 360) {
				countryBot1 = 29;
				countryBot2 = 30;
				countryBot3 = 32;
				return 31;
			}
			if (360 < x && x < 480) {
				countryBot1 = 29;
				countryBot2 = 30;
				countryBot3 = 31;
				return 32;
			}

		}
		return 0;
	}

	/**
	 * Within each group of four consecutive ids, round 1 pairs the 1st with the 2nd and the 3rd
	 * with the 4th, round 2 pairs the 1st with the 3rd and the 2nd with the 4th, and round 3 pairs
	 * the 1st with the 4th and the 2nd with the 3rd. The player thus meets each rival once.
	 * Example: country 6 meets 5, then 8, then 7. Any other stage or country leaves countryBot
	 * unchanged.
	 */
	public void defineGroupMatch(int stage, int country) {
		//stage 1, 2 e 3 sao as tres rodadas da fase de grupos
		if (stage == 1) {
			// tapped on Brazil
			if (country == 1) {
				countryBot = 2;
			}
			// tapped on Croatia
			if (country == 2) {
				countryBot = 1;
			}
			if (country == 3) {
				countryBot = 4;
			}
			// tapped on Cameroon
			if (country == 4) {
				countryBot = 3;
			}

			// tapped on Spain
			if (country == 5) {
				countryBot = 6;
			}
			// tapped on Netherlands
			if (country == 6) {
				countryBot = 5;
			}
			if (country == 7) {
				countryBot = 8;
			}
			// tapped on Australia
			if (country == 8) {
				countryBot = 7;
			}

			// tapped on Colombia
			if (country == 9) {
				countryBot = 10;
			}
			// tapped on Greece
			if (country == 10) {
				countryBot = 9;
			}
			if (country == 11) {
				countryBot = 12;
			}
			// tapped on Japan
			if (country == 12) {
				countryBot = 11;
			}

			// tapped on Uruguay
			if (country == 13) {
				countryBot = 14;
			}
			// tapped on Costa Rica
			if (country == 14) {
				countryBot = 13;
			}
			if (country == 15) {
				countryBot = 16;
			}
			// tapped on Italy
			if (country == 16) {
				countryBot = 15;
			}

			// tapped on Switzerland
			if (country == 17) {
				countryBot = 18;
			}
			// tapped on Ecuador
			if (country == 18) {
				countryBot = 17;
			}
			if (country == 19) {
				countryBot = 20;
			}
			// tapped on Honduras
			if (country == 20) {
				countryBot = 19;
			}

			// tapped on Argentina
			if (country == 21) {
				countryBot = 22;
			}
			// tapped on Bosnia
			if (country == 22) {
				countryBot = 21;
			}
			if (country == 23) {
				countryBot = 24;
			}
			// tapped on Nigeria
			if (country == 24) {
				countryBot = 23;
			}

			// tapped on Germany
			if (country == 25) {
				countryBot = 26;
			}
			// tapped on Portugal
			if (country == 26) {
				countryBot = 25;
			}
			if (country == 27) {
				countryBot = 28;
			}
			// tapped on USA
			if (country == 28) {
				countryBot = 27;
			}

			// tapped on Belgium
			if (country == 29) {
				countryBot = 30;
			}
			// tapped on Algeria
			if (country == 30) {
				countryBot = 29;
			}
			if (country == 31) {
				countryBot = 32;
			}
			// tapped on Korea
			if (country == 32) {
				countryBot = 31;
			}
		}
		
		//entrou na segunda rodada da fase de grupos
		if (stage == 2) {
			// tapped on Brazil
			if (country == 1) {
				countryBot = 3;
			}
			// tapped on Croatia
			if (country == 2) {
				countryBot = 4;
			}
			if (country == 3) {
				countryBot = 1;
			}
			// tapped on Cameroon
			if (country == 4) {
				countryBot = 2;
			}

			// tapped on Spain
			if (country == 5) {
				countryBot = 7;
			}
			// tapped on Netherlands
			if (country == 6) {
				countryBot = 8;
			}
			if (country == 7) {
				countryBot = 5;
			}
			// tapped on Australia
			if (country == 8) {
				countryBot = 6;
			}

			// tapped on Colombia
			if (country == 9) {
				countryBot = 11;
			}
			// tapped on Greece
			if (country == 10) {
				countryBot = 12;
			}
			if (country == 11) {
				countryBot = 9;
			}
			// tapped on Japan
			if (country == 12) {
				countryBot = 10;
			}

			// tapped on Uruguay
			if (country == 13) {
				countryBot = 15;
			}
			// tapped on Costa Rica
			if (country == 14) {
				countryBot = 16;
			}
			if (country == 15) {
				countryBot = 13;
			}
			// tapped on Italy
			if (country == 16) {
				countryBot = 14;
			}

			// tapped on Switzerland
			if (country == 17) {
				countryBot = 19;
			}
			// tapped on Ecuador
			if (country == 18) {
				countryBot = 20;
			}
			if (country == 19) {
				countryBot = 17;
			}
			// tapped on Honduras
			if (country == 20) {
				countryBot = 18;
			}

			// tapped on Argentina
			if (country == 21) {
				countryBot = 23;
			}
			// tapped on Bosnia
			if (country == 22) {
				countryBot = 24;
			}
			if (country == 23) {
				countryBot = 21;
			}
			// tapped on Nigeria
			if (country == 24) {
				countryBot = 22;
			}

			// tapped on Germany
			if (country == 25) {
				countryBot = 27;
			}
			// tapped on Portugal
			if (country == 26) {
				countryBot = 28;
			}
			if (country == 27) {
				countryBot = 25;
			}
			// tapped on USA
			if (country == 28) {
				countryBot = 26;
			}

			// tapped on Belgium
			if (country == 29) {
				countryBot = 31;
			}
			// tapped on Algeria
			if (country == 30) {
				countryBot = 32;
			}
			if (country == 31) {
				countryBot = 29;
			}
			// tapped on Korea
			if (country == 32) {
				countryBot = 30;
			}
		}
		
		//entrou na TERCEIRA rodada da fase de grupos
		if (stage == 3) {
			// tapped on Brazil
			if (country == 1) {
				countryBot = 4;
			}
			// tapped on Croatia
			if (country == 2) {
				countryBot = 3;
			}
			if (country == 3) {
				countryBot = 2;
			}
			// tapped on Cameroon
			if (country == 4) {
				countryBot = 1;
			}

			// tapped on Spain
			if (country == 5) {
				countryBot = 8;
			}
			// tapped on Netherlands
			if (country == 6) {
				countryBot = 7;
			}
			if (country == 7) {
				countryBot = 6;
			}
			// tapped on Australia
			if (country == 8) {
				countryBot = 5;
			}

			// tapped on Colombia
			if (country == 9) {
				countryBot = 12;
			}
			// tapped on Greece
			if (country == 10) {
				countryBot = 11;
			}
			if (country == 11) {
				countryBot = 10;
			}
			// tapped on Japan
			if (country == 12) {
				countryBot = 9;
			}

			// tapped on Uruguay
			if (country == 13) {
				countryBot = 16;
			}
			// tapped on Costa Rica
			if (country == 14) {
				countryBot = 15;
			}
			if (country == 15) {
				countryBot = 14;
			}
			// tapped on Italy
			if (country == 16) {
				countryBot = 13;
			}

			// tapped on Switzerland
			if (country == 17) {
				countryBot = 20;
			}
			// tapped on Ecuador
			if (country == 18) {
				countryBot = 19;
			}
			if (country == 19) {
				countryBot = 18;
			}
			// tapped on Honduras
			if (country == 20) {
				countryBot = 17;
			}

			// tapped on Argentina
			if (country == 21) {
				countryBot = 24;
			}
			// tapped on Bosnia
			if (country == 22) {
				countryBot = 23;
			}
			if (country == 23) {
				countryBot = 22;
			}
			// tapped on Nigeria
			if (country == 24) {
				countryBot = 21;
			}

			// tapped on Germany
			if (country == 25) {
				countryBot = 28;
			}
			// tapped on Portugal
			if (country == 26) {
				countryBot = 27;
			}
			if (country == 27) {
				countryBot = 26;
			}
			// tapped on USA
			if (country == 28) {
				countryBot = 25;
			}

			// tapped on Belgium
			if (country == 29) {
				countryBot = 32;
			}
			// tapped on Algeria
			if (country == 30) {
				countryBot = 31;
			}
			if (country == 31) {
				countryBot = 30;
			}
			// tapped on Korea
			if (country == 32) {
				countryBot = 29;
			}
		}
	}
	
	//sorteia os dois classificados de cada grupo, exceto o grupo do humano
	public void randomizeGroups(int excludeGroup) {
		// Group g covers ids 4g-3 to 4g. Skipping the player's group leaves that group's botOff
		// pair untouched, and definePlayOffMatch never reads that pair.
		for (int i = 1; i <= 8; i++) {
			if (i != excludeGroup) {
				Random random = new Random();
				// The first qualifier is drawn from five values, where 0 and 1 both pick one
				// favoured member (ids 1, 5, 11, 15, 17, 21, 25 and 31 for groups 1 to 8). That
				// member has chance 2/5 and each other member 1/5.
				int r = random.nextInt(5);

				// group 1
				if (i == 1) {
					if (r == 0 || r == 1) {
						botOff1 = 1;
						// The second qualifier is drawn evenly from the three members not already
						// picked, so both picks in a group always differ.
						r = random.nextInt(3);
						if (r == 0)
							botOff2 = 2;
						if (r == 1)
							botOff2 = 3;
						if (r == 2)
							botOff2 = 4;
					} else if (r == 2) {
						botOff1 = 2;
						r = random.nextInt(3);
						if (r == 0)
							botOff2 = 1;
						if (r == 1)
							botOff2 = 3;
						if (r == 2)
							botOff2 = 4;
					} else if (r == 3) {
						botOff1 = 3;
						r = random.nextInt(3);
						if (r == 0)
							botOff2 = 1;
						if (r == 1)
							botOff2 = 2;
						if (r == 2)
							botOff2 = 4;
					} else if (r == 4) {
						botOff1 = 4;
						r = random.nextInt(3);
						if (r == 0)
							botOff2 = 1;
						if (r == 1)
							botOff2 = 2;
						if (r == 2)
							botOff2 = 3;
					}
				}
				// group 2
				if (i == 2) {
					if (r == 0 || r == 1) {
						botOff3 = 5;
						r = random.nextInt(3);
						if (r == 0)
							botOff4 = 6;
						if (r == 1)
							botOff4 = 7;
						if (r == 2)
							botOff4 = 8;
					} else if (r == 2) {
						botOff3 = 6;
						r = random.nextInt(3);
						if (r == 0)
							botOff4 = 5;
						if (r == 1)
							botOff4 = 7;
						if (r == 2)
							botOff4 = 8;
					} else if (r == 3) {
						botOff3 = 7;
						r = random.nextInt(3);
						if (r == 0)
							botOff4 = 5;
						if (r == 1)
							botOff4 = 6;
						if (r == 2)
							botOff4 = 8;
					} else if (r == 4) {
						botOff3 = 8;
						r = random.nextInt(3);
						if (r == 0)
							botOff4 = 5;
						if (r == 1)
							botOff4 = 6;
						if (r == 2)
							botOff4 = 7;
					}
				}
				// group 3
				if (i == 3) {
					if (r == 0 || r == 1) {
						botOff5 = 11;
						r = random.nextInt(3);
						if (r == 0)
							botOff6 = 9;
						if (r == 1)
							botOff6 = 10;
						if (r == 2)
							botOff6 = 12;
					} else if (r == 2) {
						botOff5 = 9;
						r = random.nextInt(3);
						if (r == 0)
							botOff6 = 10;
						if (r == 1)
							botOff6 = 11;
						if (r == 2)
							botOff6 = 12;
					} else if (r == 3) {
						botOff5 = 10;
						r = random.nextInt(3);
						if (r == 0)
							botOff6 = 9;
						if (r == 1)
							botOff6 = 11;
						if (r == 2)
							botOff6 = 12;
					} else if (r == 4) {
						botOff5 = 12;
						r = random.nextInt(3);
						if (r == 0)
							botOff6 = 9;
						if (r == 1)
							botOff6 = 10;
						if (r == 2)
							botOff6 = 11;
					}
				}
				// group 4
				if (i == 4) {
					if (r == 0 || r == 1) {
						botOff7 = 15;
						r = random.nextInt(3);
						if (r == 0)
							botOff8 = 13;
						if (r == 1)
							botOff8 = 14;
						if (r == 2)
							botOff8 = 16;
					} else if (r == 2) {
						botOff7 = 13;
						r = random.nextInt(3);
						if (r == 0)
							botOff8 = 14;
						if (r == 1)
							botOff8 = 15;
						if (r == 2)
							botOff8 = 16;
					} else if (r == 3) {
						botOff7 = 14;
						r = random.nextInt(3);
						if (r == 0)
							botOff8 = 13;
						if (r == 1)
							botOff8 = 15;
						if (r == 2)
							botOff8 = 16;
					} else if (r == 4) {
						botOff7 = 16;
						r = random.nextInt(3);
						if (r == 0)
							botOff8 = 13;
						if (r == 1)
							botOff8 = 14;
						if (r == 2)
							botOff8 = 15;
					}
				}
				// group 5
				if (i == 5) {
					if (r == 0 || r == 1) {
						botOff9 = 17;
						r = random.nextInt(3);
						if (r == 0)
							botOff10 = 18;
						if (r == 1)
							botOff10 = 19;
						if (r == 2)
							botOff10 = 20;
					} else if (r == 2) {
						botOff9 = 18;
						r = random.nextInt(3);
						if (r == 0)
							botOff10 = 17;
						if (r == 1)
							botOff10 = 19;
						if (r == 2)
							botOff10 = 20;
					} else if (r == 3) {
						botOff9 = 19;
						r = random.nextInt(3);
						if (r == 0)
							botOff10 = 17;
						if (r == 1)
							botOff10 = 18;
						if (r == 2)
							botOff10 = 20;
					} else if (r == 4) {
						botOff9 = 20;
						r = random.nextInt(3);
						if (r == 0)
							botOff10 = 17;
						if (r == 1)
							botOff10 = 18;
						if (r == 2)
							botOff10 = 19;
					}
				}
				// group 6
				if (i == 6) {
					if (r == 0 || r == 1) {
						botOff11 = 21;
						r = random.nextInt(3);
						if (r == 0)
							botOff12 = 22;
						if (r == 1)
							botOff12 = 23;
						if (r == 2)
							botOff12 = 24;
					} else if (r == 2) {
						botOff11 = 22;
						r = random.nextInt(3);
						if (r == 0)
							botOff12 = 21;
						if (r == 1)
							botOff12 = 23;
						if (r == 2)
							botOff12 = 24;
					} else if (r == 3) {
						botOff11 = 23;
						r = random.nextInt(3);
						if (r == 0)
							botOff12 = 21;
						if (r == 1)
							botOff12 = 22;
						if (r == 2)
							botOff12 = 24;
					} else if (r == 4) {
						botOff11 = 24;
						r = random.nextInt(3);
						if (r == 0)
							botOff12 = 21;
						if (r == 1)
							botOff12 = 22;
						if (r == 2)
							botOff12 = 23;
					}
				}
				// group 7
				if (i == 7) {
					if (r == 0 || r == 1) {
						botOff13 = 25;
						r = random.nextInt(3);
						if (r == 0)
							botOff14 = 26;
						if (r == 1)
							botOff14 = 27;
						if (r == 2)
							botOff14 = 28;
					} else if (r == 2) {
						botOff13 = 26;
						r = random.nextInt(3);
						if (r == 0)
							botOff14 = 25;
						if (r == 1)
							botOff14 = 27;
						if (r == 2)
							botOff14 = 28;
					} else if (r == 3) {
						botOff13 = 27;
						r = random.nextInt(3);
						if (r == 0)
							botOff14 = 25;
						if (r == 1)
							botOff14 = 26;
						if (r == 2)
							botOff14 = 28;
					} else if (r == 4) {
						botOff13 = 28;
						r = random.nextInt(3);
						if (r == 0)
							botOff14 = 25;
						if (r == 1)
							botOff14 = 26;
						if (r == 2)
							botOff14 = 27;
					}
				}
				// group 8
				if (i == 8) {
					if (r == 0 || r == 1) {
						botOff15 = 31;
						r = random.nextInt(3);
						if (r == 0)
							botOff16 = 29;
						if (r == 1)
							botOff16 = 30;
						if (r == 2)
							botOff16 = 32;
					} else if (r == 2) {
						botOff15 = 29;
						r = random.nextInt(3);
						if (r == 0)
							botOff16 = 30;
						if (r == 1)
							botOff16 = 31;
						if (r == 2)
							botOff16 = 32;
					} else if (r == 3) {
						botOff15 = 30;
						r = random.nextInt(3);
						if (r == 0)
							botOff16 = 29;
						if (r == 1)
							botOff16 = 31;
						if (r == 2)
							botOff16 = 32;
					} else if (r == 4) {
						botOff15 = 32;
						r = random.nextInt(3);
						if (r == 0)
							botOff16 = 29;
						if (r == 1)
							botOff16 = 30;
						if (r == 2)
							botOff16 = 31;
					}
				}
			}
		}

	}

	//define se o humano segue no torneio e os adversarios do playoff
	public void definePlayOffMatch(int stage, int country) {
		// x counts the rivals whose total the player ties or beats, so it ranges from 0 to 3. Ties
		// go to the player.
		int x = 0;
		if (stage == 4) {
			if (humanPointsTotal >= bot1pointsTotal) {
				x++;
			}
			if (humanPointsTotal >= bot2pointsTotal) {
				x++;
			}
			if (humanPointsTotal >= bot3pointsTotal) {
				x++;
			}
			// Log lines only. They have no effect on the outcome.
			Log.d("Tournament", "DEBUG: " + "definePlayOffMatch stage = " + stage + "; goToNext = " + goToNext);
			Log.d("Tournament", "DEBUG: " + "definePlayOffMatch x = " + x);
			
			Log.d("Tournament", "DEBUG-definePlayOffMatch: " + "humanPointsTotal = " + humanPointsTotal);
			Log.d("Tournament", "DEBUG-definePlayOffMatch: " + "bot1pointsTotal = " + bot1pointsTotal);
			Log.d("Tournament", "DEBUG-definePlayOffMatch: " + "bot2pointsTotal = " + bot2pointsTotal);
			Log.d("Tournament", "DEBUG-definePlayOffMatch: " + "bot3pointsTotal = " + bot3pointsTotal);

			//o humano se classifica se tiver pontos >= a pelo menos dois adversarios
			if (x >= 2) {

				//grupo1
				if (countryFinal > 0 && countryFinal <= 4) {
					// Each group case first fills the other seven groups' qualifier pairs and then
					// reads only those. Example for group 1: countryBot4 is group 2's second pick,
					// and countryBot5 comes from group 3's first pick against group 4's second.
					randomizeGroups(1);

					countryBot4 = botOff4;

					countryBot5 = simulateGamesPlayOff(botOff5, botOff8);

					countryBot6 = simulateGamesPlayOff(botOff9, botOff13, botOff12, botOff16);

					// The final opponent is the winner of a two-team draw between the winners of
					// two four-team draws. Each inner draw follows the 2/6, 2/6, 1/6, 1/6
					// weighting.
					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff3, botOff7, botOff7, botOff6), simulateGamesPlayOff(botOff11, botOff15,
																																								botOff10, botOff14));
				}

				//grupo2
				if (4 < countryFinal && countryFinal <= 8) {
					// Same scheme for group 2. The player's first knockout opponent is group 1's
					// second pick, botOff2.
					randomizeGroups(2);
					
					countryBot4 = botOff2;

					countryBot5 = simulateGamesPlayOff(botOff7, botOff6);

					countryBot6 = simulateGamesPlayOff(botOff11, botOff15, botOff10, botOff14);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff1, botOff5, botOff5, botOff8), simulateGamesPlayOff(botOff9, botOff13,
																																								botOff12, botOff16));
				}

				//grupo3
				if (8 < countryFinal && countryFinal <= 12) {
					// Group 3 case. It reads no pair from group 3, botOff5 or botOff6.
					randomizeGroups(3);
					
					countryBot4 = botOff8;

					countryBot5 = simulateGamesPlayOff(botOff1, botOff4);

					countryBot6 = simulateGamesPlayOff(botOff9, botOff13, botOff12, botOff16);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff3, botOff7, botOff2, botOff3), simulateGamesPlayOff(botOff11, botOff15,
																																								botOff10, botOff14));
				}

				//grupo4
				if (12 < countryFinal && countryFinal <= 16) {
					randomizeGroups(4);
					
					countryBot4 = botOff6;

					countryBot5 = simulateGamesPlayOff(botOff3, botOff2);

					countryBot6 = simulateGamesPlayOff(botOff11, botOff15, botOff10, botOff14);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff1, botOff5, botOff4, botOff1), simulateGamesPlayOff(botOff9, botOff13,
																																								botOff12, botOff16));
				}

				//grupo5
				if (16 < countryFinal && countryFinal <= 20) {
					// Group 5 case. The first opponent is group 6's second pick, and groups 7 and
					// 8 give the second match.
					randomizeGroups(5);
					
					countryBot4 = botOff12;

					countryBot5 = simulateGamesPlayOff(botOff13, botOff16);

					countryBot6 = simulateGamesPlayOff(botOff1, botOff5, botOff4, botOff8);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff3, botOff7, botOff2, botOff6), simulateGamesPlayOff(botOff11, botOff15,
																																								botOff15, botOff14));
				}

				//grupo6
				if (20 < countryFinal && countryFinal <= 24) {
					randomizeGroups(6);
					
					countryBot4 = botOff10;

					countryBot5 = simulateGamesPlayOff(botOff15, botOff14);

					countryBot6 = simulateGamesPlayOff(botOff3, botOff7, botOff2, botOff6);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff1, botOff5, botOff4, botOff8), simulateGamesPlayOff(botOff9, botOff13,
																																								botOff13, botOff16));
				}


				//grupo7
				if (24 < countryFinal && countryFinal <= 28) {
					randomizeGroups(7);
					
					countryBot4 = botOff16;

					countryBot5 = simulateGamesPlayOff(botOff9, botOff12);

					countryBot6 = simulateGamesPlayOff(botOff1, botOff5, botOff4, botOff8);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff3, botOff7, botOff2, botOff6), simulateGamesPlayOff(botOff11, botOff15,
																																								botOff15, botOff10));
				}


				//grupo8
				if (28 < countryFinal && countryFinal <= 32) {
					randomizeGroups(8);
					
					countryBot4 = botOff14;

					countryBot5 = simulateGamesPlayOff(botOff11, botOff10);

					countryBot6 = simulateGamesPlayOff(botOff3, botOff7, botOff2, botOff6);

					countryBot7 = simulateGamesPlayOff(simulateGamesPlayOff(botOff1, botOff5, botOff4, botOff8), simulateGamesPlayOff(botOff9, botOff13,
																																								botOff12, botOff9));
				}
			} else {
				//nao se classificou para o playoff
				goToNext = false;
			}
		}
		
		//a partir do stage5 queremos soh validar se o humano ganhou o jogo (humanPoints = 3)
		//se ele tiver ganho, goToNext = true; senao, goToNext = false
		if (stage >= 5) {
			// From stage 5 on only a win continues. A draw (1) or a loss (0) sets goToNext to
			// false, which present and the button then treat as elimination.
			if (humanPoints == 3) {
				goToNext = true;
			} else {
				goToNext = false;
			}
		}
		
	}

	/**
	 * Draws from the Assets.numbers strip, 60 px high. Digits are 60-px columns at srcX = digit *
	 * 60, '.' is a 10-px slice at srcX 200, and a space only advances x by 60. Example: "12" draws
	 * column 60 at x, then column 120 at x + 60. Any other character gives a srcX outside the
	 * digit columns; '-' gives -180.
	 */
	public void drawText(Graphics g, String line, int x, int y) {
		int len = line.length();
		for (int i = 0; i < len; i++) {
			char character = line.charAt(i);

			if (character == ' ') {
				x += 60;
				continue;
			}

			int srcX = 0;
			int srcWidth = 0;
			if (character == '.') {
				srcX = 200;
				srcWidth = 10;
			} else {
				srcX = (character - '0') * 60;
				srcWidth = 60;
			}

			g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 60);
			// Each glyph advances the pen by its own source width, so a '.' moves only 10 px.
			x += srcWidth;
		}
	}

	@Override
	public void pause() {
		// Opens the quit dialog so returning to this screen shows it. update then takes all taps
		// until a button is chosen.
		state = 1;
	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}
}
