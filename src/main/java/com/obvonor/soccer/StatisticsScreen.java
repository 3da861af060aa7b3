/*
 * Shows a statistics screen with six counts tallied from two result files on external storage, one
 * result per line. The constructor runs count once to fill the counters, and present then draws
 * them every frame through drawText, which copies each digit from a slice of a number sprite
 * strip. update leaves for the main menu on a tap in the bottom-left corner, or on the first
 * update after pause has set state to 1.
 */
package com.obvonor.soccer;

import android.os.Environment;
import android.util.Log;

import com.obvonor.framework.Game;
import com.obvonor.framework.Graphics;
import com.obvonor.framework.Input;
import com.obvonor.framework.Screen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class StatisticsScreen extends Screen {
    String lines[] = new String[5];
    int total=0;
    int wins=0;
    int fails=0;
    int totalWC=0;
    int winsWC=0;
    int failsWC=0;
    /**
     * Set to 1 only by pause; update then replaces this screen with the main menu on its next
     * call.
     */
    int state = 0;

    public StatisticsScreen(Game game) {
        super(game);

        for (int i = 0; i < lines.length; i++) {
            lines[i] = (i+1) + ". " + Settings.highscores[i];
        }

        // The counters start at zero here. count adds to them, so calling it again would double
        // the totals.
        count();
    }



    @Override
    public void update(float deltaTime) {
        Log.d("StatScreen","DEBUG: 111 state = " + state);
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();
        game.getInput().getKeyEvents();

        int len = touchEvents.size();
        // Only TOUCH_UP events count, and the first one with x < 100 and y > 600 (where present
        // draws the arrow at 0, 600) switches screens; the return keeps a second matching event
        // from building another menu screen.
        for (int i=0;i < len; i ++) {
            Input.TouchEvent event = touchEvents.get(i);
            if (event.type == Input.TouchEvent.TOUCH_UP) {
                if (event.x < 100 && event.y > 600) {
                    if (Settings.soundEnabled)
                        Assets.click.play(1);
                    game.setScreen(new MainMenuScreen(game));
                    return;
                }
            }
        }
        if (state == 1)
            game.setScreen(new MainMenuScreen(game));

    }

    @Override
    public void present(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawPixmap(Assets.stat_screen, 0, 0);
        g.drawPixmap(Assets.left, 0, 600);
        g.drawPixmap(Assets.ads_feeds, 0, 700);
        // The left column at x = 110 holds the stats counts and the right column at x = 330 the
        // statsWC counts, with rows at y = 210, 280 and 350 for total, wins and fails.
        drawText(g,""+total,110,210);
        drawText(g,""+wins,110,280);
        drawText(g,""+fails,110,350);
        drawText(g,""+totalWC,330,210);
        drawText(g,""+winsWC,330,280);
        drawText(g,""+failsWC,330,350);


    }


    public void count() {
        String line;
        String FILENAME = "stats";
        String FILENAMEWC  = "statsWC";
        BufferedReader in = null;


        try {
            Log.d("StatScreen","DEBUG: trying to load settings");

            File dir = new File(Environment.getExternalStorageDirectory().getPath());
            // Both files live in the Game1 folder under the external storage root.
            String toRead = dir+"/Game1/"+FILENAME;
            String toRead2 = dir+"/Game1/"+FILENAMEWC;
            // Without single-match results, stats is missing and only statsWC is read.
            if (new File(toRead).exists()) {
                in = new BufferedReader(new FileReader(toRead));
                while ((line = in.readLine()) != null) {
                    Log.d("StatScreen","DEBUG: output line = "+line );
                    // Boolean.parseBoolean gives true only for the text true in any letter case,
                    // so blank or other lines count as fails, and every line adds one to total.
                    if (Boolean.parseBoolean(line)) {wins++;}
                    else {fails++;}

                    total++;

                }
                Log.d("StatScreen","DEBUG: total = "+total );
                Log.d("StatScreen","DEBUG: wins = "+wins );
                Log.d("StatScreen","DEBUG: fails = "+fails );
                in.close();
            }
            in = new BufferedReader(new FileReader(toRead2));
            while ((line = in.readLine()) != null) {
                Log.d("StatScreen","DEBUG: output line WC= "+line );
                if (Boolean.parseBoolean(line)) {winsWC++;}
                else {failsWC++;}

                totalWC++;
            }
            Log.d("StatScreen","DEBUG: totalWC = "+totalWC );
            Log.d("StatScreen","DEBUG: winsWC = "+winsWC );
            Log.d("StatScreen","DEBUG: failsWC = "+failsWC );


        } catch (IOException e) {
        } catch (NumberFormatException e) {
        } finally {
            // Closes whichever reader was opened last; the stats reader was already closed when
            // its loop ended.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }


    /**
     * Each glyph is a 60-pixel-high cut from row 0 of Assets.numbers: digit d starts at srcX = d *
     * 60 and is 60 wide, the dot starts at srcX 200 and is 10 wide, and a space only moves x on by
     * 60. For "12" at x = 110, the 1 is copied from srcX 60 to x 110, then the 2 from srcX 120 to
     * x 170.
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
            int srcWidth = 60;
            if (character == '.') {
                srcX = 200;
                srcWidth = 10;
            } else {
                srcX = (character - '0') * 60;
            }

            g.drawPixmap(Assets.numbers, x, y, srcX, 0, srcWidth, 60);
            x += srcWidth;
        }
    }

    @Override
    public void pause() {
        // Marks the screen so that the next update goes back to the main menu instead of staying
        // here.
        state = 1;
    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {

    }
}
