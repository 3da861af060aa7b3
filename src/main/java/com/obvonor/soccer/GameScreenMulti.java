/*
 * Runs a two-player match on one device. Player 1 steers with the arrow strip along the bottom of
 * the screen and player 2 with the strip along the top, and each arrow moves both of that side's
 * Player objects together. update dispatches touch input by GameState, feeds held-arrow flags into
 * World, and watches World's scores to move between Ready, Running, Scored and GameOver. present
 * draws the pitch, the World objects shifted by (15, 125), and an overlay for the current state.
 * After a goal, kickoff goes to the side that conceded, and a side reaching 10 ends the match.
 */
package com.obvonor.soccer;

import android.graphics.Color;
import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input.TouchEvent;
import com.obvonor.framework.Pixmap;
import com.obvonor.framework.Screen;

import java.util.List;

public class GameScreenMulti extends Screen {
	String LOG_TAG = "GameScreenMulti";
    /**
     * Ready waits for a kickoff tap, Running advances World, Scored resets positions, and Paused
     * and GameOver wait for menu taps.
     */
    enum GameState {
        Ready,
        Running,
        Paused,        
        Scored,
        GameOver
    }
  
    GameState state = GameState.Ready;
    /**
     * Scores shown on screen and used for the 10-goal check; each climbs by one per Running frame
     * until it equals world.score1 or world.score2.
     */
    int oldScore1 = 0;
    int oldScore2 = 0;
    /**
     * Kickoff gates read by updateReady: a value of 1 lets the opposite side's arrow strip restart
     * play, so player1Scored = 1 opens the top strip (player 2). Both start at 1, so either side
     * can take the first kickoff.
     */
    int player1Scored = 1;
    int player2Scored = 1;
    boolean player1win = false;
    boolean player2win = false;
    String score = "0";
    float tickTime = 0;
    static float tick = 0.5f;
    static final float TICK_DECREMENT = 0.05f;
    static final float TICK_INITIAL = 0.5f;
    
   
    /**
     * These held-arrow flags are static, so every instance of this screen shares them; each is
     * true while a finger rests on that arrow and is read every Running frame to keep moving.
     */
    static boolean movingLeftP1 = false;
    static boolean movingRightP1 = false;
    /**
     * Pointer ids holding player 1's left (_1) and right (_2) arrows, or -1 when none; later
     * TOUCH_UP and TOUCH_DRAGGED events are matched against them.
     */
    int pointerP1_1 = -1;
    int pointerP1_2 = -1;
    
    static boolean movingLeftP2 = false;
    static boolean movingRightP2 = false;
    int pointerP2_1 = -1;
    int pointerP2_2 = -1;
    
    World world;
    
    public GameScreenMulti(Game game) {
        super(game);
        // The pitch is 450 by 550 in World units and is drawn at screen offset (15, 125);
        // updateScored resets the ball to its centre, (225, 275).
        world = new World(450, 550);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();


        // These are separate ifs, not else-if, so a state set by one handler is run by the later
        // ones in the same call. A kickoff tap that leaves Ready also reaches updateRunning and
        // starts moving at once, and a goal that sets Scored is reset and back to Ready before
        // present runs.
        if(state == GameState.Ready)
            updateReady(touchEvents, deltaTime);
        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if(state == GameState.Paused)
            updatePaused(touchEvents);
        if(state ==  GameState.Scored)
        	updateScored(touchEvents);
        if(state == GameState.GameOver)
            updateGameOver(touchEvents);
    }
    
    private void updateReady(List<TouchEvent> touchEvents, float deltaTime) {
    	// Only a TOUCH_DOWN in an arrow zone restarts play: the bottom strip (y > 700) when
    	// player2Scored is 1, or the top strip (y < 100) when player1Scored is 1, on the left
    	// arrow (x 0..180) or the right (x > 350). Example: after player 1 scores, player2Scored
    	// is 0, so bottom taps are ignored until player 2 taps the top.
    	if(touchEvents.size() > 0){
    		int len = touchEvents.size();
	        for (int i = 0; i < len; i++) {
	            TouchEvent event = touchEvents.get(i);
    		if(event.type == TouchEvent.TOUCH_DOWN){
	    		   	if(event.x > 0 && event.x < 180 && event.y > 700 && player2Scored == 1){
		    			state = GameState.Running;
					}
					if(event.x > 350 && event.y > 700 && player2Scored == 1){
		    			state = GameState.Running;
					}
					if(event.x > 0 && event.x < 180 && event.y < 100 && player1Scored == 1){
		    			state = GameState.Running;
					}
					
					if(event.x > 350 && event.y < 100 && player1Scored == 1){
		    			state = GameState.Running;
					}
            }
    	}
    }
    }
    
    /**
     * Runs in the same update call that left Running and reads no touch events. It clears the
     * held-arrow flags so no side keeps drifting after kickoff, then lines all four players up at
     * x 175.
     */
    private void updateScored(List<TouchEvent> touchEvents) {
    	Log.d(LOG_TAG," Score:  " + oldScore1 + " : " + oldScore2);

		world.ball.x = 225;
		world.ball.y = 275;
		world.ball.randomize_ball();
		movingLeftP1 = false;
	    movingRightP1 = false;
		movingLeftP2 = false;
	    movingRightP2 = false;
		world.player1_0.setX(175);
		world.player1_1.setX(175);
		world.player2_0.setX(175);
		world.player2_1.setX(175);
		state = GameState.Ready;
	}

	private void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
    	int len;
        // Held arrows are applied before this frame's events, so a finger kept down keeps both of
        // that side's players moving every frame.
        if(movingLeftP1){
			world.player1_0.goLeft();
			world.player1_1.goLeft();
		}
        if(movingRightP1){
			world.player1_0.goRight();
			world.player1_1.goRight();
		}
        if(movingLeftP2){
			world.player2_0.goLeft();
			world.player2_1.goLeft();
		}
        if(movingRightP2){
			world.player2_0.goRight();
			world.player2_1.goRight();
		}      
        
        len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch up
            if(event.type == TouchEvent.TOUCH_UP){
            	// A lifted finger releases only the arrow whose pointer id it owns, so other
            	// fingers keep their arrows.
            	if(event.pointer == pointerP1_1){
		        	movingLeftP1 = false;
		        	pointerP1_1 = -1;
            	}
            	if(event.pointer == pointerP1_2){
    	        	movingRightP1 = false;
    	        	pointerP1_2 = -1;
            	}
            	
            	if(event.pointer == pointerP2_1){
		        	movingLeftP2 = false;
		        	pointerP2_1 = -1;
            	}
            	if(event.pointer == pointerP2_2){
    	        	movingRightP2 = false;
    	        	pointerP2_2 = -1;
            	}
            }
            // touch down
            if(event.type == TouchEvent.TOUCH_DOWN){
                // y > 700 is player 1's strip and y < 100 is player 2's; x up to 180 is the left
                // arrow and x from 350 the right. The first step is taken here, and the pointer id
                // is stored so later up and drag events can find it.
                if(event.x > 0 && event.x <= 180 && event.y > 700) {
    				world.player1_0.goLeft();
    				world.player1_1.goLeft();
    				movingLeftP1 = true;
    				pointerP1_1 = event.pointer;
    			}
    			if(event.x >= 350 && event.y > 700) {
    				world.player1_0.goRight();
    				world.player1_1.goRight();
    				movingRightP1 = true;
    				pointerP1_2 = event.pointer;
    			}
    			
    			if(event.x > 0 && event.x <= 180 && event.y < 100) {
    				world.player2_0.goLeft();
    				world.player2_1.goLeft();
    				movingLeftP2 = true;
    				pointerP2_1 = event.pointer;
    			}
    			if(event.x >= 350 && event.y < 100) {
    				world.player2_0.goRight();
    				world.player2_1.goRight();
    				movingRightP2 = true;
    				pointerP2_2 = event.pointer;
    			}
            }
            // dragged: a finger sliding between the left and right buttons switches direction
            if(event.type == TouchEvent.TOUCH_DRAGGED){
            	// The & between two booleans gives the same result as &&. Example: finger 0 holds
            	// right (pointerP1_2 = 0) and drags to (100, 750); the next check sets
            	// movingLeftP1, clears movingRightP1 and moves id 0 into pointerP1_1, reversing
            	// direction without lifting.
            	if(((event.x > 0 && event.x < 180 && event.y > 700)==false) & (event.pointer == pointerP1_1)){
    	    		movingLeftP1 = false;
    	    	}
    			if((event.x > 0 && event.x < 180 && event.y > 700) & (event.pointer == pointerP1_2)) {
    				movingLeftP1 = true;
    				movingRightP1 = false;
    				pointerP1_1 = pointerP1_2;
    				pointerP1_2 = -1;
    			}
    			
    			if(((event.x >= 350 && event.y > 700)==false) & (event.pointer == pointerP1_2)) {
    				movingRightP1 = false;
    			}
    			if((event.x >= 350 && event.y > 700) & (event.pointer == pointerP1_1)) {
    	    		movingRightP1 = true;
    	    		movingLeftP1 = false;
    	    		pointerP1_2 = pointerP1_1;
    	    		pointerP1_1 = -1;
    				
    	    	}
    			
    			// The same release and handoff rules apply to player 2's strip along the top.
    			if(((event.x > 0 && event.x < 180 && event.y < 100)==false) & (event.pointer == pointerP2_1)){
    	    		movingLeftP2 = false;
    	    	}
    			if((event.x > 0 && event.x < 180 && event.y < 100) & (event.pointer == pointerP2_2)) {
    				movingLeftP2 = true;
    				movingRightP2 = false;
    				pointerP2_1 = pointerP2_2;
    				pointerP2_2 = -1;
    			}
    			
    			if(((event.x >= 350 && event.y < 100)==false) & (event.pointer == pointerP2_2)) {
    				movingRightP2 = false;
    			}
    			if((event.x >= 350 && event.y < 100) & (event.pointer == pointerP2_1)) {
    	    		movingRightP2 = true;
    	    		movingLeftP2 = false;
    	    		pointerP2_2 = pointerP2_1;
    	    		pointerP2_1 = -1;
    	    	}
            }
        }

        world.update(deltaTime, 1);
        // World can end the match itself; then no win flag is set unless a score below also
        // reaches 10, and drawGameOverUI draws no result.
        if(world.gameOver) {
            state = GameState.GameOver;
        }
        // Example: world.score1 goes from 4 to 5, so oldScore1 becomes 5, player1Scored = 1 and
        // player2Scored = 0, and only the top strip can restart. If both scores change in one
        // frame, the player 2 block runs last and its settings stand.
        if(oldScore1 != world.score1) {
            oldScore1++;
    		if(oldScore1 == 10){
    			state = GameState.GameOver;
    			player1win = true;
    		}
    		else{
	            state = GameState.Scored;
	            player1Scored = 1;
	            player2Scored = 0;
    		}
        }
        if(oldScore2 != world.score2) {
            oldScore2++;
    		if(oldScore2 == 10){
    			state = GameState.GameOver;
    			player2win = true;
    		}
    		else{
	            state = GameState.Scored;
	            player1Scored = 0;
	            player2Scored = 1;
    		}
        }
    }
    
    
    /**
     * Acts on a TOUCH_UP with x over 80 up to 400: y 100..220 resumes and y 220..340 opens the
     * main menu. It returns at once, so later events in the batch are dropped.
     */
    private void updatePaused(List<TouchEvent> touchEvents) {
    	int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP) {
                if(event.x > 80 && event.x <= 400) {
                    if(event.y > 100 && event.y <= 220) {
                        if(Settings.soundEnabled)
                            Assets.click.play(1);
                        state = GameState.Running;
                        return;
                    }
                    if(event.y > 220 && event.y < 340) {
                        if(Settings.soundEnabled)
                            Assets.click.play(1);
                        game.setScreen(new MainMenuScreen(game));
                        return;
                    }
                }
            }
        }
    }
    
    /**
     * Any release inside x 80..400 and y 280..520 returns to the main menu; drawGameOverUI puts
     * the result image's top-left corner at (80, 280).
     */
    private void updateGameOver(List<TouchEvent> touchEvents) {
    	int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            if(event.type == TouchEvent.TOUCH_UP) {
                if(event.x >= 80 && event.x <= 400) {
                    if(event.y >= 280 && event.y <= 520) {
                        if(Settings.soundEnabled)
                            Assets.click.play(1);
                        game.setScreen(new MainMenuScreen(game));
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.background_blank, 0, 0);
        // The outline is World's 450 by 550 box shifted by (15, 125), so it runs from (15, 125) to
        // (465, 675). The top and bottom edges leave an opening between x 165 and 315.
        g.drawLine(15, 125, 165, 125, Color.WHITE);
        g.drawLine(315, 125, 465, 125, Color.WHITE);
        g.drawLine(465, 125, 465, 675, Color.WHITE);
        g.drawLine(315, 675, 465, 675, Color.WHITE);
        g.drawLine(15, 675, 165, 675, Color.WHITE);
        g.drawLine(15, 125, 15, 675, Color.WHITE);
        
        // The arrow strips are drawn at y 0 and y 700, where updateRunning reads the touch zones y
        // < 100 and y > 700.
        g.drawPixmap(Assets.arrows_multi, 0, 700);
        g.drawPixmap(Assets.arrows_multi, 0, 0);

        // The world is drawn first, then the overlay for the current state on top.
        drawWorld(world);
        if(state == GameState.Ready)
            drawReadyUI();
        if(state == GameState.Running)
            drawRunningUI();
        if(state == GameState.Paused)
            drawPausedUI();
		if(state == GameState.Scored)
		    drawScoredUI();
        if(state == GameState.GameOver)
            drawGameOverUI();

    }
    
    private void drawWorld(World world) {
    	Graphics g = game.getGraphics();
        Player player1_0 = world.player1_0;
        Player player1_1 = world.player1_1;
        Pixmap playerPixmap = Assets.player;
        Player2 player2_0 = world.player2_0;
        Player2 player2_1 = world.player2_1;
        Pixmap player2Pixmap = Assets.player_two;
        Ball ball = world.ball;
        Pixmap ballPixmap = Assets.ball;
        // Each object's World coordinates get the same (15, 125) offset as the outline drawn in
        // present.
        int x = player1_0.x + 15;
        int y = player1_0.y + 125;
        g.drawPixmap(playerPixmap, x, y);
        x = player1_1.x + 15;
        y = player1_1.y + 125;
        g.drawPixmap(playerPixmap, x, y);
        x = player2_0.x + 15;
        y = player2_0.y + 125;
        g.drawPixmap(player2Pixmap, x, y);
        x = player2_1.x + 15;
        y = player2_1.y + 125;
        g.drawPixmap(player2Pixmap, x, y);
        x = ball.x + 15;
        y = ball.y + 125;
        g.drawPixmap(ballPixmap, x, y);
    }
    
    private void drawReadyUI() {
    	Graphics g = game.getGraphics();
    	// The space between the two scores advances drawText by 60 pixels.
    	drawText(g, oldScore1+" "+oldScore2, 150, 370);
    }
    
    private void drawRunningUI() {
    	Graphics g = game.getGraphics();
        game.toggleAd(false);
        // Redraws the arrow strips that present has already drawn this frame.
        g.drawPixmap(Assets.arrows_multi, 0, 700);
        g.drawPixmap(Assets.arrows_multi, 0, 0);
    }
    
    private void drawPausedUI() {
    	Graphics g = game.getGraphics();
    	g.drawPixmap(Assets.pause, 80, 100);
    	game.toggleAd(true);
    }
	
	private void drawScoredUI() {
	    Graphics g = game.getGraphics();
		drawText(g, oldScore1+" "+oldScore2, 240, 400);
	}
	
	private void drawGameOverUI() {
		Graphics g = game.getGraphics();
		if(player1win){
			g.drawPixmap(Assets.end_multipleer_norm, 80, 280);
			g.drawPixmap(Assets.bender_applause_fail_reverse, 130, 0);
			g.drawPixmap(Assets.bender_applause_win_norm, 130, 572);
		}
		if(player2win){
			g.drawPixmap(Assets.end_multipleer_reverse, 80, 280);
			g.drawPixmap(Assets.bender_applause_win_reverse, 130, 0);
			g.drawPixmap(Assets.bender_applause_fail_norm, 130, 572);
		}
	}
	
	/**
	 * Draws from the Assets.numbers strip: digit d is the 60-pixel slice at srcX 60 * d, a dot is
	 * a 10-pixel slice at srcX 200, and a space only advances x by 60. It expects only digits,
	 * dots and spaces. Example: "3 10" at x 150 draws 3 from srcX 180 at 150, then 1 at 270 and 0
	 * at 330.
	 */
	public void drawText(Graphics g, String line, int x, int y) {
        int len = line.length();
        for (int i = 0; i < len; i++) {
            char character = line.charAt(i);
            
            if (character == ' ') {
                x += 60;
                continue;
            }
            if (character == '.'){            	
            	int srcX = 200;
        		int srcWidth = 10;
        		g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 60);
        		x += srcWidth;
            }
            else{
            	int srcX = 60 * (character - '0');
        		int srcWidth = 60;
        		g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 60);
        		x += srcWidth;
            }
        }
    }
    
	/**
	 * Running goes to Paused. Otherwise a finished match passes world.score1 to Settings.addScore
	 * and saves; then Ready goes to Paused. Paused, Scored and GameOver keep their state. Fingers
	 * are gone once the app is hidden, so the held arrows are released.
	 */
	@Override
	public void pause() {
		movingLeftP1 = movingRightP1 = movingLeftP2 = movingRightP2 = false;
		if(state == GameState.Running)
			state = GameState.Paused;
	    else {
        if(world.gameOver) {
            Settings.addScore(world.score1);
            Settings.save(game.getFileIO());
        }
	        if(state == GameState.Ready)
	        	state = GameState.Paused;
	    }
	}

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }
}
