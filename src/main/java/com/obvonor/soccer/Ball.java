/*
 * Moves a 10-by-10 ball over a field World.WORLD_WIDTH by World.WORLD_HEIGHT pixels, one step per
 * movingBall call. Each step projects the next position into x1 and y1 with calcNext. It tests
 * that position against each player's bar with checkPlayer. If no bar is touched, it tests the
 * walls with checkBounds, which first asks checkForGoal and checkTriangle whether the ball is
 * entering a goal mouth in the middle third of the top or bottom line. The heading is kept both as
 * Direction and as two flags, and every method changes them together. On a contact, changeAngle
 * may change the speed pair and the horizontal heading.
 */
package com.obvonor.soccer;

import android.util.Log;

import java.util.Random;

public class Ball {
    String LOG_TAG = "Ball";
    /**
     * Current top-left corner of the ball. checkBounds gets the right and bottom edges by adding
     * width and height. In this class only the constructor and movingBall write these.
     */
    public int x, y;
    /**
     * The flags are 0 or 1. horizontalDirection 0 is left to right, and verticalDirection 0 is top
     * to bottom, with y increasing. Speeds are per-frame pixel steps and never negative; the flags
     * carry the sign.
     */
    int verticalSpeed, horizontalSpeed, verticalDirection, horizontalDirection;
    /**
     * Projected position for the current step. calcNext writes it from x and y, and checkPlayer
     * and checkBounds may pull it back off a bar or inside a wall. movingBall copies it into x and
     * y only after a wall bounce.
     */
    public int x1, y1;
    Random random;
    /**
     * Holds the same heading as the two flags: 1 is horizontal 1 and vertical 1, 2 is horizontal 0
     * and vertical 1, 3 is horizontal 1 and vertical 0, 4 is both 0. The collision tests branch on
     * Direction while the position updates read the flags, so the two must always be changed
     * together.
     */
    int Direction;    // 1 - up-left ; 2 - up-right ; 3 - down-left ; 4 - down-right

    /**
     * Ball size used by checkBounds to find the right and bottom edges. checkPlayer and
     * checkTriangle write the same 10 as a literal.
     */
    public static final int width = 10;
    public static final int height = 10;
    /**
     * Starts at zero in the constructor and grows by one in each movingBall step that finds a
     * player contact. Nothing in this class reads or resets it.
     */
    int boundsNumber;   // number of player hits

    /**
     * Sets the start position and draws a random speed pair and heading. x1 and y1 stay 0 until
     * the first calcNext.
     */
    public Ball(int x, int y) {
        random = new Random();
        this.x = x;
        this.y = y;

        randomize_ball();

        boundsNumber = 0;
        Log.d(LOG_TAG, "Ball constructor, verticalSpeed = " + verticalSpeed);

    }

    /**
     * Chooses one of nine (vertical, horizontal) speed pairs: (1,7), (2,7), (3,6), (4,6), (5,5),
     * (6,4), (6,3), (7,2) or (7,1). Each flag is drawn as 0 or 1, and Direction is then derived
     * from the flags. A draw of 0 or of 5 both give (5,5), so that pair has chance 2/8. Vertical
     * speeds 6 and 7 split again, so each of their four pairs has chance 1/16.
     */
    public void randomize_ball(){
        verticalSpeed = random.nextInt(8);
        verticalDirection = random.nextInt(2);
        horizontalDirection = random.nextInt(2);

        // A vertical speed of 0 becomes 5, so the ball always has a vertical component and the
        // branches below never see 0.
        if (verticalSpeed==0) {
            verticalSpeed = 5 ;
            horizontalSpeed = 5 ;
        }
        // Each vertical speed assigns its own horizontal speed, so a value left from an earlier
        // call never survives.
        if (verticalSpeed==1) {
            horizontalSpeed = 7 ;
        }
        if (verticalSpeed==2) {
            horizontalSpeed = 7 ;
        }
        if (verticalSpeed==3) {
            horizontalSpeed = 6 ;
        }
        if (verticalSpeed==4) {
            horizontalSpeed = 6 ;
        }
        if (verticalSpeed==5) {
            horizontalSpeed = 5 ;
        }
        if (verticalSpeed==6) {
            // 6-4 or 6-3
            int temp = random.nextInt(2);
            if (temp == 0) {horizontalSpeed = 4;} else {horizontalSpeed = 3;}
        }
        if (verticalSpeed==7) {
            // 7-2 or 7-1
            int temp = random.nextInt(2);
            if (temp == 0) {horizontalSpeed = 2;} else {horizontalSpeed = 1;}
        }

        // Packs the two flags into Direction as listed at the field, so a fresh ball can head any
        // of the four ways.
        if (horizontalDirection == 0){  // left to right
            if (verticalDirection == 0) {   // top to bottom
                Direction = 4; }
            else {
                Direction = 2;
            }

        } else {
            // right to left
            if (verticalDirection == 0) {   // top to bottom
                Direction = 3; }
            else {
                Direction = 1;
            }

        }
    }

    /**
     * Advances the ball one step. pX and pY are parallel arrays giving the left end and top of
     * each player's contact strip, which checkPlayer measures as 100 wide and 10 tall. Entries 0
     * and 1 belong to player 1 and all later ones to player 2, and the four flags tell whether
     * each player is moving this step. The outcome is a free move, a wall bounce that lands on the
     * corrected position, or a player contact that leaves x and y in place and changes only
     * heading and possibly speeds.
     */
    public void movingBall(int[] pX, int[] pY, boolean movingLeftP1, boolean movingRightP1,
            boolean movingLeftP2, boolean movingRightP2) {

        // Must run first, because checkPlayer, checkBounds, checkForGoal and checkTriangle all
        // read x1 and y1.
        calcNext();

        boolean hitplayer1 = false;
        boolean hitplayer2 = false;

        // The loop reads pY with the same index, so pY must be at least as long as pX. An empty pX
        // means no contact is possible.
        int len = pX.length;
        int zoneHit = 0;
        // Saved before the loop because checkPlayer rewrites Direction on contact, while
        // changeAngle needs the heading the ball had when it reached the bar.
        int directionBefore = Direction;


        // Only writes a log line when the projection passes 7 pixels beyond the right edge; no
        // state changes.
        if (x1 >= World.WORLD_WIDTH + 7 ) {
            Log.d(LOG_TAG, "ALARM ALARM ALARM");
        }

        // Players are tested in array order and the first contact ends the search. When two bars
        // overlap the projection, the lower index wins and the other bar's checkPlayer never runs.
        for (int i = 0; i < len; i++) {
            // if player (1;2) hits the ball
            zoneHit = checkPlayer(pX[i], pY[i]);
            if (zoneHit != 0) {

                // The non-short-circuit | evaluates both comparisons, with the same result as ||.
                if (i == 1 | i == 0) {
                    hitplayer1 = true;

                    Log.d(LOG_TAG, "DEBUG: Hit player 1: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                            +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                            +"; zoneHit="+zoneHit);  // DEBUG

                    Log.d(LOG_TAG, "DEBUG: Hit player 1: directionBefore="+directionBefore+"; zoneHit="+zoneHit);  // DEBUG



                } else {
                    // Any index from 2 upward counts as player 2.
                    hitplayer2 = true;

                    Log.d(LOG_TAG, "DEBUG: Hit player 2: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                            +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                            +"; zoneHit="+zoneHit);  // DEBUG

                    Log.d(LOG_TAG, "DEBUG: Hit player 2: directionBefore="+directionBefore+"; zoneHit="+zoneHit);  // DEBUG


                }

                break;
            }
        }

        // Walls are checked only when no bar was touched, so a player contact this step skips
        // checkBounds entirely.
        if (!hitplayer2 & !hitplayer1) {
            // if ball is still running
            if (checkBounds()!=1) {     // if ball didn't get to the wall

                // Here it is! The king of the code, the moving of the ball
                if (horizontalDirection == 0){  // left to right
                    // checkPlayer and checkBounds change no field when they report nothing. These
                    // additions therefore land x and y exactly on the x1 and y1 that calcNext
                    // projected, including when checkBounds returned 0 because the ball is
                    // entering a goal.
                    if (verticalDirection == 0) {   // top to bottom
                        x += horizontalSpeed ;
                        y += verticalSpeed ;
                    } else {
                        x += horizontalSpeed ;
                        y -= verticalSpeed ;
                    }

                } else {
                    // right to left
                    if (verticalDirection == 0) {   // top to bottom
                        x -= horizontalSpeed ;
                        y += verticalSpeed ;
                    } else {
                        x -= horizontalSpeed ;
                        y -= verticalSpeed ;
                    }

                }

            } else {        // if ball is in the wall
                // A wall bounce plays the same Assets.winbar sound as a player contact, and only
                // while Settings.soundEnabled is set.
                if (Settings.soundEnabled)
                    Assets.winbar.play(1);
                // Commits the corrected projection: checkBounds has pushed the axis that hit the
                // wall back inside, while the other axis carries the normal step.
                x = x1;
                y = y1;
            }

        } else {    // Oh, no! We got a man!
            // On contact, x and y are not updated this step. checkPlayer has already flipped the
            // vertical heading, so the next call projects from the same x and y with the new
            // heading.
            if (Settings.soundEnabled)
                Assets.winbar.play(1);
            // The angle changes only if the player whose bar was touched is moving. A still bar
            // just reflects the ball vertically with its speeds unchanged.
            if (((movingLeftP1|movingRightP1) & hitplayer1)) {

                Log.d(LOG_TAG, "DEBUG: --------------start hit player 1--------------zoneHit");
                Log.d(LOG_TAG, "DEBUG: Before: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                        +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                        +"; zoneHit="+zoneHit);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: zoneHit Before: movingLeftP1 = " + movingLeftP1 +"; movingRightP1 = " + movingRightP1);  // DEBUG

                // Gets the pre-contact heading so it can tell whether the ball arrived travelling
                // left (1 or 3) or right (2 or 4).
                changeAngle(movingLeftP1, movingRightP1, zoneHit, directionBefore);

                Log.d(LOG_TAG, "DEBUG: After: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                        +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                        +"; zoneHit="+zoneHit);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: zoneHit Before: movingLeftP1 = " + movingLeftP1 +"; movingRightP1 = " + movingRightP1);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: -------------- end hit player 1  --------------zoneHit");

            }

            // Same handling for player 2. hitplayer1 and hitplayer2 are never both true, so at
            // most one changeAngle call runs per step.
            if (((movingLeftP2|movingRightP2) & hitplayer2)) {

                Log.d(LOG_TAG, "DEBUG: --------------start hit player 2--------------zoneHit");

                Log.d(LOG_TAG, "DEBUG: Before: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                        +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                        +"; zoneHit="+zoneHit);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: zoneHit Before: movingLeftP2 = " + movingLeftP2 +"; movingRightP2 = " + movingRightP2);  // DEBUG

                changeAngle(movingLeftP2, movingRightP2, zoneHit, directionBefore);

                Log.d(LOG_TAG, "DEBUG: After: verticalSpeed="+verticalSpeed+"; horizontalSpeed="+horizontalSpeed
                        +"; verticalDirection="+verticalDirection+"; horizontalDirection="+horizontalDirection+"; Direction="+Direction
                        +"; zoneHit="+zoneHit);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: zoneHit Before: movingLeftP2 = " + movingLeftP2 +"; movingRightP2 = " + movingRightP2);  // DEBUG

                Log.d(LOG_TAG, "DEBUG: -------------- end hit player 2 --------------zoneHit");

            }

            // Counted once per step with contact, whether or not the angle changed.
            boundsNumber += 1;

        }

    }

    /**
     * Writes the projected position from x, y, the speeds and the flags, without touching x and y.
     * Example: x = 100, y = 50, horizontalSpeed 3, verticalSpeed 6 and both flags 1 (Direction 1)
     * give x1 = 97, y1 = 44.
     */
    public void calcNext()  {
        if (horizontalDirection == 0){  // left to right
            if (verticalDirection == 0) {   // top to bottom
                x1 = x + horizontalSpeed;
                y1 = y + verticalSpeed;
            } else {
                x1 = x + horizontalSpeed;
                y1 = y - verticalSpeed;
            }

        } else {
            // right to left
            if (verticalDirection == 0) {   // top to bottom
                x1 = x - horizontalSpeed;
                y1 = y + verticalSpeed;
            } else {
                x1 = x - horizontalSpeed;
                y1 = y - verticalSpeed;
            }

        }
    }

    /**
     * Returns 1 when the projected leading corner (cX, cY) should pass through the top or bottom
     * line instead of bouncing, else 0. The goal mouth is the open interval between
     * World.WORLD_WIDTH/3 and World.WORLD_WIDTH/3*2, using integer division; with a width of 300
     * that is 100 < cX < 200. Each heading also consults checkTriangle at the two posts, which can
     * block or grant the goal near a post.
     */
    public int checkForGoal(int cX, int cY) {
        int hasgoal = 0;



        // Heading up and left, so the top line is the one that matters. The mouth test counts as a
        // goal only if the far post, at two thirds of the width, reports no triangle hit.
        if (Direction == 1) {
            if (((cY <= 0) & ((cX < World.WORLD_WIDTH/3*2) & (cX > World.WORLD_WIDTH/3) ))) {  // upper zone
                Log.d(LOG_TAG, "Checking for goal - GOAL! 1 ; cX = " + cX + "; cY = " + cY);
                if (checkTriangle(World.WORLD_WIDTH/3*2, 0, Direction) == 0) {
                    return 1;
                }
            }
            // The near-post test runs even when the mouth test failed, so a triangle hit at the
            // left post yields 1 on its own.
            if (checkTriangle(World.WORLD_WIDTH/3, 0, Direction) == 1) {
                return 1;

            }
        }




        // Mirror of the previous case for a ball heading up and right. The far post is now the one
        // at one third of the width, and the near post the one at two thirds.
        if (Direction == 2) {
            if ((cY <= 0) & ((cX < World.WORLD_WIDTH/3*2) & (cX > World.WORLD_WIDTH/3) )) {  // upper zone
                Log.d(LOG_TAG, "Checking for goal - GOAL 2 ; cX = " + cX + "; cY = " + cY);
                if (checkTriangle(World.WORLD_WIDTH/3, 0, Direction) == 0) {
                    return 1;
                }
            }
            if (checkTriangle(World.WORLD_WIDTH/3*2, 0, Direction) == 1) {
                return 1;

            }
        }



        // Heading down and left, so the test moves to the bottom line, cY >= World.WORLD_HEIGHT.
        // The same far-post block and near-post grant apply, with both posts at y =
        // World.WORLD_HEIGHT.
        if (Direction == 3) {
            if (((cX > World.WORLD_WIDTH/3) & (cX < World.WORLD_WIDTH/3*2))
                    & cY >= World.WORLD_HEIGHT) {    // lower zone
                Log.d(LOG_TAG, "Checking for goal - GOAL 3 ; cX = " + cX + "; cY = " + cY);
                if (checkTriangle(World.WORLD_WIDTH/3*2, World.WORLD_HEIGHT, Direction) == 0) {
                    return 1;
                }
            }
            if (checkTriangle(World.WORLD_WIDTH/3, World.WORLD_HEIGHT, Direction) == 1) {
                return 1;

            }
        }



        // Bottom-line mirror for a ball heading down and right: far post at one third, near post
        // at two thirds.
        if (Direction == 4) {
            if (((cX > World.WORLD_WIDTH/3) & (cX < World.WORLD_WIDTH/3*2))
                    & cY >= World.WORLD_HEIGHT) {    // lower zone
                Log.d(LOG_TAG, "Checking for goal - GOAL 4 ; cX = " + cX + "; cY = " + cY);
                if (checkTriangle(World.WORLD_WIDTH/3, World.WORLD_HEIGHT, Direction) == 0) {
                    return 1;
                }
            }
            if (checkTriangle(World.WORLD_WIDTH/3*2, World.WORLD_HEIGHT, Direction) == 1) {
                return 1;

            }
        }

        // Reached when no case returned 1, which includes a Direction outside 1 to 4.
        return hasgoal;
    }

    /**
     * Tests the leading corner of the projected ball against the walls for the current heading. On
     * a bounce it moves x1 or y1 back inside, flips the matching flag or flags, sets the new
     * Direction and returns 1. Otherwise it changes nothing and returns 0. It returns 0 before any
     * wall test when checkForGoal says the corner is entering a goal, so such a ball keeps
     * travelling past the line.
     */
    public int checkBounds()  {
        int cX, cY;

        if (Direction == 1) {
            int k;
            // Heading up and left, the top-left corner leads.
            cX = x1;
            cY = y1;

            if (checkForGoal(cX,cY) == 1) {
                return 0;
            }

            // if ball is at the left wall
            if (((cY > 0) & (cX <= 0))) {
                // Steps back by k = 1, 2, 3 and so on, cumulatively, so cX rises by 1, 3, 6 and so
                // on up to 28 until it is no longer negative. Example: cX = -4 goes to -3, then
                // -1, then 2, so x1 becomes 2, not 0. An overshoot beyond 28 leaves the loop
                // without a bounce. The later tests here need cY <= 0, so the method then returns
                // 0.
                for (k=1; k<8; k++) {
                    cX = cX+k;
                    if (cX >= 0) {
                        Log.d(LOG_TAG, "Touch to the wall, player in x = ");
                        x1 = cX;
                        // Only the horizontal flag flips. The vertical flag stays 1, matching
                        // Direction 2 (up and right).
                        horizontalDirection = 0 ;  // left to right
                        Direction = 2;
                        return 1;
                    }
                }
            }
            // if ball is at the upper wall
            if (((cY <= 0) & (cX > 0))) {
                // Same cumulative step-back on y for the top line. cY = 0 already counts as
                // touching and becomes y1 = 1. The bounce turns up-left into down-left.
                for (k=1; k<8; k++) {
                    cY = cY+k;
                    if (cY >= 0) {
                        y1 = cY;
                        verticalDirection = 0;  // top to bottom
                        Direction = 3;
                        return 1;
                    }
                }
            }
            // if ball is in the up-left corner
            if ((cY <= 0) & (cX <= 0)) {
                int d;

                Log.d(LOG_TAG, "Left Upper corner hit, cX = " + cX + "; cY = " + cY);

                // In the corner the loop only checks that the overshoot on y is within the
                // 28-pixel reach. The ball is then set exactly to (0, 0) and both flags flip.
                for (d=1; d<8; d++) {
                    cY = cY+d;
                    if (cY >= 0) {
                        y1 = 0;
                        x1 = 0;
                        verticalDirection = 0 ;  // top to bottom
                        horizontalDirection = 0 ;  // left to right
                        Direction = 4;
                        return 1;
                    }
                }
            }

        }


        if (Direction == 2) {
            int k;
            // Heading up and right, the top-right corner leads, so width is added to the left
            // edge.
            cX = x1 + width;
            cY = y1;

            if (checkForGoal(cX,cY) == 1) {
                return 0;
            }

            // if ball is at the right wall
            if (((cY > 0) & (cX >= World.WORLD_WIDTH))) {
                // Example with World.WORLD_WIDTH = 300 and x1 = 293: cX = 303, then 302, then 300,
                // which is no longer past the wall. So x1 = 300 - width = 290 and the ball turns
                // up-left.
                for (k=1; k<8; k++) {
                    cX = cX-k;
                    if (cX <= World.WORLD_WIDTH) {
                        x1 = cX - width;
                        horizontalDirection = 1 ;  // right to left
                        Direction = 1;
                        return 1;
                    }
                }
            }
            // if ball is at the upper wall
            if (((cY <= 0) & (cX < World.WORLD_WIDTH))) {
                // Top-line bounce for the right-moving ball: only the vertical flag flips, giving
                // Direction 4.
                for (k=1; k<8; k++) {
                    cY = cY+k;
                    if (cY >= 0) {
                        y1 = cY;
                        verticalDirection = 0;  // top to bottom
                        Direction = 4;
                        return 1;
                    }
                }
            }
            // if ball is in the up-right corner
            if ((cY <= 0) & (cX >= World.WORLD_WIDTH)) {

                int d;

                Log.d(LOG_TAG, "Right Upper corner hit, cX = " + cX + "; cY = " + cY);

                for (d=1; d<8; d++) {
                    cY = cY+d;
                    if (cY >= 0) {
                        y1 = 0;
                        // The corner puts the ball's right edge on the wall and its top on the
                        // line, and sends it down and left.
                        x1 = World.WORLD_WIDTH - width;
                        verticalDirection = 0 ;  // top to bottom
                        horizontalDirection = 1;
                        Direction = 3;
                        return 1;
                    }
                }
            }

        }


        if (Direction == 3) {
            int k;
            cX = x1;
            // Heading down and left, the bottom-left corner leads, so height is added to the top
            // edge.
            cY = y1 + height;

            if (checkForGoal(cX,cY) == 1) {
                return 0;
            }


            // if ball is at the left wall
            if (((cX <= 0) & (cY < World.WORLD_HEIGHT))) {
                // Left-wall bounce while moving down. x1 gets the cumulative step-back, and only
                // the horizontal flag flips, giving Direction 4.
                for (k=1; k<8; k++) {
                    cX = cX+k;
                    if (cX >= 0) {
                        x1 = cX;
                        horizontalDirection = 0 ;  // left to right
                        Direction = 4;
                        return 1;
                    }
                }
            }
            // if ball is at the lower wall
            if ((cX > 0) & (cY >= World.WORLD_HEIGHT)) {
                // Bottom-line bounce. cY is stepped back until it is at most World.WORLD_HEIGHT,
                // then height is subtracted to turn the bottom edge back into the top edge stored
                // in y1.
                for (k=1; k<8; k++) {
                    cY = cY-k;
                    if (cY <= World.WORLD_HEIGHT) {
                        y1 = cY - height;
                        verticalDirection = 1;  // bottom to top
                        Direction = 1;
                        return 1;
                    }
                }
            }

            // if ball is in the down-left corner
            if ((cX <= 0) & (cY >= World.WORLD_HEIGHT)) {
                int d;

                Log.d(LOG_TAG, "Left Down corner hit, cX = " + cX + "; cY = " + cY);

                // Unlike the top corners, y1 keeps the stepped-back value instead of being placed
                // exactly on the line; x1 is set to 0.
                for (d=1; d<8; d++) {
                    cY = cY-d;
                    if (cY <= World.WORLD_HEIGHT) {
                        y1 = cY - height;
                        x1 = 0;
                        verticalDirection = 1 ;  // bottom to top
                        horizontalDirection = 0 ;  // left to right
                        Direction = 2;
                        return 1;
                    }
                }
            }
        }


        if (Direction == 4) {

            int k;
            // Heading down and right, the bottom-right corner leads.
            cX = x1 + width;
            cY = y1 + height;

            if (checkForGoal(cX,cY) == 1) {
                return 0;
            }


            // if ball is at the right wall
            if (((cX >= World.WORLD_WIDTH) & (cY < World.WORLD_HEIGHT))) {
                // Right-wall bounce: the stepped-back right edge minus width becomes x1, and the
                // ball turns down-left.
                for (k=1; k<8; k++) {
                    cX = cX-k;
                    if (cX <= World.WORLD_WIDTH) {
                        x1 = cX - width;
                        horizontalDirection = 1;  // right to left
                        Direction = 3;
                        return 1;
                    }
                }
            }
            // if ball is at the lower wall
            if ((cX < World.WORLD_WIDTH) & (cY >= World.WORLD_HEIGHT)) {
                // Bottom-line bounce: the vertical flag flips and the ball turns up-right.
                for (k=1; k<8; k++) {
                    cY = cY-k;
                    if (cY <= World.WORLD_HEIGHT) {
                        y1 = cY - height;
                        verticalDirection = 1 ;  // bottom to top
                        Direction = 2;
                        return 1;
                    }
                }
            }

            // if ball is in the down-right corner
            if ((cX >= World.WORLD_WIDTH) & (cY >= World.WORLD_HEIGHT)) {
                int d;

                Log.d(LOG_TAG, "Right Down corner hit, cX = " + cX + "; cY = " + cY);

                // Bottom-right corner: x1 puts the right edge on the wall, y1 uses the
                // stepped-back bottom edge, and both flags flip for Direction 1.
                for (d=1; d<8; d++) {
                    cY = cY-d;
                    if (cY <= World.WORLD_HEIGHT) {
                        y1 = cY - height;
                        x1 = World.WORLD_WIDTH - width;
                        verticalDirection = 1 ;  // bottom to top
                        horizontalDirection = 1 ;  // right to left
                        Direction = 1;
                        return 1;
                    }
                }
            }
        }

        // if everything is good, nothing changes
        return 0;
    }

    /**
     * Reverses the horizontal heading after a contact without touching the speeds. The cases are
     * tried in order and the first match wins; with no match nothing changes. zoneHit and
     * directionBefore mean what they mean in movingBall.
     */
    public void changeDirection(boolean movingLeft, boolean movingRight, int zoneHit, int directionBefore) {

        // A ball that arrived heading up and left (1) is sent down and right (4) whenever the
        // player moves right, since this case and the next together cover both halves of the bar.
        if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
            Direction = 4;
            horizontalDirection = 0;  // left to right
            verticalDirection = 0;    // top to bottom
        } else {
            if (((zoneHit == 1) & (directionBefore == 1) & movingRight )) {
                Direction = 4;
                horizontalDirection = 0;  // left to right
                verticalDirection = 0;    // top to bottom
            } else {
                // The remaining cases each need a specific half. For headings 2 and 4 it is the
                // left half with the player moving left, and for heading 3 the right half with the
                // player moving right.
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else {
                    if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                        Direction = 2;
                        horizontalDirection = 0;  // left to right
                        verticalDirection = 1;    // bottom to top
                    } else {
                        if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                            Direction = 1;
                            horizontalDirection = 1;  // right to left
                            verticalDirection = 1;    // bottom to top
                        }

                    }
                }
            }
        }


    }

    /**
     * Adjusts speeds, and sometimes the horizontal heading, after a contact with a moving player.
     * The outer else-if chain picks one branch by the (vertical, horizontal) pair as it was on
     * entry, so a pair set inside one branch is not examined again. Inside, rules depend on
     * whether the ball arrived heading left (1 or 3) or right (2 or 4), which half was hit
     * (zoneHit 1 is the left half) and the player's movement. An uncovered combination changes
     * nothing. Every pair assigned here has its own branch.
     */
    public void changeAngle(boolean movingLeft, boolean movingRight, int zoneHit, int directionBefore) {

        Log.d(LOG_TAG, "DEBUG: Changing angle of the ball");  // DEBUG

        // Pair (1,7). The rules inside a group are separate ifs, so if both movement flags are
        // true a later rule can overwrite speeds an earlier one set.
        if (verticalSpeed==1 & horizontalSpeed==7 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Reversal: the ball arrived heading left and met the right half of a bar moving
                // right, so it is sent right at (7,2). Up-left arrivals (1), already flipped
                // downward by checkPlayer, leave heading down-right (4).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                // A down-left arrival (3), already flipped upward, leaves heading up-right (2).
                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                // Non-reversing cases for a leftward arrival. The left half with the player moving
                // left gives (7,2), and the right half with the player moving left gives (2,7).
                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                }


                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 2; horizontalSpeed = 7 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    // Mirror reversal for a rightward arrival: the left half of a bar moving left
                    // sends the ball left at (7,2), heading 2 becoming 3 and heading 4 becoming 1.
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    // Non-reversing cases for a rightward arrival mirror the leftward ones. The
                    // right half with the player moving right gives (7,2), and the left half with
                    // the player moving right gives (2,7).
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 2; horizontalSpeed = 7 ;
                }
            }

        }


        else { if (verticalSpeed==2 & horizontalSpeed==7 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (2,7), same layout as (1,7). Reversals and the cases that gave (7,2) there
                // give (6,3), and the cases that gave (2,7) give (3,6).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }


                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }
            }

        }


        else { if (verticalSpeed==3 & horizontalSpeed==6 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (3,6), same layout. Reversals and the first non-reversing case give (6,4),
                // and the second gives (4,6).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }


                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }
            }

        }
        else { if (verticalSpeed==4 & horizontalSpeed==6 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (4,6): reversals give (5,5). The first non-reversing case (left half,
                // player moving left) gives (3,6), and the second (right half, player moving left)
                // gives (5,5).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }

                if (((zoneHit == 2) & (movingLeft))) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                }


            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    // For a rightward arrival, the first case (right half, player moving right)
                    // likewise gives (3,6), and the second gives (5,5).
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 5; horizontalSpeed = 5 ;
                }
            }

        }


        else { if (verticalSpeed==5 & horizontalSpeed==5 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (5,5), same layout as (3,6). Reversals and the first non-reversing case
                // give (6,4), and the second gives (4,6).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }


                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }
            }

        }
        else { if (verticalSpeed==6 & horizontalSpeed==4 ) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (6,4): the two leftward reversals differ, with up-left arrivals (1) getting
                // (6,3) and down-left arrivals (3) getting (3,6). Without reversal, this pair
                // tests the left half only: moving left gives (6,3) and moving right gives (3,6).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }


                if ((((zoneHit == 1) & (movingRight)))) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    // Rightward reversals split the same way: heading 2 gets (6,3) and heading 4
                    // gets (3,6). Without reversal only the right half is tested, with moving
                    // right giving (6,3) and moving left giving (3,6).
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingRight)))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }

                // point 4 definition
                if (((movingLeft) & ((zoneHit == 2)))) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                }
            }

        }
        else { if (verticalSpeed==6 & horizontalSpeed==3) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (6,3): the leftward reversals keep (6,3) and change only the heading.
                // Without reversal, the left half with the player moving right gives (4,6), and
                // the right half with the player moving left gives (6,4).
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingRight))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }


                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    // Rightward reversals: heading 2 keeps (6,3) and heading 4 becomes (3,6).
                    // Without reversal, the right half with a left-moving player gives (4,6), and
                    // the left half with a right-moving player gives (6,4).
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 3; horizontalSpeed = 6 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 4; horizontalSpeed = 6 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 1)))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }
            }

        }
        else { if (verticalSpeed==7 & horizontalSpeed==2) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (7,2): every reversal gives (6,4). Without reversal, the left half gives
                // (6,4) with a right-moving player and (7,1) with a left-moving one.
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingRight))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 7; horizontalSpeed = 1 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    // For a rightward arrival the tested half is the right one. It gives (6,4)
                    // with a left-moving player and (7,1) with a right-moving one.
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 6; horizontalSpeed = 4 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 2)))) {
                    verticalSpeed = 7; horizontalSpeed = 1 ;
                }
            }

        }
        else { if (verticalSpeed==7 & horizontalSpeed==1) {

            // ball moving left (directions 1 and 3)
            if ((((directionBefore == 3) | (directionBefore == 1))))
            {
                // Pair (7,1): reversals give (7,2). Without reversal, the left half gives (6,3)
                // with the player moving right and (7,2) with the player moving left.
                if (((zoneHit == 2) & (directionBefore == 1) & movingRight )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 4;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 0;    // top to bottom
                }

                if (((zoneHit == 2) & (directionBefore == 3) & movingRight )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 2;
                    horizontalDirection = 0;  // left to right
                    verticalDirection = 1;    // bottom to top
                }

                if (((zoneHit == 1) & (movingRight))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }

                if (((zoneHit == 1) & (movingLeft))) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                }
            }

            // ball moving right (directions 2 and 4)
            if ((((directionBefore == 4) | (directionBefore == 2))))
            {
                // points 1 and 2 definition
                if (((zoneHit == 1) & (directionBefore == 2) & movingLeft )) {
                    // Rightward mirror: reversals give (7,2). The right half gives (6,3) with the
                    // player moving left and (7,2) with the player moving right.
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 3;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 0;    // top to bottom
                } else { if (((zoneHit == 1) & (directionBefore == 4) & movingLeft )) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                    Direction = 1;
                    horizontalDirection = 1;  // right to left
                    verticalDirection = 1;  // bottom to top
                    }
                }

                // point 3 definition
                if ((((zoneHit == 2) & (movingLeft)))) {
                    verticalSpeed = 6; horizontalSpeed = 3 ;
                }

                // point 4 definition
                if (((movingRight) & ((zoneHit == 2)))) {
                    verticalSpeed = 7; horizontalSpeed = 2 ;
                }
            }

        }
        }
        }
        }
        }
        }
        }
        }
        }
    }




    /**
     * Tests the projected ball against one bar whose strip spans pX to pX + 100 and pY to pY + 10.
     * On contact it moves y1 just off the strip, flips the vertical flag, updates Direction and
     * returns which half was hit. Otherwise it returns 0 and changes nothing. The horizontal
     * heading is never changed here.
     */
    public int checkPlayer(int pX, int pY) {

            // Zone 1 is the default, so x1 exactly at pX + 50, and a ball whose left edge is at or
            // left of pX, both count as the left half. Example: pX = 200 and x1 = 260 give zone 2.
            int zoneHit = 1;
            if ((x1 < pX + 50) & x1 > pX) {
                zoneHit = 1; // 1 zone
            }
            if ((x1 > pX + 50) & (x1 < pX + 100)) {
                zoneHit = 2; // 2 zone
            }

            // moving up-left: the ball hits the player from below
            if (Direction == 1) {
                // if ball is in the TOP zone
                if ((x1 < (pX + 100)) & (x1 > (pX)) & (y1 <= (pY + 10))) {
                    // The top edge must lie within the strip, pY to pY + 10 inclusive, with the
                    // left edge strictly inside the bar's width.
                    if (y1 >= pY)  {
                        // Puts the top edge on the strip's lower side and turns up-left into
                        // down-left.
                        y1 = pY + 10;
                        verticalDirection = 0 ;  // top to bottom
                        Direction = 3;
                        Log.d(LOG_TAG, "checkPlayer, zoneHit = "+zoneHit+"; Direction = "+Direction);
                        return zoneHit;
                    }

                }

                // if ball is effected by the right corner
                if (((x1 +10) < (pX + 100)) & (x1 +10 > pX)  & (y1 <= (pY + 10))) {
                    // Second chance, using the right edge x1 + 10, for a ball overlapping the
                    // bar's left end: its left edge is at or left of pX, but its right edge is
                    // inside.
                    if (y1 >= pY)  {
                        Log.d(LOG_TAG, "DEBUG - правый угол мяча :))");
                        y1 = pY + 10;
                        verticalDirection = 0 ;  // top to bottom
                        Direction = 3;
                        return zoneHit;
                    }

                }
            }

            // moving up-right: the ball hits the player from below
            if (Direction == 2) {
                // if ball is in the TOP zone
                if ((x1 < (pX + 100)) & (x1 > pX) & (y1 <= (pY + 10))) {
                    if (y1 >= pY)  {
                        // Same bounce for an up-right ball, which becomes down-right (4).
                        y1 = pY + 10;
                        verticalDirection = 0 ;  // top to bottom
                        Direction = 4;
                        return zoneHit;
                    }

                }

                // if ball is effected by the right corner
                if (((x1 +10) < (pX + 100)) & (x1 +10 > pX)  & (y1 <= (pY + 10))) {
                    if (y1 >= pY)  {
                        y1 = pY + 10;
                        verticalDirection = 0 ;  // top to bottom
                        Direction = 4;
                        return zoneHit;
                    }

                }
            }

            // moving down-left: the ball hits the player from above
            if (Direction == 3) {
                // Moving down, the bottom edge y1 + 10 is tested against the strip instead of the
                // top edge.
                int bottomEdge = y1 + 10;
                // if ball is in the BOTTOM zone
                if ((bottomEdge >= (pY)) & (x1 < (pX + 100)) & (x1 > pX) & (bottomEdge <= (pY + 10))) {
                    // Sets the top edge to pY and turns down-left into up-left (1).
                    y1 = pY;
                    verticalDirection = 1 ;  // bottom to TOP
                    Direction = 1;
                    return zoneHit;
                }

                // if ball is effected by the right corner
                if ((bottomEdge >= (pY)) & ((x1 +10) < (pX + 100)) & (x1 +10 > pX) & (bottomEdge <= (pY + 10))) {
                    y1 = pY;
                    verticalDirection = 1 ;  // bottom to TOP
                    Direction = 1;
                    return zoneHit;
                }
            }

            // moving down-right: the ball hits the player from above
            if (Direction == 4) {
                int bottomEdge = y1 + 10;
                // if ball is in the BOTTOM zone
                if ((bottomEdge >= (pY)) & (x1 < (pX + 100)) & (x1 > pX) & (bottomEdge <= (pY + 10))) {
                    // Down-right becomes up-right (2).
                    y1 = pY;
                    verticalDirection = 1 ;  // bottom to TOP
                    Direction = 2;
                    return zoneHit;
                }

                // if ball is effected by the right corner
                if ((bottomEdge >= (pY)) & ((x1 +10) < (pX + 100)) & (x1 +10 > pX) & (bottomEdge <= (pY + 10))) {
                    y1 = pY;
                    verticalDirection = 1 ;  // bottom to TOP
                    Direction = 2;
                    return zoneHit;
                }
            }


        // No contact in any case, including a Direction outside 1 to 4; no field was changed.
        return 0;
    }

    /**
     * Returns 1 when the ball is next to the post (cX, cY) and its projection x1, y1 is one of
     * twelve points in a small triangle beside it, else 0. The Direction parameter hides the field
     * of the same name, and checkForGoal passes the field's value. The proximity test reads the
     * current x and y, while the match reads the projection.
     */
    public int checkTriangle(int cX, int cY, int Direction) {
        int hasgoal = 0;

        if (Direction == 1) {
            // if ball is in the side
            if (((x > cX) & (x < (cX +7)) & (y < (cY + 7)))) {  // upper zone
                // Heading 1: the left edge must be strictly between cX and cX + 7, and the top
                // strictly between cY and cY + 7.
                if ((y > cY)) {
                    Log.d(LOG_TAG, "TRIANGLE 1; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);

                    // The offsets form a triangle left of and above the post. dx = -1 takes dy -6
                    // to -2, dx = -2 takes -6 to -3, dx = -3 takes -5 and -4, and dx = -4 takes
                    // -5, twelve points in all.
                    String[] Triangle = new String[] {String.valueOf(cX-1)+String.valueOf(cY-6),
                            String.valueOf(cX-1)+String.valueOf(cY-5),
                            String.valueOf(cX-1)+String.valueOf(cY-4),
                            String.valueOf(cX-1)+String.valueOf(cY-3),
                            String.valueOf(cX-1)+String.valueOf(cY-2),
                            String.valueOf(cX-2)+String.valueOf(cY-6),
                            String.valueOf(cX-2)+String.valueOf(cY-5),
                            String.valueOf(cX-2)+String.valueOf(cY-4),
                            String.valueOf(cX-2)+String.valueOf(cY-3),
                            String.valueOf(cX-3)+String.valueOf(cY-5),
                            String.valueOf(cX-3)+String.valueOf(cY-4),
                            String.valueOf(cX-4)+String.valueOf(cY-5)};

                    // Each point is compared as the decimal text of x1 followed by that of y1.
                    // Example: cX = 100 and cY = 0, with x = 102, y = 3 and speeds (6,3), give x1
                    // = 99 and y1 = -3. The text "99-3" equals the (cX - 1, cY - 3) entry, so the
                    // result is 1.
                    String curXY = String.valueOf(x1)+String.valueOf(y1);

                    for (int i = 0; i < 12; i++) {
                        if (curXY.equals(Triangle[i])) {
                            Log.d(LOG_TAG, "TRIANGLE HIT 1 !!!; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);
                            return 1;
                        }
                    }

                }
            }

        }

        if (Direction == 2) {
            // if ball is left of the corner point
            if (((x + 10) > (cX - 7)) & ((x +10) < cX) & (y < (cY + 7))) {
                // Heading 2 uses the right edge x + 10, which must lie strictly between cX - 7 and
                // cX, with the same vertical window. The triangle is mirrored to the right of the
                // post.
                if ((y > cY)) {

                    Log.d(LOG_TAG, "TRIANGLE 2; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);

                    String[] Triangle = new String[] {String.valueOf(cX+1)+String.valueOf(cY-6),
                            String.valueOf(cX+1)+String.valueOf(cY-5),
                            String.valueOf(cX+1)+String.valueOf(cY-4),
                            String.valueOf(cX+1)+String.valueOf(cY-3),
                            String.valueOf(cX+1)+String.valueOf(cY-2),
                            String.valueOf(cX+2)+String.valueOf(cY-6),
                            String.valueOf(cX+2)+String.valueOf(cY-5),
                            String.valueOf(cX+2)+String.valueOf(cY-4),
                            String.valueOf(cX+2)+String.valueOf(cY-3),
                            String.valueOf(cX+3)+String.valueOf(cY-5),
                            String.valueOf(cX+3)+String.valueOf(cY-4),
                            String.valueOf(cX+4)+String.valueOf(cY-5)};

                    String curXY = String.valueOf(x1)+String.valueOf(y1);

                    for (int i = 0; i < 12; i++) {
                        if (curXY.equals(Triangle[i])) {
                            Log.d(LOG_TAG, "TRIANGLE HIT 2 !!!; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);
                            return 1;
                        }
                    }

                }
            }

        }

        if (Direction == 3) {
            // Heading 3 tests the bottom edge y + 10, which must lie strictly between cY - 7 and
            // cY. The point offsets cY + 2 to cY + 6 are compared with the top edge y1.
            if (((x) > (cX) & (x) < (cX + 7)) & ((y + 10) < (cY))) {   //x direction
                if ((((y + 10) > (cY - 7)))) {   //y direction


                    Log.d(LOG_TAG, "TRIANGLE 3; cX="+cX +"; cY="+cY+"; x1="+x1+"; y1="+y1);

                    String[] Triangle = new String[] {String.valueOf(cX-1)+String.valueOf(cY+6),
                            String.valueOf(cX-1)+String.valueOf(cY+5),
                            String.valueOf(cX-1)+String.valueOf(cY+4),
                            String.valueOf(cX-1)+String.valueOf(cY+3),
                            String.valueOf(cX-1)+String.valueOf(cY+2),
                            String.valueOf(cX-2)+String.valueOf(cY+6),
                            String.valueOf(cX-2)+String.valueOf(cY+5),
                            String.valueOf(cX-2)+String.valueOf(cY+4),
                            String.valueOf(cX-2)+String.valueOf(cY+3),
                            String.valueOf(cX-3)+String.valueOf(cY+5),
                            String.valueOf(cX-3)+String.valueOf(cY+4),
                            String.valueOf(cX-4)+String.valueOf(cY+5)};

                    String curXY = String.valueOf(x1)+String.valueOf(y1);

                    for (int i = 0; i < 12; i++) {
                        if (curXY.equals(Triangle[i])) {
                            Log.d(LOG_TAG, "TRIANGLE HIT 3 !!!; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);
                            return 1;
                        }
                    }

                }
            }

        }

        if (Direction == 4) {
            // Heading 4 combines both: the right edge between cX - 7 and cX, the bottom edge
            // between cY - 7 and cY, and the triangle to the right of the post.
            if (((x + 10) > (cX - 7)) & ((x +10) < cX) & ((y + 10) < (cY))) {
                if (((y + 10) > (cY - 7))) {

                    Log.d(LOG_TAG, "TRIANGLE 4; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);

                    String[] Triangle = new String[] {String.valueOf(cX+1)+String.valueOf(cY+6),
                            String.valueOf(cX+1)+String.valueOf(cY+5),
                            String.valueOf(cX+1)+String.valueOf(cY+4),
                            String.valueOf(cX+1)+String.valueOf(cY+3),
                            String.valueOf(cX+1)+String.valueOf(cY+2),
                            String.valueOf(cX+2)+String.valueOf(cY+6),
                            String.valueOf(cX+2)+String.valueOf(cY+5),
                            String.valueOf(cX+2)+String.valueOf(cY+4),
                            String.valueOf(cX+2)+String.valueOf(cY+3),
                            String.valueOf(cX+3)+String.valueOf(cY+5),
                            String.valueOf(cX+3)+String.valueOf(cY+4),
                            String.valueOf(cX+4)+String.valueOf(cY+5)};

                    String curXY = String.valueOf(x1)+String.valueOf(y1);

                    for (int i = 0; i < 12; i++) {
                        if (curXY.equals(Triangle[i])) {
                            Log.d(LOG_TAG, "TRIANGLE HIT 4 !!!; cX="+cX+"; cY="+cY+"; x1="+x1+"; y1="+y1);
                            return 1;

                        }
                    }

                }

            }

        }

        // 0 when the proximity test fails, no point matches, or the heading is not 1 to 4.
        return hasgoal;
    }



}
