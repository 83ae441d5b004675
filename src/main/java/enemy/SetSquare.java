/*
 * A projectile thrown by a Toriburos that swings toward the player and back along half a sine
 * wave. It peaks 160 px from fx at count 30 and returns to fx at count 60. It dies without the
 * kill animation once count exceeds DEATH, and it also dies as soon as its thrower's deathcheck
 * reports true. Contact through nodamege_hitcheack deals 1.
 */
package enemy;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * 敵キャラ、三角定規のスーパークラス
 * このクラスではほとんど描画ロジックとコリジョン判定を行っている。
 * 
 */
public class SetSquare extends meldaLix.Object {

    private static final double GRAVITY = 0.11;

    private int playerDirection; // プレイヤのいる方向
    private Toriburos origin;
    private int count; // 生存フレームをカウントする

    private final int DEATH = 60;
    private int fx; // 中央のx座標
    /**
     * 
     * @param x
     *            x座標
     * @param y
     *            y座標
     * @param stage
     *            ステージ
     * @param origin
     *            投げたトリブロス
     */
    public SetSquare(int x, int y, Stage stage, Toriburos origin) {
        super(x,y,32,32,(byte)4,150, stage,"set-square.png");
        // The direction is fixed at creation: -1 (left) unless the player is to the right.
        int distant = this.x - stage.player.getXofbg();
        playerDirection = -1;
        fx = x;
        if (distant < 0) {
            playerDirection =  1;
        }
        this.origin = origin;
        count = 0;
    }

    @Override
    public int hit(Player player) {
        int damage = 0;
        if (nodamege_hitcheack(player)) { //　マリオと隣接するか
            damage = 1;
        }
        return damage;
    }

    @Override
    public void update() {
        if (origin.deathcheck()) {
            killme();
        }
        // プレイヤの方向へ飛んで戻ってくる往復運動
        x = fx + playerDirection * (int)(160 * Math.sin(Math.PI * count / DEATH));
        
        // At count 61 the position is still updated once, with the sine slightly negative, before
        // killme.
        if (count > DEATH) {
        	killanime= false;
        	killme();
        }
        
        count++;        
    }

}
