/*
 * Runs a two-a-side soccer match on a touch screen. The human's pair of players is moved by
 * on-screen arrows and the other pair by one of four bot behaviours. A GameState machine drives
 * each frame: update passes touch input to the handler for the current state, and present draws
 * the field, the World contents and the matching overlay. Goals are noticed by comparing counters
 * kept here with the World's scores. In tournament mode a java.util.Timer decrements a shared
 * seconds counter on a background thread; it is cancelled on pause, goal and match end, and
 * rebuilt by restartTimer before play resumes.
 */
package com.obvonor.soccer;

import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input.TouchEvent;
import com.obvonor.framework.Pixmap;
import com.obvonor.framework.Screen;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameScreen extends Screen {
	
	String LOG_TAG = "GameScreen";
    /**
     * Ready waits for a tap (and for a difficulty choice when botDifficulty is 0), Running plays,
     * Paused shows the pause menu, Scored resets positions after a goal, and GameOver waits for a
     * tap to leave.
     */
    enum GameState {
        Ready, Running, Paused, Scored, GameOver
    }

    GameState state = GameState.Ready;
    World world;

    /**
     * Goal counts as shown on screen. updateRunning raises each by one whenever it differs from
     * the World's score, and that difference is how a goal is noticed.
     */
    int oldScore1 = 0;
    int oldScore2 = 0;
    String score = "0";
    /**
     * Read only by drawGameOverUI outside tournaments, where it picks the human or robot result
     * image.
     */
    boolean humanWins = true;
    /**
     * Set while a finger is down during GameOver, so the highlighted tip image is drawn instead of
     * the plain one.
     */
    boolean drawBender = false;
    /**
     * 0 means not chosen yet and shows the difficulty panel. 1 selects autoMove, and 2 to 4 select
     * the easy, normal and hard bot moves.
     */
    int botDifficulty = 0;
    boolean isTraining = false;
    boolean isTournament = false;
    int stage = 0;
    int country = 0;
    int countryBot = 0;
    Pixmap countryPixmap;
    Pixmap countryBotPixmap;
    Tournament tournament;
    /**
     * Tournament points for this match: 3 for a win, 1 for a group-stage draw and 0 for a loss.
     * They are handed to the Tournament when the player leaves game over.
     */
    int humanPoints = 0;
    /**
     * Set when a play-off match is level at full time. From then on the next goal ends the match,
     * and the countdown is not restarted.
     */
    boolean goldenGoal = false;
    
    final static float TICK_INITIAL = 0.015f;
    final static float TICK_DECREMENT = 0.0005f;
    static float tick = TICK_INITIAL;
    float tickTime = 0;
    /**
     * Being static, these arrow flags are shared by every GameScreen instance and keep their
     * values between frames. A held arrow therefore keeps moving the players on each update until
     * a lift or a drag clears it.
     */
    static boolean movingLeftP1 = false;
    static boolean movingRightP1 = false;
    static boolean movingLeftP2 = false;
    static boolean movingRightP2 = false;
    
    // Timer
    Timer timer;
    /**
     * The timer and task are created only in the tournament constructor, and every use of them in
     * this class is guarded by isTournament.
     */
    TimerTask task;
    /**
     * True after the timer has been cancelled. restartTimer checks it to decide whether a fresh
     * Timer and task are needed.
     */
    boolean timerDead = false;
    private final long interval = 1000;
    private long matchTime = 15000;
    /**
     * Seconds left in a tournament match. CountdownTask writes it on the timer thread and the game
     * thread reads it; volatile makes each read see the latest written value.
     */
    volatile long secLeft = 0;

    //constructors
    public GameScreen(Game game) {
        // Plain match: botDifficulty stays 0, so the Ready state first asks the player to pick a
        // difficulty.
        super(game);
        world = new World();
    }
    
    /**
     * Tournament match: the flags and bot difficulty come from the two country numbers. The
     * countdown is prepared but not scheduled; the first tap in Ready starts it through
     * restartTimer.
     */
    public GameScreen(Game game, int stageOfTournament, int countryPlayer, int countryBot, Tournament tournament) {
        super(game);
        world = new World();
        this.stage = stageOfTournament;
        this.isTournament = true;
        this.country = countryPlayer;
        countryPixmap = defineCountryPixmaps(country);
        this.countryBot = countryBot;
        countryBotPixmap = defineCountryPixmaps(countryBot);
        defineBotDifficulty(countryBot);
        this.tournament = tournament;
        
        //Create counter
        Log.d(LOG_TAG, "DEBUG: Creating Timer");
        timer = new Timer();
        task = new CountdownTask();
        // With a 1000 ms interval each tick is one second, so a value of 90 gives a 90-second
        // match.
        secLeft = Settings.matchTime;
        Log.d(LOG_TAG, "DEBUG: Creating Timer DONE!!!");
    }

    /**
     * Training match against the level-1 bot. With isTraining set, reaching 5 goals does not end
     * the game.
     */
    public GameScreen(Game game, boolean isTraining) {
        super(game);
        world = new World();
        this.isTraining = isTraining;
        botDifficulty = 1;
    }
    
    /**
     * The first call after construction schedules the original task, because timerDead starts
     * false. After any cancel, timerDead is true and a new Timer and CountdownTask are made.
     * Scheduling delays the first decrement by one interval, then repeats it every interval.
     */
    public void restartTimer(){
    	Log.d(LOG_TAG, "DEBUG: Restarting timer, timerDead = " + timerDead);
    	if (timerDead){
    		// A cancelled timer cannot be reused, so create a new one
    		timer = new Timer();
    		task = new CountdownTask();
    		timer.schedule(task, interval, interval);
    		timerDead = false;
    	} else {
    		timer.schedule(task, interval, interval);
    	}
    	Log.d(LOG_TAG, "DEBUG: Restarting timer done");
    }
    
    /**
     * Maps country numbers 1 to 32 to their flag images. Any other number falls back to the ball
     * image.
     */
    public static Pixmap defineCountryPixmaps(int country){
    	return country == 1 ? Assets.brazil :
    		   country == 2 ? Assets.croatia :
    		   country == 3 ? Assets.mexico :
    		   country == 4 ? Assets.cameroon :
    		   country == 5 ? Assets.spain :
    		   country == 6 ? Assets.netherlands :
    		   country == 7 ? Assets.chile :
    		   country == 8 ? Assets.australia :
    		   country == 9 ? Assets.colombia :
    		   country == 10 ? Assets.greece :
    		   country == 11 ? Assets.cote_divoire :
    		   country == 12 ? Assets.japan :
    		   country == 13 ? Assets.uruguay :
    		   country == 14 ? Assets.costa_rica :
    		   country == 15 ? Assets.england :
    		   country == 16 ? Assets.italy :
    		   country == 17 ? Assets.switzerland :
    		   country == 18 ? Assets.ecuador :
    		   country == 19 ? Assets.france :
    		   country == 20 ? Assets.honduras :
    		   country == 21 ? Assets.argentina :
    		   country == 22 ? Assets.bosnia :
    		   country == 23 ? Assets.iran :
    		   country == 24 ? Assets.nigeria :
    		   country == 25 ? Assets.germany :
    		   country == 26 ? Assets.portugal :
    		   country == 27 ? Assets.ghana :
    		   country == 28 ? Assets.usam :
    		   country == 29 ? Assets.belgium :
    		   country == 30 ? Assets.algeria :
    		   country == 31 ? Assets.russia :
    		   country == 32 ? Assets.korea :
				   Assets.ball;
    }
    
    /**
     * Countries 1 to 32 get bot level 2, 3 or 4, and any other number gets 1, which updateRunning
     * maps to autoMove. For example, country 4 gives 2, so the bot uses moveBotEasy.
     */
    public void defineBotDifficulty(int country){
    	if (country == 1) {
    		botDifficulty = 4;
    	} else if (country == 2) {
    		botDifficulty = 3;
    	} else if (country == 3) {
    		botDifficulty = 3;
    	} else if (country == 4) {
    		botDifficulty = 2;
    	} else if (country == 5) {
    		botDifficulty = 4;
    	} else if (country == 6) {
    		botDifficulty = 4;
    	} else if (country == 7) {
    		botDifficulty = 2;
    	} else if (country == 8) {
    		botDifficulty = 2;
    	} else if (country == 9) {
    		botDifficulty = 2;
    	} else if (country == 10) {
    		botDifficulty = 2;
    	} else if (country == 11) {
    		botDifficulty = 3;
    	} else if (country == 12) {
    		botDifficulty = 3;
    	} else if (country == 13) {
    		botDifficulty = 4;
    	} else if (country == 14) {
    		botDifficulty = 3;
    	} else if (country == 15) {
    		botDifficulty = 4;
    	} else if (country == 16) {
    		botDifficulty = 4;
    	} else if (country == 17) {
    		botDifficulty = 3;
    	} else if (country == 18) {
    		botDifficulty = 3;
    	} else if (country == 19) {
    		botDifficulty = 4;
    	} else if (country == 20) {
    		botDifficulty = 2;
    	} else if (country == 21) {
    		botDifficulty = 4;
    	} else if (country == 22) {
    		botDifficulty = 3;
    	} else if (country == 23) {
    		botDifficulty = 2;
    	} else if (country == 24) {
    		botDifficulty = 3;
    	} else if (country == 25) {
    		botDifficulty = 4;
    	} else if (country == 26) {
    		botDifficulty = 4;
    	} else if (country == 27) {
    		botDifficulty = 3;
    	} else if (country == 28) {
    		botDifficulty = 3;
    	} else if (country == 29) {
    		botDifficulty = 4;
    	} else if (country == 30) {
    		botDifficulty = 2;
    	} else if (country == 31) {
    		botDifficulty = 3;
    	} else if (country == 32) {
    		botDifficulty = 3;
    	} else {
    		botDifficulty = 1;
    	}
    }

    //game behaviour 
    @Override
    public void update(float deltaTime) {
        // The state checks are separate ifs, not else-ifs, so a handler that changes state lets
        // the next handler run in the same frame with the same events. For example, a goal in
        // Running sets Scored, and updateScored then resets positions and returns to Ready before
        // present draws.
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        if (state == GameState.Ready)
            updateReady(touchEvents, deltaTime);
        if (state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if (state == GameState.Paused)
            updatePaused(touchEvents);
        if (state == GameState.Scored)
            updateScored(touchEvents);
        if (state == GameState.GameOver)
            updateGameOver(touchEvents);
    }

    //screen's behaviour
    private void updateReady(List<TouchEvent> touchEvents, float deltaTime) {
        // The difficulty panel is drawn at (65,125). Its three horizontal bands, about 133 pixels
        // each, map to levels 2, 3 and 4 from top to bottom.
        if (botDifficulty == 0) {
            int len = touchEvents.size();
            for (int i = 0; i < len; i++) {
                TouchEvent event = touchEvents.get(i);
                if (event.type == TouchEvent.TOUCH_UP) {
                    if (event.x > 65 && event.x <= 385) {
                        if (event.y > 125 && event.y <= 258) {
                            if (Settings.soundEnabled)
                                Assets.click.play(1);
                            botDifficulty = 2;
                        }
                        if (event.y > 258 && event.y < 391) {
                            if (Settings.soundEnabled)
                                Assets.click.play(1);
                            botDifficulty = 3;
                        }
                        if (event.y > 391 && event.y < 525) {
                            if (Settings.soundEnabled)
                                Assets.click.play(1);
                            botDifficulty = 4;
                        }
                    }
                }
            }
        } else {
            // The first touch-up starts play. Only tournament play restarts the countdown. In golden
            // goal, only a tap inside the golden goal banner area (drawn at 40,510) starts play.
            if (touchEvents.size() > 0) {
                int len = touchEvents.size();
                for (int i = 0; i < len; i++) {
                    TouchEvent event = touchEvents.get(i);
                    if (event.type == TouchEvent.TOUCH_UP) {
                        if (!goldenGoal) {
                            state = GameState.Running;
                            if (isTournament) {
                                restartTimer();
                            }
                            break;
                        }
                    }
                    if (event.type == TouchEvent.TOUCH_UP) {
                        if (goldenGoal) {
                            if (event.x > 40 && event.x <= 440) {
                                if (event.y > 490 && event.y <= 610) {
                                    if (Settings.soundEnabled)
                                        Assets.click.play(1);
                                    // Golden goal is played without the timer
                                    state = GameState.Running;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Ignores touch input and always leaves in one call. The ball goes back to (225,325), all four
     * players go to x 175, randomize_ball runs, and the state returns to Ready, which waits for a
     * tap.
     */
    private void updateScored(List<TouchEvent> touchEvents) {
    	Log.d(LOG_TAG, " Score:  "+ oldScore1 + " : " + oldScore2);
        Ball ball = world.ball;
        ball.x = 225;
        ball.y = 325;
        ball.boundsNumber = 0;
        
        // Set positions default again.
        world.player1_0.setX(175);
        world.player1_1.setX(175);
        world.player2_0.setX(175);
        world.player2_1.setX(175);

        ball.randomize_ball();

        state = GameState.Ready;
        
        // Setting timerDead makes the tap that leaves Ready build a fresh Timer.
        if (isTournament) {
        	// Stop timer!
        	timer.cancel();
            task.cancel();
            timerDead = true;        
        }
    }

    private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
    	
    	// Held arrows move both human players on every frame, not only on the touch-down frame.
    	if(movingLeftP1) {
      		world.player1_0.goLeft();
       		world.player1_1.goLeft();
       	}
    	if(movingRightP1){
       		world.player1_0.goRight();
       		world.player1_1.goRight();
       	}
    	
        // Each level calls one move method on both bot players. autoMove is given no ball, while
        // levels 2 to 4 pass the same Ball to both players.
        if (botDifficulty == 1) {
            world.player2_0.autoMove();
            world.player2_1.autoMove();
        } else if (botDifficulty == 2) {
           	Ball b = world.ball;
       		world.player2_0.moveBotEasy(b);
       		world.player2_1.moveBotEasy(b);
       		if(world.player2_0.moveLeft){
       			movingLeftP2 = true;
       			movingRightP2 = false;
       		}
       		if(world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = true;
       		}
       		// When player2_0 has neither moveLeft nor moveRight set, both mirrored flags are
       		// cleared. Only player2_0's flags are mirrored.
       		if(!world.player2_0.moveLeft && !world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = false;
       		}
        } else if (botDifficulty == 3) {
        	Ball b = world.ball;
       		world.player2_0.moveBot(b);
       		world.player2_1.moveBot(b);
       		if(world.player2_0.moveLeft){
       			movingLeftP2 = true;
       			movingRightP2 = false;
       		}
       		if(world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = true;
       		}
       		if(!world.player2_0.moveLeft && !world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = false;
       		}
        } else if (botDifficulty == 4) {
        	Ball b = world.ball;
       		world.player2_0.moveBotHard(b);
       		world.player2_1.moveBotHard(b);
       		if(world.player2_0.moveLeft){
       			movingLeftP2 = true;
       			movingRightP2 = false;
       		}
       		if(world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = true;
       		}
       		if(!world.player2_0.moveLeft && !world.player2_0.moveRight){
       			movingLeftP2 = false;
       			movingRightP2 = false;
       		}
        }

        int len = touchEvents.size();

        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            
            if (event.type == TouchEvent.TOUCH_UP) {
                // The pause button covers x 0 to 100 below y 700. Returning at once skips the rest
                // of this frame's events and the world update.
                if (event.x > 0 && event.x < 100 && event.y > 700) {
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                    state = GameState.Paused;
                    if (isTournament) {
                    	// Stop timer
                        timer.cancel();
                        task.cancel();
                        timerDead = true;
                    }
                    return;
                }
                // Any other lift releases both arrows.
                if(movingLeftP1) movingLeftP1 = false;
            	if(movingRightP1) movingRightP1 = false;
            }
            
            if(event.type == TouchEvent.TOUCH_DOWN){
            	// The left arrow zone is x 180 to 330 and the right zone starts at x 330, both
            	// below y 700. A touch-down moves at once and sets the flag so that later frames
            	// keep moving.
            	if(event.x > 180 && event.x < 330 && event.y > 700){
            		world.player1_0.goLeft();
            		world.player1_1.goLeft();
            		movingLeftP1 = true;
            	}
            	if(event.x >= 330 && event.y > 700){
                	world.player1_0.goRight();
               		world.player1_1.goRight();
            		movingRightP1 = true;
            	}
            }   
            
            // A drag re-checks both zones. Sliding from the left arrow to the right one switches
            // direction, and sliding off both stops.
            if(event.type == TouchEvent.TOUCH_DRAGGED){
            	if(event.x >= 330 && event.y > 700){
            		movingRightP1 = true;
            	} else {
            		movingRightP1 = false;
            	}
            	if(event.x > 180 && event.x < 330 && event.y > 700){
            		movingLeftP1 = true;
            	} else {
            		movingLeftP1 = false;
            	}
            }
        }
        world.update(deltaTime);
                
        if (world.gameOver) {
            state = GameState.GameOver;
        }
        
        // SCORED - 1!
        if (oldScore1 != world.score1) {
            oldScore1++;
            
            if (oldScore1 == 5 && !isTournament && !isTraining) {
            	humanWins = true;
            	Log.d(LOG_TAG, "Adding result 1");
            	Settings.addResult(humanWins);
            	state = GameState.GameOver;
            } else {
            	state = GameState.Scored;
            }
        }
        // SCORED - 2!
        if (oldScore2 != world.score2) {
            oldScore2++;
            if (oldScore2 == 5 && !isTournament && !isTraining) {
            	humanWins = false;
            	Log.d(LOG_TAG, "Adding result 2");
            	Settings.addResult(humanWins);
            	state = GameState.GameOver;
            } else {
            	state = GameState.Scored;
            }
            
        }
        
        // Ending on the timer: group stages (stage 3 or lower) end with 3, 1 or 0 points, and a
        // result is recorded only for a win or a loss. In play-off stages a draw at full time goes
        // to Scored with goldenGoal set instead of ending.
        if (isTournament) {
	        if (secLeft <= 0 && !goldenGoal){
	        	Log.d(LOG_TAG, "DEBUG: END GAME ON TIMER!!!");
	        	// Stop timer
	        	timer.cancel();
	            task.cancel();	        	 
	            // Here we determine who won in tournament
	            // If it is group stages
	            if (stage <= 3) {
	            	state = GameState.GameOver;
	            	if (oldScore1 > oldScore2) {
	            		humanPoints = 3;
	            		Settings.addResult(true);
	            	}
	            	if (oldScore1 == oldScore2) humanPoints = 1;
	            	if (oldScore1 < oldScore2) {
	            		humanPoints = 0;	
	            		Settings.addResult(false);
	            	}
	            } else {
	            	// if it is play-off stages
	            	if (oldScore1 > oldScore2) {
	            		humanPoints = 3;
	            		state = GameState.GameOver;
	            		Settings.addResult(true);
	            	}
            		if (oldScore1 == oldScore2) {
            			state = GameState.Scored;
            			goldenGoal = true;
            		}
	            	if (oldScore1 < oldScore2) {
	            		humanPoints = 0;
	            		state = GameState.GameOver;
	            		Settings.addResult(false);
	            	}
	            }
	        }
	        // Golden goal overrides the Scored state set above in the same frame: once the counts
	        // differ, the match goes to GameOver with 3 or 0 points. On the frame goldenGoal is
	        // first set the counts are equal, so nothing happens here.
	        if (goldenGoal) {
        		if (oldScore1 > oldScore2) {
	        		humanPoints = 3;
	        		state = GameState.GameOver;
	        		Settings.addResult(true);
	        	}
	        	if (oldScore1 < oldScore2) {
	        		humanPoints = 0;
	        		state = GameState.GameOver;
	        		Settings.addResult(false);
	        	}
	        }
        }
    }

    /**
     * The resume band is y 100 to 220 and the quit band is y 220 to 340, both within x 80 to 400,
     * where the pause image is drawn.
     */
    private void updatePaused(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {
                // A lift releases both arrows here too, so a finger lifted while paused stops.
                movingLeftP1 = movingRightP1 = false;
                if (event.x > 80 && event.x <= 400) {
                    if (event.y > 100 && event.y <= 220) {
                        if (Settings.soundEnabled)
                            Assets.click.play(1);
                        state = GameState.Running;
                        // No restart during golden goal, because that phase runs without the
                        // countdown.
                        if (isTournament && !goldenGoal) {
                        	restartTimer();
                        }
                        return;
                    }
                    if (event.y > 220 && event.y < 340) {
                        if (Settings.soundEnabled)
                            Assets.click.play(1);
                        game.setScreen(new MainMenuScreen(game));
                        // Quitting a tournament match stops the timer and records a tournament
                        // loss.
                        if (isTournament) {
                        	// Stop timer
                        	timer.cancel();
                        	task.cancel();
                        	Settings.addResultTournament(false);
                        }
                        return;
                    }
                }
            }
        }
    }

    /**
     * Tapping the continue area (x 80 to 400, y 200 to 440) leaves the screen. In a tournament,
     * the same Tournament screen object is shown again with its stage advanced and its flags reset
     * for the next round.
     */
    private void updateGameOver(List<TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if (event.type == TouchEvent.TOUCH_UP) {
                if (event.x >= 80 && event.x <= 400 && event.y >= 200 && event.y <= 440) {
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                    if (isTournament) {
                    	tournament.stage++;
                    	tournament.humanPoints = humanPoints;
                    	tournament.simGames = false;
                    	tournament.state = 0;
                    	tournament.sorted = false;
                    	game.setScreen(tournament);
                    } else {
                    	game.setScreen(new MainMenuScreen(game));
                    }
                    return;
                } else {
                    drawBender = false;
                }
            } else {
                // Any touch-down or drag lights the tip image until the finger lifts outside the
                // continue area.
                drawBender = true;
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.background_blank, 0, 0);
        g.drawPixmap(Assets.pause_button, 0, 700);
        
        // draw field borders
        g.drawLine(15, 25, 165, 25, 0xFFFFFFFF);
        g.drawLine(315, 25, 465, 25, 0xFFFFFFFF);
        g.drawLine(465, 25, 465, 675, 0xFFFFFFFF);
        g.drawLine(315, 675, 465, 675, 0xFFFFFFFF);
        g.drawLine(15, 675, 165, 675, 0xFFFFFFFF);
        g.drawLine(15, 25, 15, 675, 0xFFFFFFFF);
        
        g.drawPixmap(Assets.arrows, 180, 700);

        drawWorld(world);
        if (state == GameState.Ready)
            drawReadyUI();
        if (state == GameState.Running)
            drawRunningUI();
        if (state == GameState.Paused)
            drawPausedUI();
        if (state == GameState.Scored)
            drawScoredUI();
        if (state == GameState.GameOver)
            drawGameOverUI();
    }

    /**
     * World coordinates are relative to the field corner at (15,25), so each sprite is offset by
     * that amount. For example, the reset ball at (225,325) is drawn at (240,350).
     */
    private void drawWorld(World world) {

        Graphics g = game.getGraphics();
        Player player1_0 = world.player1_0;
        Player player1_1 = world.player1_1;
        Pixmap playerPixmap = Assets.player;
        Player2 player2_0 = world.player2_0;
        Player2 player2_1 = world.player2_1;
        Pixmap botPixmap = Assets.player_two;
        Ball ball = world.ball;
        Pixmap ballPixmap = Assets.ball;
        g.drawPixmap(playerPixmap, player1_0.x + 15, player1_0.y + 25);
        g.drawPixmap(playerPixmap, player1_1.x + 15, player1_1.y + 25);
        g.drawPixmap(botPixmap, player2_0.x + 15, player2_0.y + 25);
        g.drawPixmap(botPixmap, player2_1.x + 15, player2_1.y + 25);
        g.drawPixmap(ballPixmap, ball.x + 15, ball.y + 25);
        
    }

    /**
     * In a tournament the score sits under the two flags at y 325; otherwise it is drawn at y 250.
     */
    private void drawReadyUI() {
        Graphics g = game.getGraphics();
        if (isTournament) {
        	// draw countries
        	g.drawPixmap(countryPixmap, 140, 250);
        	g.drawPixmap(countryBotPixmap, 260, 250);
        	drawText(g, oldScore1 + " " + oldScore2, 140, 325);
        
            // if it is Play Off
            if (goldenGoal) {
            	// draw GOLDEN GOAL
            	g.drawPixmap(Assets.golden_goal, 40, 510);
            }
        } else {
	        drawText(g, oldScore1 + " " + oldScore2, 140, 250);
        }
        
        if (botDifficulty == 0) {
            g.drawPixmap(Assets.difficulty_choice, 65, 125);
        }
        
        if (isTournament) {
        	// Draw MATCH TIME
        	drawTextSmall(g, secLeft + "", 100, 700);
        }
    } 

    private void drawRunningUI() {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.arrows, 180, 700);
        // toggleAd receives false while playing and true while paused.
        game.toggleAd(false);
        if (isTournament) {
        	// Draw MATCH TIME
        	drawTextSmall(g, secLeft + "", 100, 700);
        }
    }

    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.pause, 80, 100);

        game.toggleAd(true);
        if (isTournament) {
        	// Draw MATCH TIME
        	drawTextSmall(g, secLeft + "", 100, 700);
        }
    }

    /**
     * Drawn only if Scored is still set when present runs.
     */
    private void drawScoredUI() {
        Graphics g = game.getGraphics();
        if (isTournament) {
        	// Draw MATCH TIME
        	drawTextSmall(g, secLeft + "", 100, 700);        	
        }
        else {
        	drawText(g, oldScore1 + " " + oldScore2, 240, 350);
        }
    }

    /**
     * A tournament game over shows the flags and final score. A plain match shows the winner image
     * and the Bender art chosen by humanWins, in its highlighted form while drawBender is set.
     */
    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        if (isTournament) {
        	// draw countries
        	g.drawPixmap(countryPixmap, 140, 250);
        	g.drawPixmap(countryBotPixmap, 260, 250);
        	drawText(g, oldScore1 + " " + oldScore2, 140, 325);
        	if (drawBender) {
                g.drawPixmap(Assets.tip, 40, 500);
            } else {
            	g.drawPixmap(Assets.tip_off, 40, 500);
            }
        } else {
            if (humanWins) {
                g.drawPixmap(Assets.human_wins, 80, 200);
            } else {
                g.drawPixmap(Assets.robot_wins, 80, 200);
            }
            if (drawBender) {
                if (humanWins) {
                    g.drawPixmap(Assets.bender_applause_fry, 20, 446);
                }
                if (!humanWins) {
                    g.drawPixmap(Assets.bender_applause_hail, 20, 446);
                }
                g.drawPixmap(Assets.tip_bot, 40, 100);
            } else {
            	g.drawPixmap(Assets.bender_applause_off, 20, 446);
            	g.drawPixmap(Assets.tip_off, 40, 100);
            }
        }
    }

    /**
     * Draws digits from the numbers strip, each glyph 60 wide at srcX = digit * 60. A space
     * advances 60, and a dot uses the 10-pixel slice at srcX 200. Example: "3 1" at x 140 draws 3
     * from srcX 180 at 140, skips to 260, then draws 1 from srcX 60 at 260.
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
            x += srcWidth;
        }
    }
    
    /**
     * Works like drawText with 20-pixel-wide glyphs, 40 high, from numbers_small. For example,
     * secLeft 15 draws 1 from srcX 20 at x 100 and 5 from srcX 100 at x 120.
     */
    public void drawTextSmall(Graphics g, String line, int x, int y) {
        int len = line.length();
        for (int i = 0; i < len; i++) {
            char character = line.charAt(i);

            if (character == ' ') {
                x += 20;
                continue;
            }

            int srcX = 0;
            int srcWidth = 0;
            if (character == '.') {
                srcX = 200;
                srcWidth = 10;
            } else {
                srcX = (character - '0') * 20;
                srcWidth = 20;
            }

            g.drawPixmap(Assets.numbers_small, x, y, srcX, 0, srcWidth, 40);
            x += srcWidth;
        }
    }

    /**
     * A running match is paused and its countdown stopped. In any other state, settings are saved
     * only when the World reports game over.
     */
    @Override
    public void pause() {
        if (state == GameState.Running) {
        	state = GameState.Paused;
        	if(isTournament){
        		// Stop timer
        		timer.cancel();
        		task.cancel();
        		timerDead = true;	
        	}            
        } else {
        	if (world.gameOver) {
                Settings.save(game.getFileIO());
            }
        }
        
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
    
    /**
     * Inner class so that run can reach the enclosing screen's secLeft. It runs on the Timer's own
     * thread, not the game loop.
     */
    public class CountdownTask extends TimerTask {

		@Override
		public void run() {
			Log.d(LOG_TAG, "DEBUG: CountdownTask Launch, secLeft = " + secLeft);
			secLeft -= 1;		
		}
    }

}
