/*
 * Draws one-shot screen transitions over a 640x480 area, covering or uncovering it with 48 tiles
 * of 80 pixels or with 32-pixel strips. Each tile or strip is painted in a solid color or copied
 * from a background image. The caller configures the object through the setters, calls start, then
 * calls draw once per frame. Draw advances the frame counters and dispatches on the chosen
 * TransitionType to one private painter, which turns currentTimef/transitionTimef into a tile
 * count or strip size. After the animation and an optional hold, draw marks the transition
 * finished, and it cannot be started again.
 */
package meldaLix;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

public class SceneTransition {

    //フェード時間（ずっと使うので先に決めておく）
    private int transitionTimef;
    /**
     * Frames drawn so far in the animation; draw stops incrementing it once it equals
     * transitionTimef, so the ratio currentTimef/transitionTimef tops out at 1.
     */
    private int currentTimef = 0;
    /**
     * Extra frames that keep drawing the fully advanced state after the animation, before draw
     * reports finished; 0 unless set.
     */
    private int waitTimef = 0;
    /**
     * Counts those hold frames; it only rises once currentTimef has reached transitionTimef.
     */
    private int currentWaitTimef = 0;
    /**
     * Number of tiles the block painters draw. Each block painter draws with the value stored on
     * the previous call and only then recomputes it, so the tile count lags the counter by one
     * frame; it starts at 0 and is never reset.
     */
    private int phase;

    private TransitionType type;
    private Color fillColor;
    /**
     * Applied to the Graphics2D only when non-null; like fillColor, it stays set on the caller's
     * context after draw returns.
     */
    private Composite composite;
    /**
     * Source for the _G variants, which copy regions of it at the same screen coordinates; it must
     * cover at least 640x480 or getSubimage throws.
     */
    private BufferedImage backgroundImg;
    /**
     * Cleared by stop and on completion, after which start does nothing, so a transition runs at
     * most once.
     */
    private boolean isAvailable;
    private boolean started = false;
    private boolean finished = false;
    private boolean reverse = false;

    /**
     * Used by the painters without the _G suffix; when left null, they draw with whatever color
     * the Graphics2D already has.
     */
    public void setFillColor(Color color) {
        fillColor = color;
    }

    public void setComposite(Composite composite) {
        this.composite = composite;
    }

    /**
     * On failure the message is printed and a blank 640x480 image is used.
     */
    public void setBackgroundImgPath(String path) {
        try {
            // Class.getResource resolves the path relative to this class's package unless it
            // starts with a slash; a missing resource gives a null URL, which ImageIO.read rejects
            // with an exception that lands in the catch.
            backgroundImg = ImageIO.read(getClass().getResource(path));
        } catch (Exception ex) {
            System.out.println("Resource Error!");
            backgroundImg = new BufferedImage(640, 480, BufferedImage.TYPE_INT_ARGB);
        }
    }

    /**
     * Hold length in frames, added to transitionTimef in the end test of draw.
     */
    public void setWaitTimef(int timef) {
        waitTimef = timef;
    }

    /**
     * Flips the painting order: tiles start from the bottom-right corner (Block1) or the spiral's
     * centre (Block2), and strips grow from the right or bottom edge of each 32-pixel slot instead
     * of the left or top.
     */
    public void setReverse(boolean b) {
        reverse = b;
    }

    /**
     * Out types cover the screen progressively and In types start covered and uncover it. Block
     * types use the 8x6 grid of 80-pixel tiles, Blind1 uses 20 vertical strips and Blind2 uses 15
     * horizontal strips. The _G suffix paints from backgroundImg instead of fillColor.
     */
    public enum TransitionType {
        Out_Block1,//始点は左上
        Out_Block2,
        Out_Block1_G,//始点は左上
        Out_Block2_G,
        Out_Blind1,
        Out_Blind2,
        Out_Blind1_G,
        Out_Blind2_G,
        In_Block1,//始点は左上
        In_Block2,
        In_Block1_G,//始点は左上
        In_Block2_G,
        In_Blind1,
        In_Blind2,
        In_Blind1_G,
        In_Blind2_G
    }

    /**
     * transitionTimef is the animation length in frames and divides every progress ratio; if it is
     * 0, the float ratio 0/0 is NaN, which the int casts turn into 0.
     */
    public SceneTransition(int transitionTimef, TransitionType type) {
        this.transitionTimef = transitionTimef;
        this.type = type;
        isAvailable = true;
    }

    /**
     * Does nothing once the transition has finished or been stopped.
     */
    public void start() {
        if (isAvailable) {
            started = true;
        }
    }

    /**
     * Ends drawing at once without setting finished, so isFinished stays false for a stopped
     * transition.
     */
    public void stop() {
        started = false;
        isAvailable = false;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Draws nothing before start or after the end. Example with transitionTimef 30 and waitTimef
     * 10: calls 1 to 30 draw ratios 0/30 to 29/30, and calls 31 to 40 draw the full ratio 30/30
     * while the hold counter runs. Call 41 then sees 30 + 10 >= 40 and finishes without drawing.
     * With waitTimef 0, the end comes on call 31, so the full state itself is never drawn.
     */
    public void draw(Graphics2D g2, JFrame frame) {
        //スタートしたら描画開始
        if (started) {
            // The end test runs before painting, so the finishing call paints nothing; flush
            // releases the image's cached resources, since no later draw uses it.
            if (currentTimef + currentWaitTimef >= transitionTimef + waitTimef) {
                finished = true;
                started = false;
                isAvailable = false;
                if (backgroundImg != null) {
                    backgroundImg.flush();
                }
                return;
            }
            // Painting happens before the counters move, so each painter sees this call's counter
            // values.
            switch (type) {
                case Out_Block1:
                    typeOutBlock1(g2, frame);
                    break;
                case Out_Block2:
                    typeOutBlock2(g2, frame);
                    break;
                case Out_Block1_G:
                    typeOutBlock1G(g2, frame);
                    break;
                case Out_Block2_G:
                    typeOutBlock2G(g2, frame);
                    break;
                case Out_Blind1:
                    typeOutBlind1(g2, frame);
                    break;
                case Out_Blind2:
                    typeOutBlind2(g2, frame);
                    break;
                case Out_Blind1_G:
                    typeOutBlind1G(g2, frame);
                    break;
                case Out_Blind2_G:
                    typeOutBlind2G(g2, frame);
                    break;
                case In_Block1:
                    typeInBlock1(g2, frame);
                    break;
                case In_Block2:
                    typeInBlock2(g2, frame);
                    break;
                case In_Block1_G:
                    typeInBlock1G(g2, frame);
                    break;
                case In_Block2_G:
                    typeInBlock2G(g2, frame);
                    break;
                case In_Blind1:
                    typeInBlind1(g2, frame);
                    break;
                case In_Blind2:
                    typeInBlind2(g2, frame);
                    break;
                case In_Blind1_G:
                    typeInBlind1G(g2, frame);
                    break;
                case In_Blind2_G:
                    typeInBlind2G(g2, frame);
                    break;
                default:
                    break;
            }

            // The animation counter stops at transitionTimef; after that, each call advances the
            // hold counter instead.
            if (currentTimef >= transitionTimef) {
                currentWaitTimef++;
            } else {
                currentTimef++;
            }
        }
    }

    /**
     * Covers the 8x6 grid one tile at a time in reading order: tile i sits at column i % 8 and row
     * i / 8, so i = 9 lands at (80, 80), and reverse mirrors this from (560, 400). Example with
     * transitionTimef 24: the call at currentTimef 5 sets phase to floor(48 * 5 / 24) = 10, so the
     * next call fills tiles 0 to 9.
     */
    private void typeOutBlock1(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < phase; i++) {
                g2.fillRect(560 - (i % 8) * 80, 400 - (int) Math.floor(i / 8) * 80, 80, 80);
            }
        } else {
            for (int i = 0; i < phase; i++) {
                g2.fillRect((i % 8) * 80, (int) Math.floor(i / 8) * 80, 80, 80);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Like typeOutBlock1, but the tiles follow TYPE_BLOCK2_POS, a clockwise inward spiral from the
     * top-left. Reverse reads the table from entry 47 down, spiraling outward from the centre tile
     * at (160, 240).
     */
    private void typeOutBlock2(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }
        if (reverse) {
            for (int i = 0; i < phase; i++) {
                g2.fillRect(TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80);
            }
        } else {
            for (int i = 0; i < phase; i++) {
                g2.fillRect(TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Instead of filling, each tile copies the 80x80 region at the same coordinates of
     * backgroundImg, so the image appears tile by tile; fillColor is ignored.
     */
    private void typeOutBlock1G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }
        if (reverse) {
            for (int i = 0; i < phase; i++) {
                int x = 560 - (i % 8) * 80;
                int y = 400 - (int) Math.floor(i / 8) * 80;
                g2.drawImage(backgroundImg.getSubimage(x, y, 80, 80), x, y, 80, 80, null);
            }
        } else {
            for (int i = 0; i < phase; i++) {
                int x = (i % 8) * 80;
                int y = (int) Math.floor(i / 8) * 80;
                g2.drawImage(backgroundImg.getSubimage(x, y, 80, 80), x, y, 80, 80, null);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Spiral order of typeOutBlock2, with image tiles as in typeOutBlock1G.
     */
    private void typeOutBlock2G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }
        if (reverse) {
            for (int i = 0; i < phase; i++) {
                g2.drawImage(backgroundImg.getSubimage(TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80), TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80, null);
            }
        } else {
            for (int i = 0; i < phase; i++) {
                g2.drawImage(backgroundImg.getSubimage(TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80), TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80, null);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Draws 20 vertical strips, one per 32-pixel slot across the 640-pixel width, each floor(32 *
     * ratio) wide. Example with transitionTimef 16 at currentTimef 4: width 8, so slot 0 covers x
     * 0 to 7, or x 24 to 31 when reverse. At the full ratio, each strip is 32 wide and the slots
     * join up. Unlike the block painters, it reads currentTimef directly, with no one-frame lag.
     */
    private void typeOutBlind1(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 20; i++) {
                int width = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                g2.fillRect((i + 1) * 32 - width, 0, width, 480);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                g2.fillRect(i * 32, 0, (int) Math.floor(32 * ((float) currentTimef / transitionTimef)), 480);
            }
        }
    }

    /**
     * Horizontal counterpart of typeOutBlind1: 15 full-width strips, one per 32-pixel slot over
     * the 480-pixel height, growing downward or, when reverse, upward from each slot's bottom
     * edge.
     */
    private void typeOutBlind2(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 15; i++) {
                int height = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                g2.fillRect(0, (i + 1) * 32 - height, 640, height);
            }
        } else {
            for (int i = 0; i < 15; i++) {
                g2.fillRect(0, i * 32, 640, (int) Math.floor(32 * ((float) currentTimef / transitionTimef)));
            }
        }
    }

    /**
     * Copies each strip's region from backgroundImg instead of filling it.
     */
    private void typeOutBlind1G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 20; i++) {
                int width = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                // The width is the same for every strip, so a zero width ends the whole loop at
                // once and getSubimage is never asked for an empty region. This happens on the
                // first frames, while 32 * ratio is below 1.
                if (width == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage((i + 1) * 32 - width, 0, width, 480), (i + 1) * 32 - width, 0, width, 480, null);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                int width = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (width == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(i * 32, 0, width, 480), i * 32, 0, width, 480, null);
            }
        }
    }

    /**
     * Image-copying form of typeOutBlind2, with the same zero-height exit as typeOutBlind1G.
     */
    private void typeOutBlind2G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 15; i++) {
                int height = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (height == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(0, (i + 1) * 32 - height, 640, height), 0, (i + 1) * 32 - height, 640, height, null);
            }
        } else {
            for (int i = 0; i < 15; i++) {
                int height = (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (height == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(0, i * 32, 640, height), 0, i * 32, 640, height, null);
            }
        }
    }

    /**
     * Starts with all 48 tiles and draws only the first 48 - phase of them in reading order, so
     * tiles vanish from the end of the sequence. Without reverse, the bottom-right tile disappears
     * first and the top-left one last.
     */
    private void typeInBlock1(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 48 - phase; i++) {
                g2.fillRect(560 - (i % 8) * 80, 400 - (int) Math.floor(i / 8) * 80, 80, 80);
            }
        } else {
            for (int i = 0; i < 48 - phase; i++) {
                g2.fillRect((i % 8) * 80, (int) Math.floor(i / 8) * 80, 80, 80);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Spiral form: without reverse, the spiral's centre is uncovered first and the top-left corner
     * last.
     */
    private void typeInBlock2(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 48 - phase; i++) {
                g2.fillRect(TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80);
            }
        } else {
            for (int i = 0; i < 48 - phase; i++) {
                g2.fillRect(TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Image-copying form of typeInBlock1, revealing whatever lies beneath as tiles drop out.
     */
    private void typeInBlock1G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 48 - phase; i++) {
                int x = 560 - (i % 8) * 80;
                int y = 400 - (int) Math.floor(i / 8) * 80;
                g2.drawImage(backgroundImg.getSubimage(x, y, 80, 80), x, y, 80, 80, null);
            }
        } else {
            for (int i = 0; i < 48 - phase; i++) {
                int x = (i % 8) * 80;
                int y = (int) Math.floor(i / 8) * 80;
                g2.drawImage(backgroundImg.getSubimage(x, y, 80, 80), x, y, 80, 80, null);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Image-copying form of typeInBlock2.
     */
    private void typeInBlock2G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 48 - phase; i++) {
                g2.drawImage(backgroundImg.getSubimage(TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80), TYPE_BLOCK2_POS[47 - i][0], TYPE_BLOCK2_POS[47 - i][1], 80, 80, null);
            }
        } else {
            for (int i = 0; i < 48 - phase; i++) {
                g2.drawImage(backgroundImg.getSubimage(TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80), TYPE_BLOCK2_POS[i][0], TYPE_BLOCK2_POS[i][1], 80, 80, null);
            }
        }
        phase = (int) Math.floor(48 * ((float) currentTimef / transitionTimef));
    }

    /**
     * Strips shrink from 32 pixels to 0 as 32 - floor(32 * ratio). With transitionTimef 16 at
     * currentTimef 4, each strip is 24 wide; at the full ratio the width is 0 and nothing is
     * filled.
     */
    private void typeInBlind1(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 20; i++) {
                int width = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                g2.fillRect((i + 1) * 32 - width, 0, width, 480);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                g2.fillRect(i * 32, 0, 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef)), 480);
            }
        }
    }

    /**
     * Horizontal counterpart of typeInBlind1, with strips shrinking toward each slot's top or,
     * when reverse, its bottom edge.
     */
    private void typeInBlind2(Graphics2D g2, JFrame frame) {
        if (fillColor != null) {
            g2.setColor(fillColor);
        }
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            int height = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
            for (int i = 0; i < 15; i++) {
                g2.fillRect(0, (i + 1) * 32 - height, 640, height);
            }
        } else {
            for (int i = 0; i < 15; i++) {
                g2.fillRect(0, i * 32, 640, 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef)));
            }
        }
    }

    /**
     * At the full ratio and during the hold, the width is 0, so the loop exits before drawing
     * anything.
     */
    private void typeInBlind1G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 20; i++) {
                int width = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (width == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage((i + 1) * 32 - width, 0, width, 480), (i + 1) * 32 - width, 0, width, 480, null);
            }
        } else {
            for (int i = 0; i < 20; i++) {
                int width = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (width == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(i * 32, 0, width, 480), i * 32, 0, width, 480, null);
            }
        }
    }

    /**
     * Image-copying form of typeInBlind2, with the same zero-height exit.
     */
    private void typeInBlind2G(Graphics2D g2, JFrame frame) {
        if (composite != null) {
            g2.setComposite(composite);
        }

        if (reverse) {
            for (int i = 0; i < 15; i++) {
                int height = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (height == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(0, (i + 1) * 32 - height, 640, height), 0, (i + 1) * 32 - height, 640, height, null);
            }
        } else {
            for (int i = 0; i < 15; i++) {
                int height = 32 - (int) Math.floor(32 * ((float) currentTimef / transitionTimef));
                if (height == 0) {
                    break;
                }
                g2.drawImage(backgroundImg.getSubimage(0, i * 32, 640, height), 0, i * 32, 640, height, null);
            }
        }
    }

    /**
     * Top-left corners of all 48 tiles in clockwise spiral order: the outer ring in entries 0 to
     * 23, the next ring in 24 to 39, and the inner 4x2 block in 40 to 47. Each corner appears
     * once, so a full pass covers the grid exactly.
     */
    private final int[][] TYPE_BLOCK2_POS = {{0, 0}, {80, 0}, {160, 0}, {240, 0}, {320, 0}, {400, 0}, {480, 0}, {560, 0},
    {560, 80}, {560, 160}, {560, 240}, {560, 320}, {560, 400},
    {480, 400}, {400, 400}, {320, 400}, {240, 400}, {160, 400}, {80, 400},
    {0, 400}, {0, 320}, {0, 240}, {0, 160}, {0, 80},
    {80, 80}, {160, 80}, {240, 80}, {320, 80}, {400, 80}, {480, 80},
    {480, 160}, {480, 240}, {480, 320},
    {400, 320}, {320, 320}, {240, 320}, {160, 320}, {80, 320},
    {80, 240}, {80, 160},
    {160, 160}, {240, 160}, {320, 160}, {400, 160},
    {400, 240}, {320, 240}, {240, 240}, {160, 240}};
}
