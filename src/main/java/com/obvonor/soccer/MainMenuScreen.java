/*
 * Runs the main menu: update turns touch-up events on fixed screen rectangles into a sound toggle
 * or a switch to another screen, and present draws the background with an icon showing the current
 * sound setting. Settings.soundEnabled is shared between the two, so a toggle appears on the next
 * frame, and pause persists it.
 */
package com.obvonor.soccer;

import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input.TouchEvent;
import com.obvonor.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	
	String LOG_TAG = "MainMenuScreen";
	
	public MainMenuScreen(Game game) {
        super(game);
    }
	
	@Override
    public void update(float deltaTime) {
		Graphics g = game.getGraphics();
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        // Key events are fetched and their result is discarded, so key presses have no effect on
        // this screen.
        game.getInput().getKeyEvents();
        
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // only react to touch-up events
            if (event.type != TouchEvent.TOUCH_UP) {
            	continue;
            }
            // The sound toggle has no return, so the loop keeps going over later events; the click
            // plays only after sound has just been turned on, so turning it off is silent.
            if (inBounds(event, 0, g.getHeight() - 100, 100, 100)) {
            	Settings.soundEnabled = !Settings.soundEnabled;
            	if(Settings.soundEnabled)
            		Assets.click.play(1);
            }
            if (inBounds(event, g.getWidth() - 100, g.getHeight() - 100, 100, 100)) {
            	// Every screen switch returns at once, which drops any remaining touch events in
            	// this batch instead of acting on them in a screen that is no longer current.
            	game.setScreen(new GameSettings(game));
            	if(Settings.soundEnabled)
            		Assets.click.play(1); 
            	return;
            }
            else if (inBounds(event, 110, 285, 240, 65)) {
        		Log.d(LOG_TAG, "Pressed Tournament");
            	game.setScreen(new Tournament(game, 0, 4));
            	if(Settings.soundEnabled)
            		Assets.click.play(1);
        		return;  	
            }
            else if (inBounds(event, 135, 355, 185, 65)) {
        		Log.d(LOG_TAG, "Inside update() - inBounds 1");
            	game.setScreen(new GameScreen(game));
            	if(Settings.soundEnabled)
            		Assets.click.play(1);
        		return;
            }
            else if (inBounds(event, 115, 420, 225, 70)) {
            	Log.d(LOG_TAG, "Inside update() - inBounds 2");
            	game.setScreen(new GameScreenMulti(game));
            	if(Settings.soundEnabled)
            		Assets.click.play(1); 
            	return;
            }
            else if (inBounds(event, 115, 490, 225, 75)) {
            	Log.d(LOG_TAG, "Inside update() - inBounds 2");
            	game.setScreen(new GameScreen(game, true));
            	if(Settings.soundEnabled)
            		Assets.click.play(1); 
            	return;
            }      
            else if (inBounds(event, 160, 565, 120, 65)) {
            	Log.d(LOG_TAG, "Pressed Help");
            	game.setScreen(new Howto(game));
            	if(Settings.soundEnabled)
            		Assets.click.play(1); 
        		return;
            }   
            else if (inBounds(event, 115, 630, 220, 65)) {
        		Log.d(LOG_TAG, "Pressed Statistics");
        		game.setScreen(new StatisticsScreen(game));
        		if(Settings.soundEnabled)
            		Assets.click.play(1); 
        		return;
            } 
            
        }
    }
	
	/**
	 * Bounds are strict on both sides, so edge pixels do not count: for x = 110 and width = 240,
	 * event.x is accepted only from 111 to 348.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 && 
           event.y > y && event.y < y + height - 1) 
            return true;
        else
            return false;
    }
	
	@Override
    public void present(float deltaTime) {
		Graphics g = game.getGraphics();
        g.drawPixmap(Assets.background, 0, 0);
        
        if(Settings.soundEnabled)
            g.drawPixmap(Assets.sound, 0, 700 , 0, 0, 100, 100);
        else
        	g.drawPixmap(Assets.soundoff, 0, 700 , 0, 0, 100, 100);
	}

	@Override
	public void pause() {
		// Saving on pause keeps the sound toggle across restarts; LoadingScreen reads it back with
		// Settings.load.
		Settings.save(game.getFileIO());
	}

	@Override
	public void resume() {	
	}

	@Override
	public void dispose() {			
	}
	
}
