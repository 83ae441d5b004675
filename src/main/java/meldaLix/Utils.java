package meldaLix;

import java.awt.Rectangle;

class Utils{
	private Utils(){
		
	}
	
	/**
	 * 矩形が交差しているかを調べる
	 * @param rect1 一つ目の矩形
	 * @param x2 二つ目の矩形のx座標
	 * @param y2 二つ目の矩形のy座標
	 * @param w2 二つ目の矩形の幅
	 * @param h2 二つ目の矩形の高さ
	 * @return 交差しているか
	 */
	public static boolean intersect(Rectangle rect1, int x2, int y2, int w2, int h2){
		// Touching edges count as apart: (0,0,10,10) and (10,0,5,5) give false.
		int tw=rect1.width, th=rect1.height;
		int rw=w2, rh=h2;
		if(rw<=0||rh<=0||tw<=0||th<=0){
			return false;
		}
		// From here rw, rh, tw and th are far edges. The >= tests below skip an edge whose sum
		// overflowed.
		rw+=x2;
		rh+=y2;
		tw+=rect1.x;
		th+=rect1.y;
		// 一方が他方の外側にあれば交差しない
		if((rw>=x2&&rw<=rect1.x) || (rh>=y2&&rh<=rect1.y) || 
		   (tw>=rect1.x&&tw<=x2) || (th>=rect1.y&&th<=y2))
		{
			return false;
		}
		return true;
	}
	
	public static boolean intersect(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2){
		int tw=w1, th=h1;
		int rw=w2, rh=h2;
		// 幅・高さが正でなければ交差しない
		if(rw<=0||rh<=0||tw<=0||th<=0){
			return false;
		}
		rw+=x2;
		rh+=y2;
		tw+=x1;
		th+=y1;
		// 一方が他方の外側にあれば交差しない
		if((rw>=x2&&rw<=x1) || (rh>=y2&&rh<=y1) || 
		   (tw>=x1&&tw<=x2) || (th>=y1&&th<=y2))
		{
			return false;
		}
		return true;
	}
	
}
