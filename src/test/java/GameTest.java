/*
 * Boots the MIDlet once in MicroEmulator's headless mode for all test classes and waits for its
 * game screen. It then tests canvases by painting them straight into offscreen images and reading
 * single pixels, so the results don't depend on the loop thread or screen refresh.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts GangzaNokia once, headless, as the phone does, and plays its game screen.
 */
public class GameTest {

	static final int SPRITE = 0x3366CC;
	static final int BACKGROUND = 0xFFFFFF;

	private static MainCanvas started;

	@BeforeClass
	public static synchronized void start() throws Exception {
		// Together with synchronized, this guard starts the emulator only once, even when several
		// test classes call start.
		if (started != null) {
			return;
		}
		Headless.main(new String[] {"--usesystemclassloader", "GangzaNokia"});
		// Polls every 50 ms for up to 10 seconds and fails if no MainCanvas is shown by then.
		long end = System.currentTimeMillis() + 10000L;
		while (!(Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof MainCanvas)) {
			assertTrue("the game screen is shown", System.currentTimeMillis() < end);
			Thread.sleep(50L);
		}
		started = (MainCanvas) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	static int pixel(Image image, int x, int y) {
		int[] rgb = new int[1];
		image.getRGB(rgb, 0, 1, x, y, 1, 1);
		// getRGB returns ARGB; the mask drops alpha so that values compare with the plain RGB
		// constants.
		return rgb[0] & 0xFFFFFF;
	}

	private static Image painted(MainCanvas canvas) {
		Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(image.getGraphics());
		return image;
	}

	@Test
	public void startShowsTheSpriteOverTheBackground() {
		Image screen = painted(started);
		assertEquals(SPRITE, pixel(screen, 15, 15));
		assertEquals(BACKGROUND, pixel(screen, 16, 0));
	}

	@Test
	public void rightMovesTheSpriteAndExitKeepsItThere() {
		GangzaNokia midlet = (GangzaNokia) MIDletBridge.getCurrentMIDlet();
		MainCanvas canvas = new MainCanvas(midlet);
		canvas.keyPressed(canvas.getKeyCode(Canvas.RIGHT));
		Image screen = painted(canvas);
		assertEquals(BACKGROUND, pixel(screen, 0, 0));
		// One RIGHT press adds STEP = 4, so a sprite starting at x = 0 now begins at x = 4.
		assertEquals(SPRITE, pixel(screen, 4, 0));

		canvas.commandAction(new Command("Exit", Command.EXIT, 1), canvas);
		// A fresh canvas reads the saved x back, so column 3 stays background and column 4 is
		// sprite.
		screen = painted(new MainCanvas(midlet));
		assertEquals(BACKGROUND, pixel(screen, 3, 0));
		assertEquals(SPRITE, pixel(screen, 4, 0));
	}
}
