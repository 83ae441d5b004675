/*
 * Holds the sound-effect and music volumes, each 0 to 100, as static state shared by every
 * subclass, such as SePlayer.
 */
package meldaLix;

public class SoundManager {

    static int se_vol = 100;
    static int bgm_vol = 100;

    public static int getSe_vol() {
        return se_vol;
    }

    /**
     * Clamps into 0..100: 150 stores 100 and -5 stores 0.
     */
    public static void setSe_vol(int se_vol) {
        if (se_vol < 0) {
            SoundManager.se_vol = 0;
        } else if (se_vol > 100) {
            SoundManager.se_vol = 100;
        } else {
            SoundManager.se_vol = se_vol;
        }

    }

    public static int getBgm_vol() {
        return bgm_vol;
    }

    public static void setBgm_vol(int bgm_vol) {
        if (bgm_vol < 0) {
            SoundManager.bgm_vol = 0;
        } else if (bgm_vol > 100) {
            SoundManager.bgm_vol = 100;
        } else {
            SoundManager.bgm_vol = bgm_vol;
        }
    }

}
