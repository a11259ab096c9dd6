/*
 * Draws an animation from a sprite sheet laid out as a grid of equally sized cells. The
 * constructors derive the cell size from the image size and the column and row counts. update
 * steps the current cell on a timer, and paint or paintAt clip to one cell and shift the sheet so
 * only that cell shows. A non-zero manipulation sends drawing through DirectGraphics so the image
 * can be flipped or rotated.
 */
import com.nokia.mid.ui.DirectUtils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimatedSprite {

	private Image image;
	/**
	 * Zero-based index of the cell paint draws, counted left to right, then top to bottom.
	 */
	private int frame;
	private int frameWidth;
	private int frameHeight;
	private int columns;
	private int rows;
	/**
	 * One-based cell that update wraps back to after the last one; the constructors set 1, so
	 * wrapping returns to index 0.
	 */
	private int startFrame;
	private int frameCount;
	private int manipulation;
	public int posX;
	public int posY;
	/**
	 * Minimum milliseconds between frame steps; the default 33 gives roughly 30 steps per second.
	 */
	private long frameDelay;
	private long lastFrameTime;

	public AnimatedSprite() {
		this.manipulation = 0;
		this.frameDelay = 33L;
		this.lastFrameTime = System.currentTimeMillis();
	}

	public AnimatedSprite(byte imageData[], int offset, int length, int animationColumns, int animationRows) {
		this.image = Image.createImage(imageData, offset, length);
		this.columns = animationColumns;
		this.rows = animationRows;
		this.frame = 0;
		this.manipulation = 0;
		this.frameDelay = 33L;
		this.lastFrameTime = System.currentTimeMillis();
		this.startFrame = 1;
		this.frameCount = this.columns * this.rows;
		// Integer division: a 100-pixel-wide sheet with 3 columns gives 33-pixel cells and ignores
		// the leftover pixel.
		this.frameWidth = this.image.getWidth() / this.columns;
		this.frameHeight = this.image.getHeight() / this.rows;
	}

	public AnimatedSprite(String imagePath, int animationColumns, int animationRows) {
		try {
			this.image = Image.createImage(imagePath);
		} catch (IOException e) {
			System.out.println("Error No file "+e.getMessage() + imagePath);
		}
		this.columns = animationColumns;
		this.rows = animationRows;
		this.frame = 0;
		this.manipulation = 0;
		this.frameDelay = 33L;
		this.lastFrameTime = System.currentTimeMillis();
		this.startFrame = 1;
		this.frameCount = this.columns * this.rows;
		this.frameWidth = this.image.getWidth() / this.columns;
		this.frameHeight = this.image.getHeight() / this.rows;
	}

	public final void setFrameDelay(long delay) {
		this.frameDelay = delay;
	}

	public final void update() {
		// Advances at most one cell per call however much time has passed, so infrequent calls
		// slow the animation instead of skipping cells.
		if (System.currentTimeMillis() - this.lastFrameTime >= this.frameDelay) {
			if (this.frame < this.frameCount - 1)
				this.frame++;
			else
				this.frame = this.startFrame - 1;
			this.lastFrameTime = System.currentTimeMillis();
		}
	}

	public final void setManipulation(int manipulation) {
		this.manipulation = manipulation;
	}

	public final void paint(Graphics g) {
		if (this.frame == -1) {
			return;
		}
		int x = this.posX;
		int y = this.posY;
		// Clipping to one frame and shifting the whole sheet left and up leaves only the chosen
		// cell visible. The clip is restored afterwards.
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, this.frameWidth, this.frameHeight);
		// Example: with 4 columns of 16x16 cells, frame 5 is column 1, row 1, so the sheet is
		// drawn 16 pixels left and 16 pixels up.
		x -= this.frame % this.columns * this.frameWidth;
		y -= this.frame / this.columns * this.frameHeight;
		if (this.manipulation != 0) {
			// Anchor 0 means top-left; manipulation is passed unchanged as the DirectGraphics flip
			// and rotate flags.
			DirectUtils.getDirectGraphics(g).drawImage(this.image, x, y, 0, this.manipulation);
		} else {
			g.drawImage(this.image, x, y, 0);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}

	// frame is 1-based; 0 draws nothing
	public final void paintAt(Graphics g, int x, int y, int frame) {
		frame--;
		if (frame == -1) {
			return;
		}
		int clipX = g.getClipX(), clipY = g.getClipY();
		int clipWidth = g.getClipWidth(), clipHeight = g.getClipHeight();
		g.clipRect(x, y, this.frameWidth, this.frameHeight);
		// Same cell arithmetic as paint, using the caller's position and converted frame instead
		// of posX, posY and the current frame.
		x -= frame % this.columns * this.frameWidth;
		y -= frame / this.columns * this.frameHeight;
		if (this.manipulation != 0) {
			DirectUtils.getDirectGraphics(g).drawImage(this.image, x, y, 0, this.manipulation);
		} else {
			g.drawImage(this.image, x, y, 0);
		}
		g.setClip(clipX, clipY, clipWidth, clipHeight);
	}
}
