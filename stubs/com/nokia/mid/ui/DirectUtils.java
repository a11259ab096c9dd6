package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Stand-in for Nokia's UI API, which no registry here serves: draws on a MIDP 2.0 Graphics, the
 * image as it is or, with FLIP_HORIZONTAL, mirrored left to right.
 */
public class DirectUtils {

	public static DirectGraphics getDirectGraphics(final Graphics g) {
		return new DirectGraphics() {
			public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
				// Only exactly FLIP_HORIZONTAL mirrors here. Other manipulations, or flags
				// combined with it, draw unchanged, whereas Nokia's API applies them.
				int transform = manipulation == FLIP_HORIZONTAL ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE;
				// Anchor 0 means top-left, as in MIDP's drawImage; drawRegion wants it spelled out.
				g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y,
						anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
			}
		};
	}
}
