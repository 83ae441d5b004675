/*
 * A stage gimmick that adds a leftward-scrolling image object to the stage's object list once
 * every BASE_INTERVAL update calls. Each body picks one of MAX_TYPE_NUM images at random, starts
 * at the right edge of the view at a random height, and removes itself once it has moved far
 * enough left.
 */
package dorreTix;

import java.awt.Graphics2D;
import java.util.Random;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * コメントを流すステージギミック
 *
 */
public class Comment extends DorreTixBase {
    private static final int RED = 1;

    private static final int WHITE = 0;

    private static final int BASE_INTERVAL = 60;// 流す間隔

    private static final int MAX_TYPE_NUM = 7;

    private int count;

    private Stage stage;

    private Random rand;

    public Comment(Stage stage) {
        this.stage = stage;
        rand = new Random();
        // Starting the counter at the interval makes the very first update spawn a comment instead
        // of waiting 60 frames.
        count = BASE_INTERVAL;
    }

    @Override
    public void update(Stage stage) {
        // Trace: at 60 a comment spawns and count resets to 0, then the increment below takes it
        // through 1..60 again, so one comment appears every 60 updates.
        if (count == BASE_INTERVAL) {// 一定間隔でコメント発生
            randamcomment();
            count = 0;
        }
        count++;
    }

    @Override
    public void draw(Graphics2D g2) {
    }

    @Override
    public void dispose() {
    }

    /**
     * コメントクラスのインスタンスを生成する
     */
    private void randamcomment() {
        stage.objects.add(new CommentBody(stage));
    }

    /**
     * コメント本体クラス
     */
    class CommentBody extends meldaLix.Object {
        // 移動速度
        private int vx;

        public CommentBody(Stage stage) {
            // Stage coordinates: subtracting the scroll offsets bx/by puts the body at screen x
            // 640 and a random screen y from 0 to 479.
            super(640 - stage.bx, rand.nextInt(480) - stage.by, 0, 0, stage, "");
            int commenttype = rand.nextInt(MAX_TYPE_NUM);
            img = this.setimage("/object_and_enemy/comment/" + String.valueOf(commenttype) + ".png");

            // Speed is 3 or 4 pixels leftward per update.
            vx = -1 * (rand.nextInt(2) + 3);
            WIDTH = img.getWidth();
            HEIGHT = img.getHeight();

            // 偶数は当たり判定なし
            if (commenttype % 2 == 0) {
                do_hit = false;
            }
            out_loading = true;
        }

        @Override
        public int hit(Player player) {
            return nodamege_hitcheack(player) ? 1 : 0;
        }

        @Override
        public void update() {
            // x is in stage coordinates; the body is removed once x reaches -100 or less.
            x += vx;
            if (x <= -100)
                killme();
        }
    }

}
