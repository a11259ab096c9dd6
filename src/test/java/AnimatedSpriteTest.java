/*
 * Tests AnimatedSprite against a sheet built in memory in which each one-pixel cell has its own
 * colour, so the colour painted into a 1x1 image shows which frame was drawn. Timing is controlled
 * with setFrameDelay: a delay of an hour holds the frame, and zero advances it on each update.
 */
import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.nokia.mid.ui.DirectGraphics;

public class AnimatedSpriteTest {

	// One-pixel cells, 2 columns by 2 rows, frames numbered row by row.
	private static final int[] CELLS = {0xFF0000, 0x00FF00, 0x0000FF, 0xFFFF00};

	private AnimatedSprite sprite;

	@BeforeClass
	public static void start() throws Exception {
		GameTest.start();
	}

	@Before
	public void makeSprite() throws Exception {
		BufferedImage sheet = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < CELLS.length; i++) {
			// Frame i sits at column i % 2, row i / 2; for example, i = 3 lands at (1, 1).
			sheet.setRGB(i % 2, i / 2, CELLS[i]);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(sheet, "png", png);
		byte[] data = png.toByteArray();
		this.sprite = new AnimatedSprite(data, 0, data.length, 2, 2);
	}

	private int shown() {
		Image image = Image.createImage(1, 1);
		this.sprite.paint(image.getGraphics());
		return GameTest.pixel(image, 0, 0);
	}

	private int shownAt(int frame) {
		Image image = Image.createImage(1, 1);
		this.sprite.paintAt(image.getGraphics(), 0, 0, frame);
		return GameTest.pixel(image, 0, 0);
	}

	@Test
	public void updateWaitsForTheDelay() {
		this.sprite.setFrameDelay(3600000L);
		this.sprite.update();
		assertEquals(CELLS[0], this.shown());
	}

	@Test
	public void updateAdvancesRowByRowAndWraps() {
		this.sprite.setFrameDelay(0L);
		for (int i = 1; i <= CELLS.length; i++) {
			this.sprite.update();
			// After the fourth update, i % 4 is 0, so the sprite must be back on the first cell.
			assertEquals(CELLS[i % CELLS.length], this.shown());
		}
	}

	@Test
	public void paintAtCountsFramesFromOne() {
		// A new mutable MIDP image starts white, so frame 0 showing nothing leaves BACKGROUND.
		assertEquals(GameTest.BACKGROUND, this.shownAt(0));
		assertEquals(CELLS[0], this.shownAt(1));
	}

	@Test
	public void drawsAfterAnotherOnOneGraphicsShow() {
		Image image = Image.createImage(2, 1);
		Graphics g = image.getGraphics();
		this.sprite.paint(g);
		this.sprite.paintAt(g, 1, 0, 4);
		// Each call draws only its own cell: frame 3 overwrites the first paint at x = 0, and
		// frame 4 stays at x = 1.
		this.sprite.paintAt(g, 0, 0, 3);
		assertEquals(CELLS[2], GameTest.pixel(image, 0, 0));
		assertEquals(CELLS[3], GameTest.pixel(image, 1, 0));
	}

	@Test
	public void flipDrawsTheSheetMirrored() {
		this.sprite.setManipulation(DirectGraphics.FLIP_HORIZONTAL);
		// Mirroring the 2-wide sheet swaps its columns, so frame 1's top-left cell shows CELLS[1]
		// and frame 3 shows CELLS[3].
		assertEquals(CELLS[1], this.shownAt(1));
		assertEquals(CELLS[3], this.shownAt(3));
	}
}
