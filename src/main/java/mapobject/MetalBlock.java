package mapobject;

import meldaLix.Player;
import meldaLix.Stage;

public class MetalBlock extends meldaLix.Object{
	private int item;
	public MetalBlock(int x,int y,int item,Stage stage) {
		super(x,y,32,32,stage,"metalblock(404).png");
		this.set_do_chiphitcheck();
		this.item=item;
	}
	@Override
	public void update() {
	}

	@Override
	public int hit(Player player) {
		this.calc_rxry();
		// Breaks when hitting is TOP or on an aggressive technique; the drop spawns at the block's
		// x/y.
		if(hitting==TOP || player.tech_agressive(rx,ry,rdx,rdy)) {
			this.killme();
			itemdrop(item);
		}
		return 0;
	}
	private void itemdrop(int objnum) {
		switch(objnum) {
		// 0 means no drop.
		case 0:break;
		case 350:
			stage.objects.add(new Battery(x,y,stage));
			break;
		case 353:
			stage.objects.add(new CoolDownSeat(x,y,stage));
			break;
		// Unknown item numbers are only logged.
		default:
			System.out.println("noItemNo."+objnum);
			break;
		}
	}
}
