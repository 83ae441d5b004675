/*
 * A stage gimmick that drops meteorite objects into the stage's object list at a fixed frame
 * interval. The constructor turns tile-unit bounds into pixels (32 per tile) and stores the size
 * pattern. Each time the interval elapses, update picks a random x near the current view and a y
 * at the view's top, then skips the spawn if that point lies outside the bounds. The size pattern
 * selects one of three mapobject.Meteorite constructors, and pattern 4 picks among them at random.
 */
package dorreTix;

import java.awt.Graphics2D;
import java.util.Random;

import meldaLix.Stage;

public class Meteorite extends DorreTixBase {
	private int meteoriteSize;

	// フラグ
	private boolean enabled = true;

	// 作用範囲
	private int left, top, right, bottom;

	// メテオが生成される間隔
	private int generateInterval;

	private int count = 0;

	private Random random;


	/**
	 *
	 * @param interval
	 * @param sizePattern
	 *            1:大 2:中 3:小 4:ランダム
	 */
	public Meteorite(int interval, int sizePattern, int left, int top, int right, int bottom) {
		random = new Random(System.currentTimeMillis());
		// 生成間隔
		generateInterval = interval;
		// 範囲を設定
		this.left = left * 32;
		this.top = top * 32;
		this.right = right * 32;
		this.bottom = bottom * 32;
		// 大きさ設定
		switch (sizePattern) {
		case 1:
		case 2:
		case 3:
		case 4:
			meteoriteSize = sizePattern;
			break;

		// An unknown pattern leaves meteoriteSize at 0, which update's switch sends to the default
		// (size 1) branch.
		default:
			System.out.println("\u9695\u77f3\u30b8\u30a7\u30cd\u30ec\u30fc\u30bf\u30fc\u306e\u9695\u77f3\u306e\u5927\u304d\u3055\u304c\u8a2d\u5b9a\u3055\u308c\u3066\u306a\u3044");
			break;
		}

	}


	@Override
	public void update(Stage stage) {
		if (!enabled)
			return;
		count++;
		// The counter resets before the bounds checks, so a skipped spawn still waits a full
		// interval.
		if (count >= generateInterval) {// メテオが生成される
			count = 0;
			// 生成する座標
			int x = -stage.bx + ((random.nextInt(27) - 2) * 32);
			// The top of the visible area in stage coordinates.
			int y = -stage.by;
			// 範囲外は生成しない
			if (x < left || x >= right)
				return;
			if (y < top || y >= bottom)
				return;

			mapobject.Meteorite addmeteo = null;

			int size = meteoriteSize;
			// もしランダムだったら好きなのが降ってくる
			if (size == 4)
				size = random.nextInt(3) + 1;

			switch (size) {
			// Handles size 1 and also 0 from an unset pattern; x is clamped into
			// 0..actualWidth-96, and y is raised by 96 so the meteorite starts above the view.
			default:
				// マップの当たり判定に入り込まないようにする
				if (x < 0)
					x = 0;
				else if (x > stage.actualWidth - 96)
					x = stage.actualWidth - 96;
				y -= 96;
				addmeteo = new mapobject.Meteorite(x, y, stage);
				break;

			case 2:
				// マップの当たり判定に入り込まないようにする
				if (x < 0)
					x = 0;
				else if (x > stage.actualWidth - 64)
					x = stage.actualWidth - 64;
				y -= 64;
				addmeteo = new mapobject.Meteorite(x, y, stage, 0);
				break;

			case 3:
				// マップの当たり判定に入り込まないようにする
				if (x < 0)
					x = 0;
				else if (x > stage.actualWidth - 32)
					x = stage.actualWidth - 32;
				y -= 32;
				addmeteo = new mapobject.Meteorite(x, y, stage, "");
				break;
			}

			// addmeteo is always set here, because every size value reaches a branch of the
			// switch.
			stage.objects.add(addmeteo);
		}
	}

	@Override
	public void draw(Graphics2D g2) {

	}

	@Override
	public void dispose() {
	}

}
