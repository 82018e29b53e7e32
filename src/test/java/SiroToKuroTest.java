/*
 * Runs the Reversi sketch the way the program runs it. start() builds the sketch on an offscreen
 * 1020 by 720 Java2D buffer, and click() and press() feed it one input and then draw one frame.
 * Each test then reads the sketch's own fields and pixels. The board array a holds 0 for empty, 1
 * for white and 2 for black at indices 1..8, and the two board() helpers write it from text and
 * read it back as text. Clicks play black, and a legal black move is answered or passed by white
 * within the same mousePressed(), so ban reads 2 again afterwards.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;
import org.junit.jupiter.api.Test;
import processing.core.PApplet;
import processing.awt.PGraphicsJava2D;

/** The game's jobs through the sketch's own setup(), draw(), mousePressed() and keyPressed(). */
class SiroToKuroTest {

    /**
     * Opaque ARGB values, in the form g.get() returns them.
     */
    static final int WHITE = 0xFFFFFFFF, BLACK = 0xFF000000;

    /** What the program does at start: setup() with the shipped font, then a first draw(). */
    static SiroToKuro start() {
        SiroToKuro s = new SiroToKuro();
        s.sketchPath();
        // The buffer is attached before setup() so that setup() and draw() render into it, and
        // beginDraw() opens it without a window.
        s.g = new PGraphicsJava2D();
        s.g.setParent(s);
        s.g.setSize(1020, 720);
        s.g.beginDraw();
        // Seeds Processing's random() so that any random choice in the sketch repeats from run to
        // run.
        s.randomSeed(1);
        s.setup();
        s.draw();
        return s;
    }

    /** A press of the given button at (mouseX, mouseY), then the frame that follows. */
    static void click(SiroToKuro s, int button, int mouseX, int mouseY) {
        s.mouseX = mouseX;
        s.mouseY = mouseY;
        s.mouseButton = button;
        s.mousePressed();
        s.draw();
    }

    /** A left click inside cell (x, y), near its top left corner. */
    static void click(SiroToKuro s, int x, int y) {
        // These tests read cell (x, y) at pixel (80x, 80y), so a point 30 pixels up and left still
        // lands in that cell: cell (3, 4) is clicked at (210, 290).
        click(s, PApplet.LEFT, 80 * x - 30, 80 * y - 30);
    }

    static void press(SiroToKuro s, char key) {
        s.key = key;
        s.keyPressed();
        s.draw();
    }

    /** Lays out cells 1..8: rows[y - 1].charAt(x - 1) is B, W or '.'. */
    static void board(SiroToKuro s, String... rows) {
        for (int y = 1; y <= 8; y++) {
            // Missing rows, short rows and any character other than B or W all become empty cells.
            String row = y <= rows.length ? rows[y - 1] : "";
            for (int x = 1; x <= 8; x++) {
                char c = x <= row.length() ? row.charAt(x - 1) : '.';
                s.a[x][y] = c == 'B' ? 2 : c == 'W' ? 1 : 0;
            }
        }
        s.k = 0;
    }

    /**
     * y is the outer loop and x the inner one, so each row is an 8-character line plus a newline,
     * and substring(0, 8) is row 1.
     */
    static String board(SiroToKuro s) {
        StringBuilder b = new StringBuilder();
        for (int y = 1; y <= 8; y++) {
            for (int x = 1; x <= 8; x++) {
                b.append(".WB".charAt(s.a[x][y]));
            }
            b.append('\n');
        }
        return b.toString();
    }

    /**
     * Only the centre four cells hold stones: white on (4,4) and (5,5), black on (5,4) and (4,5).
     */
    static final String OPENING = "........\n........\n........\n...WB...\n...BW...\n........\n........\n........\n";

    @Test
    void startShowsTheOpeningStonesAndCounts() {
        SiroToKuro s = start();
        assertEquals(OPENING, board(s));
        // Pixel (320, 400) is cell (4, 5), black in OPENING.
        assertEquals(WHITE, s.g.get(320, 320));
        assertEquals(WHITE, s.g.get(400, 400));
        assertEquals(BLACK, s.g.get(320, 400));
        assertEquals(BLACK, s.g.get(400, 320));
        assertEquals(2, s.kuro);
        assertEquals(2, s.siro);
        assertEquals(2, s.ban);
    }

    @Test
    void blackPlacesAndFlipsOnALegalClickOnly() {
        SiroToKuro s = start();
        click(s, 4, 4);                                  // occupied
        click(s, 1, 1);                                  // empty, brackets nothing
        click(s, PApplet.LEFT, 10, 10);                  // outside the grid
        click(s, PApplet.LEFT, 900, 300);                // side panel
        click(s, PApplet.RIGHT, 240, 320);               // right click on a legal cell
        // None of the five inputs changes the board or the turn.
        assertEquals(OPENING, board(s));
        assertEquals(2, s.ban);

        // Black's move flips (2, 1); white's only answer is then (5, 5).
        board(s, "BW", "", "", "", "", ".....B", "......W");
        // Black at (3,1) flips (2,1), which (1,1) closes. White's reply at (5,5) then flips (6,6)
        // against (7,7), so the whole diagonal turns white.
        click(s, 3, 1);
        assertEquals("BBB.....\n........\n........\n........\n....W...\n.....W..\n......W.\n........\n", board(s));
        assertEquals(2, s.ban);
    }

    @Test
    void whiteAnswersWithALegalMove() {
        SiroToKuro s = start();
        click(s, 3, 4);
        List<String> answers = Arrays.asList(
                "........\n........\n..W.....\n..BW....\n...BW...\n........\n........\n........\n",
                "........\n........\n....W...\n..BBW...\n...BW...\n........\n........\n........\n",
                "........\n........\n........\n..BBB...\n..WWW...\n........\n........\n........\n");
        // After black takes (3,4), white may answer at (3,3), (5,3) or (3,5), and any of the three
        // passes.
        assertTrue(answers.contains(board(s)), board(s));
        assertEquals(2, s.ban);
    }

    @Test
    void countsFollowTheBoard() {
        SiroToKuro s = start();
        for (int move = 0; move < 5; move++) {
            int[] cell = firstBlackMove(s);
            click(s, cell[0], cell[1]);
            // The counts taken from the text must match kuro and siro after white's reply.
            assertEquals(board(s).chars().filter(c -> c == 'B').count(), s.kuro);
            assertEquals(board(s).chars().filter(c -> c == 'W').count(), s.siro);
        }
    }

    static int[] firstBlackMove(SiroToKuro s) {
        for (int x = 1; x <= 8; x++) {
            for (int y = 1; y <= 8; y++) {
                if (s.okeruka(x, y, 2) != 0) return new int[] {x, y};
            }
        }
        // Failing here stops the test instead of clicking a cell that plays nothing.
        throw new AssertionError("no legal move");
    }

    @Test
    void blackWithoutAMovePassesAndWhitePlays() {
        SiroToKuro s = start();
        board(s, "WB", "", "", "", "", "", "", "WB");
        // With white only in column 1, black brackets nothing, so the click plays nothing and pass
        // reads 1. White then takes one black stone, at (3,1) or (3,8), leaving 1 black and 4
        // white.
        click(s, 5, 5);
        assertEquals(1, s.kuro);
        assertEquals(4, s.siro);
        assertEquals(1, s.pass);
        assertEquals(2, s.ban);
    }

    @Test
    void whitePassesWhenBlacksMoveLeavesItNone() {
        SiroToKuro s = start();
        // White's only move, (3, 1), is taken by black's move; black keeps a move at (6, 6).
        board(s, "WB.WBBBB", "", "", "", "", "", "......W", ".......B");
        // Black at (3,1) flips (4,1), closed by (5,1). Row 1 is then full, so white's one move is
        // gone and pass reads -1.
        click(s, 3, 1);
        assertEquals("WBBBBBBB", board(s).substring(0, 8));
        assertEquals(-1, s.pass);
        assertEquals(2, s.ban);
    }

    @Test
    void whitePlaysAMoveThatBlacksMoveGaveIt() {
        SiroToKuro s = start();
        board(s, "BWWWWWW.", "B.WWWWWB", "BWWWWWBB", "BWBBWBBB",
                 "BBBBBBBB", "BBWBBBBB", "BBBBWBBB", "BBBBBBBB");
        assertEquals(0, s.c(1));
        // Pixel (160, 160) is cell (2, 2). Black there turns (3..7, 2) black, so (7, 2) sits
        // between empty (8, 1) and white (6, 3). White's reply at (8, 1) takes it back without any
        // draw() between.
        s.mouseX = 160;
        s.mouseY = 160;
        s.mouseButton = PApplet.LEFT;
        s.mousePressed();
        assertEquals(1, s.a[8][1]);
        assertEquals(1, s.a[7][2]);
        assertEquals(0, s.pass);
        assertEquals(2, s.ban);
    }

    @Test
    void noMoveForEitherSideEndsTheGameAndShowsTheResult() {
        SiroToKuro s = start();
        // A single black stone leaves neither side a move, so one draw() sets pass to 2.
        board(s, "B");
        s.draw();
        assertEquals(2, s.pass);
        boolean drawn = false;
        // Searches a 200 by 50 area of the panel for any pixel of the result colour, so the exact
        // text position does not matter.
        for (int x = 700; x < 900; x++) {
            for (int y = 555; y < 605; y++) {
                drawn |= s.g.get(x, y) == 0xFF640000;
            }
        }
        assertTrue(drawn, "the result is drawn in the panel");
    }

    @Test
    void cResetsTheGameAndOtherKeysDoNothing() {
        SiroToKuro s = start();
        click(s, 3, 4);
        String played = board(s);
        press(s, 'x');
        assertEquals(played, board(s));
        s.ban = 1;                                       // as when the game ends on white's turn
        s.pass = -2;
        // 'c' must restore the turn, pass, board and counts even from an ended game.
        press(s, 'c');
        assertEquals(OPENING, board(s));
        assertEquals(2, s.ban);
        assertEquals(0, s.pass);
        assertEquals(2, s.kuro);
        assertEquals(2, s.siro);
        // (240, 320) is cell (3, 4), where black played, and it shows the empty board colour
        // again.
        assertEquals(0xFF007E00, s.g.get(240, 320));
    }

    // The rules that the moves rest on: okeruka counts the directions a move flips, utu plays it.

    @Test
    void aMoveFlipsEveryBracketedRunAtOnce() {
        SiroToKuro s = start();
        board(s, "", ".B.B.B", "..WWW", ".BW.WWBW", "..WWW", ".B.B.B");
        // Each of the eight directions holds a white run closed by black, so the result is 8. The
        // rightward run is two stones long, and the white at (8, 4) beyond its closer stays white.
        assertEquals(8, s.okeruka(4, 4, 2));
        s.utu(4, 4, 2);
        assertEquals("........\n.B.B.B..\n..BBB...\n.BBBBBBW\n..BBB...\n.B.B.B..\n........\n........\n", board(s));
    }

    @Test
    void aCellThatFlipsNothingIsNotTaken() {
        SiroToKuro s = start();
        // To the right of column 1: a run up to the border, a gap, a broken run, an own stone first.
        board(s, ".WWWWWWW", "", ".W.B", "", ".W.WB", "", ".BWB");
        String before = board(s);
        // Column 1 of rows 1, 3, 5 and 7 brackets nothing in any direction, so okeruka gives 0
        // there and utu must change nothing.
        for (int y = 1; y <= 7; y += 2) {
            assertEquals(0, s.okeruka(1, y, 2), "row " + y);
            s.utu(1, y, 2);
        }
        assertEquals(0, s.okeruka(2, 1, 2), "occupied");
        s.utu(2, 1, 2);
        assertEquals(before, board(s));
    }
}
