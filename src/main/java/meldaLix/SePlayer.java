/*
 * Plays one short sound effect. The constructor loads a resource into a Clip and looks up its
 * master-gain control; each seplay call then sets the gain from the shared se_vol, rewinds and
 * starts the clip.
 */
package meldaLix;

import java.net.URL;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;

public class SePlayer extends SoundManager {

    private AudioFormat format = null;
    private DataLine.Info info = null;
    private Clip clip = null;
    private FloatControl control;

    private boolean isbgmplaying = false;

    /**
     * On any failure the trace is printed, and clip or control stays null: the player is then
     * silent.
     */
    public SePlayer(String pass) {
        // Resolved relative to this class's package unless the path starts with a slash.
        URL url = getClass().getResource(pass);
        try {
            format = AudioSystem.getAudioFileFormat(url).getFormat();
            info = new DataLine.Info(Clip.class, format);
            clip = (Clip) AudioSystem.getLine(info);
            try (AudioInputStream in = AudioSystem.getAudioInputStream(url)) { clip.open(in); }
            control = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void seplay() {
        if (control == null) return;
        // Maps se_vol 0..100 to 0.0..1.0; it is read on every play, so a volume change applies to
        // the next sound.
        controlByLinearScalar(control, (double) se_vol / 100);
        // Rewinding lets a clip that already played start again from the beginning.
        reset();
        clip.start();
    }

    public void sestop() {
        if (clip != null) clip.stop();
    }

    public void reset() {
        if (clip != null) clip.setFramePosition(0);
    }

    @Override
    public void finalize() {
        clip.close();
    }

    //音量を変更する
    //0.0~1.0
    private void controlByLinearScalar(FloatControl control, double linearScalar) {
        // Converts amplitude to decibels as 20 * log10: 0.5 gives about -6.02 dB and 1.0 gives 0
        // dB, while 0.0 gives negative infinity, which max clamps to the control's minimum.
        control.setValue(Math.max(control.getMinimum(), (float) Math.log10(linearScalar) * 20));
    }

}
