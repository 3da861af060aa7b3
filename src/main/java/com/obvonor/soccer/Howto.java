/*
 * Shows three instruction pages, cycling 1 to 2 to 3 and back to 1 on each next-button tap. A back
 * button returns to the main menu. pause sets state to 1, and the next update that reaches the end
 * also returns to the main menu.
 */
package com.obvonor.soccer;

import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input.TouchEvent;
import com.obvonor.framework.Screen;

import java.util.List;

public class Howto extends Screen {
    
    int state = 0;
    
    int page = 1;
    
    public Howto(Game game) {
        super(game);
    }

    @Override
    public void update(float deltaTime) {
        
        Log.d("Howto","DEBUG: 111 state = "+state);
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();
        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);
            // touch up
            if(event.type == TouchEvent.TOUCH_UP) {
            	// The back button covers the left arrow drawn at (0, 600); the next button is the
            	// x > 320 part of the y 600..700 band.
            	if(event.x < 100 && event.y > 600){
        			if(Settings.soundEnabled)
                        Assets.click.play(1);
        			game.setScreen(new MainMenuScreen(game));
        			return;
        		}
            	if(event.x > 320 && event.y > 600 && event.y < 700){
        			if(Settings.soundEnabled)
                        Assets.click.play(1);
        			// Each branch returns, so one tap advances exactly one page and page 3 wraps
        			// to 1.
        			if(page == 1){
        				page = 2;
        				return;
        			}
        			if(page == 2){
        				page = 3;
        				return;
        			}
        			if(page == 3){
        				page = 1;
        			}
        			return;
        		}
            }
        }
        // Skipped in any call where a tap returned earlier.
        if(state == 1){
        	game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();
        if(page==1)
        	g.drawPixmap(Assets.howto_vsbot,0,0);
        if(page==2)
        	g.drawPixmap(Assets.howto_multi,0,0);
        if(page==3)
        	g.drawPixmap(Assets.howto_wc,0,0);
        g.drawPixmap(Assets.left,0,600);
        g.drawPixmap(Assets.ads_feeds, 0, 700);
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
