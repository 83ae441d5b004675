/*
 * An enemy, 64 by 96 px, that turns toward the player every frame. It walks while the player is
 * farther away than a distance picked at creation, and it sometimes fires NanoputianBullet objects
 * that record it as their owner. A count of about 200 frames splits each cycle into a walking half
 * and a shooting half.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.Random;

import meldaLix.Player;
import meldaLix.Stage;

/**
 * ナノプティのランダムなスーパークラス
 * 
 *
 */
public class PipetteNanoputian extends meldaLix.Object{
    private BufferedImage walkImage, stopImage;
    private int count;
    private int shortestToPlayer;

    public PipetteNanoputian(int x, int y, Stage map) {
        super(x, y, 64, 96, (byte)2, 150, map, "");
        init();
        // The stopping distance is random in 110..159 px, so different instances stop at different
        // distances.
        shortestToPlayer = 110 + new Random().nextInt(50);

        hp = 1;
        count = 0;
    }

    private void init() {
        walkImage = setimage("/object_and_enemy/nanoputian_pipette.png");
        stopImage = setimage("/object_and_enemy/nanoputian_pipette2.png");
    }

    private void shot() {
        if (dir == LEFT) {
            // The bullet spawns 5 px left of x when facing left, or 35 px right of x otherwise, at
            // the same y.
            stage.objects.add(new NanoputianBullet(x - 5, y, stage, this));
        } else {
            stage.objects.add(new NanoputianBullet(x + 35, y, stage, this));
        }
    }

    @Override
    public int hit(Player player) {
        return simplehitcheck(player,1,1);
    }

    @Override
    public void update() {
        int distantToPlayer = x - stage.player.getXofbg();
        img = stopImage;
        dir = LEFT;
        if (distantToPlayer < 0) {
            dir = RIGHT;
        }
        // It walks only while count mod 200 is at most 100 and the player is beyond the stopping
        // distance. Otherwise the stop image stays.
        if (Math.abs(distantToPlayer) > shortestToPlayer && count % 200 <= 100 ) {
            img = walkImage;
            goLR(0);
        }
        // In the second half of the cycle, each frame has a 1 in 20 chance of shooting; count 100
        // falls in both halves.
        if (count % 200 >= 100  && new Random().nextInt(20) == 0) {
            shot();
        }
        // The reset happens when count exceeds 200, and the increment that follows makes later
        // cycles start at 1.
        if (count > 200) {
            count = 0;
        }
        count++;
    }
}
