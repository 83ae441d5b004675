/*
 * Contract for stage gimmicks: per-frame update, drawing and disposal.
 */
package dorreTix;

import java.awt.Graphics2D;

import meldaLix.Stage;

public abstract class DorreTixBase {
	public abstract void update(Stage stage);

	public abstract void draw(Graphics2D g2);

	public abstract void dispose();
}
