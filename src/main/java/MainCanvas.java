/*
 * Runs the screen on two threads: a loop thread advances the sprite's animation and asks for
 * repaints, while the UI thread delivers key presses and the Exit command, and both change the
 * same sprite. The position passes through RecordStorage as decimal strings.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game screen: the player's sprite, animated by a loop on its own thread and moved by the
 * arrow keys. Exit saves its position, and the next start puts it there.
 */
public class MainCanvas extends Canvas implements Runnable, CommandListener {

	private static final int STEP = 4;

	private GangzaNokia midlet;
	private AnimatedSprite player;
	/**
	 * Set false by commandAction on the UI thread and read by the loop thread; volatile so that
	 * the loop sees the change and stops.
	 */
	private volatile boolean running;

	public MainCanvas(GangzaNokia midlet) {
		this.midlet = midlet;
		this.player = new AnimatedSprite("/player.png", 4, 1);
		// Keys never saved fall back to "0", so a first start puts the sprite at 0,0.
		this.player.posX = Integer.parseInt(RecordStorage.load("posX", "0"));
		this.player.posY = Integer.parseInt(RecordStorage.load("posY", "0"));
		this.addCommand(new Command("Exit", Command.EXIT, 1));
		this.setCommandListener(this);
		this.running = true;
		new Thread(this).start();
	}

	public final void run() {
		while (this.running) {
			this.player.update();
			this.repaint();
			try {
				// 33 ms per pass gives about 30 updates a second; an interrupt also ends the loop.
				Thread.sleep(33L);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	protected final void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		this.player.paint(g);
	}

	protected final void keyPressed(int keyCode) {
		switch (this.getGameAction(keyCode)) {
		case LEFT:
			this.player.posX -= STEP;
			// Only LEFT and RIGHT set the facing, so UP and DOWN keep the last one.
			this.player.setManipulation(DirectGraphics.FLIP_HORIZONTAL);
			break;
		case RIGHT:
			this.player.posX += STEP;
			this.player.setManipulation(0);
			break;
		case UP:
			this.player.posY -= STEP;
			break;
		case DOWN:
			this.player.posY += STEP;
			break;
		}
	}

	public final void commandAction(Command c, Displayable d) {
		this.running = false;
		RecordStorage.save("posX", String.valueOf(this.player.posX));
		RecordStorage.save("posY", String.valueOf(this.player.posY));
		this.midlet.notifyDestroyed();
	}
}
