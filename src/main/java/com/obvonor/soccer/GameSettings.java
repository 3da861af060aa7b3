/*
 * Lets the user pick a match length of 60, 90, 120, 150 or 180 from a row of buttons and marks the
 * current choice. The choice is held in matchTime, seeded from Settings in the constructor. It is
 * written to Settings.matchTime and saved only on the back button or on the first update after a
 * pause.
 */
package com.obvonor.soccer;

import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input.TouchEvent;
import com.obvonor.framework.Screen;

import java.util.List;

public class GameSettings extends Screen {
    /**
     * Holds ranked lines "1. <score>" built from the first five Settings.highscores, so that array
     * must have at least five entries.
     */
    String lines[] = new String[5];
    int matchTime = 60;
    
    int wins = 0;
    int fails = 0;
    
    int totalWC = 0;
    int winsWC = 0;
    int failsWC = 0;
    
    /**
     * Set to 1 by pause; the next update that reaches the end saves the choice and returns to the
     * main menu.
     */
    int state = 0;
    
    public GameSettings(Game game) {
        super(game);
        for (int i = 0; i < 5; i++) {
            lines[i] = (i+1) + ". " + Settings.highscores[i];
        }
        matchTime = Settings.matchTime;
    }

    @Override
    public void update(float deltaTime) {
        
        Log.d("GameSettings","DEBUG: 111 state = "+state);
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch up
            if(event.type == TouchEvent.TOUCH_UP) {
            	// The back button sits where the left arrow is drawn at (0, 600); it saves the
            	// pending matchTime before switching screens. Each handled tap returns, dropping
            	// any later events in the batch.
            	if(event.x < 100 && event.y > 600){
        			if(Settings.soundEnabled)
                        Assets.click.play(1);
        			Settings.matchTime = matchTime;
        			Settings.saveTime(game.getFileIO());
        			game.setScreen(new MainMenuScreen(game));
        			return;
        		}
                // The option row is y 170..230, split by x into five bands with exclusive bounds,
                // so a release exactly on 80, 190, 275 or 385 picks nothing. Example: x 200 falls
                // in 190..275 and selects 120.
                if(event.y > 170 && event.y < 230) {
                	if(event.x < 80 && event.x > 10) {
                		if(Settings.soundEnabled)
                            Assets.click.play(1);
                		matchTime = 60;
                		return;
                	} 
                	if(event.x < 190 && event.x > 80) {
                		if(Settings.soundEnabled)
                            Assets.click.play(1);
                		matchTime = 90;
                		return;
                	}
                	if(event.x < 275 && event.x > 190) {
                		if(Settings.soundEnabled)
                            Assets.click.play(1);
                		matchTime = 120;
                		return;
                	}
                	if(event.x < 385 && event.x > 275) {
                		if(Settings.soundEnabled)
                            Assets.click.play(1);
                		matchTime = 150;
                		return;
                	}
                	if(event.x < 460 && event.x > 385) {
                		if(Settings.soundEnabled)
                            Assets.click.play(1);
                		matchTime = 180;
                		return;
                	}
                }
            }
        }
        // Reached only when no tap returned earlier in this call.
        if(state == 1){
        	Settings.matchTime = matchTime;
        	Settings.saveTime(game.getFileIO());
        	game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        g.drawPixmap(Assets.game_settings,0,0);
        g.drawPixmap(Assets.left,0,600);
        g.drawPixmap(Assets.ads_feeds, 0, 700);
        // The mark is drawn under the chosen option at y 230; a matchTime outside the five values
        // shows no mark.
        if(matchTime == 60){
        	g.drawPixmap(Assets.mark,30,230);
        }
        else if(matchTime == 90){
        	g.drawPixmap(Assets.mark,115,230);
        }
        else if(matchTime == 120){
        	g.drawPixmap(Assets.mark,215,230);
        }
        else if(matchTime == 150){
        	g.drawPixmap(Assets.mark,310,230);
        }
        else if(matchTime == 180){
        	g.drawPixmap(Assets.mark,415,230);
        }
    }
    
    /**
     * Uses the same digit-strip drawing as GameScreenMulti.drawText: 60-pixel digits at srcX 60 *
     * d, a 10-pixel dot at srcX 200, and a 60-pixel advance for a space.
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
    
    @Override
    public void pause() {
        state = 1;
    }

    @Override
    public void resume() {
        
    }

    @Override
    public void dispose() {
        
    }
}
