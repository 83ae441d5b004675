/*
 * A belt conveyor, length tiles long, that exists only while its Boss8 is in status 4. draw builds
 * it from a left end, length-2 body tiles and a right end, all on the same animation frame, and
 * mirrors the whole strip when velocity is negative. hit hands the signed velocity to the player's
 * conveyor handling.
 */
package mapobject;

import enemy.Boss8;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import meldaLix.Player;
import meldaLix.Stage;

public class MagicBlock3 extends meldaLix.Object {
	private static final int UNIT_SIZE = 32;
	private static final int TOTAL_FRAME_COUNT = 4;
	private static final int ANIME_TIME = 100;
	private static final String LEFT_END_IMAGE_PATH = "belt_conveyor_endl.png";
	private static final String BODY_IMAGE_PATH = "/object_and_enemy/belt_conveyor_body.png";
	private static final String RIGHT_END_IMAGE_PATH = "/object_and_enemy/belt_conveyor_endr.png";

	private int velocity;
	private int length;
	private boolean forwardDir;
	private BufferedImage leftImage;
	private BufferedImage bodyImage;
	private BufferedImage rightImage;
	private Boss8 boss8;
	public MagicBlock3(int x,int y,int length,int velocity,Boss8 boss8,Stage map) {
		// The collision width is UNIT_SIZE*length, so the whole belt is one object; it has margins
		// 0, 1, 0 and four frames of ANIME_TIME each.
		super(x,y,UNIT_SIZE * length, UNIT_SIZE,0,1,0, (byte)TOTAL_FRAME_COUNT , ANIME_TIME,map,LEFT_END_IMAGE_PATH);

		this.length=length;
		this.velocity=velocity;
		// The superclass has loaded the left end into img; it is kept separately because draw
		// chooses its image per tile.
		leftImage=img;
		bodyImage=setimage(BODY_IMAGE_PATH);
		rightImage=setimage(RIGHT_END_IMAGE_PATH);
		this.useGlobalCount=true;
		// Zero velocity counts as forward.
		forwardDir=velocity>=0;
		hp=Integer.MAX_VALUE;
		dir=LEFT;
		if(length>3)out_loading=true;
		this.set_do_chiphitcheck();
		this.boss8=boss8;
	}
	@Override
	public void update() {
		// Any boss status other than 4 removes the belt on the next update.
		if(boss8.status!=4) {
			this.killme();
		}
	}
	@Override
	public void draw(Graphics2D g2,JFrame fr) {
		animetionroop();
		if(forwardDir) {
		    // The source rectangle picks frame count from a horizontal strip: frame 2 reads x 64
		    // to 96.
		    g2.drawImage(leftImage, x+stage.bx, y+stage.by,x+UNIT_SIZE + stage.bx, y +  UNIT_SIZE+ stage.by, count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);
			// Body tiles fill positions 1 to length-2: length 5 draws bodies at offsets 32, 64 and
			// 96, and length 2 draws only the two ends.
			for(int i=1;i<length-1;i++) {
			    g2.drawImage(bodyImage, x+stage.bx+UNIT_SIZE*i, y+stage.by,x+stage.bx+UNIT_SIZE*(i+1), y +  UNIT_SIZE+ stage.by, count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);
			}
		    g2.drawImage(rightImage, x+stage.bx+UNIT_SIZE*(length-1), y+stage.by,x+stage.bx+UNIT_SIZE*length, y +  UNIT_SIZE+ stage.by, count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);

		}else {
			 // mirrored drawing: destination x coordinates are swapped
			 g2.drawImage(rightImage, x+stage.bx+UNIT_SIZE, y+stage.by,x+stage.bx,y +  UNIT_SIZE+ stage.by, count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);
			 for(int i=1;i<length-1;i++) {
				 // Each body tile is drawn from x+32*(i+1) back to x+32*i, which flips it in
				 // place.
				 g2.drawImage(bodyImage, x+stage.bx+UNIT_SIZE*(i+1),y+stage.by,x+stage.bx+UNIT_SIZE*(i),y +  UNIT_SIZE+ stage.by, count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);
			 }
			 // The left-end image goes, flipped, into the last tile, so a reversed belt shows its
			 // ends mirrored and swapped.
			 g2.drawImage(leftImage, x+stage.bx+UNIT_SIZE*(length), y+stage.by,x+stage.bx+UNIT_SIZE*(length-1),y+UNIT_SIZE+stage.by,  count*UNIT_SIZE,0, (count+1)*UNIT_SIZE,  UNIT_SIZE,null);

		}
	}

	@Override
	public int hit(Player player) {
		// Conveys only when hitting equals BOTTOM, passing the signed velocity.
		if(this.hitting==BOTTOM)
		player.on_conveyer(velocity);
		return 0;

}
}
