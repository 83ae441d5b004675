/*
 * A boss that calls goLR and throws MadFlask objects, and it can be damaged only while stunned. A
 * color-0 flask older than 10 ticks that overlaps its 64x96 body sets bakuhatu, which update turns
 * into stun action 1 for 100 updates. During the stun, a tech_agressive hit costs 1 hp, raises vx
 * and grants 100 updates of blinking invulnerability. After the stun it drinks (action 2) if hp
 * changed, otherwise it walks again. At hp 0 it places a Goal and kills flasks, PicrinAcid and
 * Benzene.
 */
package enemy;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Random;

import mapobject.Goal;

import meldaLix.Object;
import meldaLix.Player;
import meldaLix.SePlayer;
import meldaLix.Stage;

public class MadScientist extends Object {
	private BufferedImage img0, img1, img2, img3;
	private SePlayer sp0, damagese;
	private int damagetime=0;
	/**
	 * befhp holds the hp from the end of the last stun, so comparing it with hp shows whether that
	 * stun landed a hit.
	 */
	private int action = 0, throwtime = 0, mutekitime = 0, setime = 0, befhp = 3;
	private boolean bakuhatu=false ;
	private int x0, y0, vx = 2,r,br;
	private Random rnd = new Random(System.currentTimeMillis());
	private boolean hardmode=false;

	public MadScientist(int x, int y, int d, Stage map) {
		super(x, y, 64, 96, (byte) 8, 100, map, "");
		img0 = setimage("/object_and_enemy/mad_scientist_walk.png");
		img1 = setimage("/object_and_enemy/mad_scientist.png");
		img2 = setimage("/object_and_enemy/mad_scientist_drink.png");
		img3 = setimage("/object_and_enemy/mad_scientist_hit.png");
		sp0 = setse("kin.wav");
		damagese = setse("teQ_enedama.wav");
		img = img0;
		hp = 3;
		dir = d;
		x0 = x;
		y0 = y;
	}

	@Override
	public int hit(Player player) {
		return madscientisthitcheck(player, 1, 1);
	}

	@Override
	public void update() {
		if (action == 0) {
			goLR(vx, 1);
			if(bakuhatu){
				action=1;
				img=img1;
				anime=2;
				count=0;
				damagetime=100;
			}
		}
		if (action ==1) {
			damagetime--;
			if(damagetime==0){
				if (befhp != hp) {
					action=2;
					img=img2;
					anime=9;
					count=0;
					animetime=1000;
					befhp=hp;
				}
				else {
					action=0;
					anime=8;
					img=img0;
				}
				bakuhatu=false;
			}
		}
		if (action == 0) {
			throwtime++;
			if (hardmode && throwtime % 20 == 10) {
				br = r;
				r = rnd.nextInt(3)+1;
				while(r==br)r = rnd.nextInt(3)+1;
				stage.objects.add(new MadFlask(x + 16, y, r, x0, y0, vx, dir, stage));
			}
			if (throwtime == 40 + hp * 20) {
				br = r;
				// (1..7) % 4 gives 1,2,3,0,1,2,3, so color 0 comes up 1 time in 7 before the
				// reroll against the last color. The interval 40 + hp * 20 is 100 updates at hp 3
				// and 60 at hp 1.
				r = (rnd.nextInt(7)+1) % 4;
				while(r==br) r = (rnd.nextInt(7)+1) % 4;
				stage.objects.add(new MadFlask(x + 16, y, r, x0, y0, vx, dir, stage));
				throwtime = 0;
			}
		}
		List<Object> objects = stage.getObjects();
		for (int i = 0; i < objects.size(); i++) {
			Object obj = objects.get(i);
			if (hitcheckrect(x,y,64,96,obj.getX(),obj.getY(),32,32) && obj instanceof MadFlask) {
				MadFlask madflask = (MadFlask) obj;
				if (madflask.time > 10 && madflask.color == 0) bakuhatu=true;
			}
		}
		if(mutekitime>0){
			// Turns drawing off at multiples of 10 and back on 5 updates later, so the boss blinks
			// every 5 updates.
			if(mutekitime%10==0){
				do_draw=false;
			}
			else if(mutekitime%10==5){
				do_draw=true;
			}
			mutekitime--;
		}
		if (setime > 0) setime--;
	}
	@Override
	protected void animation() {
		count++;
		if (count == anime) {
			if (action == 2) {
				img = img0;
				action = 0;
				animetime = 100;
				anime = 8;
			}
			count = 0;
		}
		if (action == 2 && count == 1) animetime = 200;
	}

	private int madscientisthitcheck(Player player, int pdamage, int mydamage) {
		calc_rxry();
		if (player.tech_agressive(rx, ry, rdx, rdy)) {
			if(setime==0){
				sp0.seplay();
				setime=10;
			}
			if (mutekitime == 0){
				if (action ==1) {
					hp -= mydamage;
					damagese.seplay();
					img = img3;
					vx++;
					throwtime = 0;
					mutekitime = 100;
					sp0.sestop();
					setime=50;
					System.out.println("残りHP: " + hp);
					if (hp <= 0) {
						stage.objects.add(new Goal(x0 - 96, y0 - 96, stage));
						for (Object obj : stage.getObjects()) {
							if (obj instanceof PicrinAcid){
								obj.killme();
							}
							else if (obj instanceof Benzene){
								obj.killme();
							}
							else if (obj instanceof MadFlask){
								obj.killme();
							}
						}
						killme();
					}
				} else {
					// Outside the stun, a hit calls lan_reject 32 pixels to each side.
					if (player.tech_agressive(x, y, WIDTH, HEIGHT)) {
						player.lan_reject(x - 32,y+16,0);
						player.lan_reject(x + 32,y+16,0);
					}
				}
			}
		}
		if (hitcheckrect(player.getRx(), player.getRy(), player.getRwidth(), player.getRheight(), rx, ry,
				WIDTH - (mr + ml), HEIGHT - mu)) {
			return pdamage;
		}
		return 0;
	}
	
	private void pressH() {
		if(hardmode){
			hardmode=false;
			System.out.println("normalmode");
		}
		else {
			hardmode=true;
			System.out.println("hardmode");
		}
	}
}
