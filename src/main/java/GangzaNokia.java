/*
 * Application entry point: it fetches the display once, sets the backlight to full and shows the
 * single canvas, which is built with this MIDlet.
 */
import com.nokia.mid.ui.DeviceControl;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public class GangzaNokia extends MIDlet {
    private Display display = null;
    private MainCanvas canvas = new MainCanvas(this);

    public final void startApp() {
        if (this.display == null) {
			this.display = Display.getDisplay(this);
        }
        // MIDP calls startApp again on resume, so the backlight level is reapplied after each
        // pause.
        DeviceControl.setLights(0, 100);
		this.showScreen(this.canvas);
    }

    public final void pauseApp() {}

    public final void destroyApp(boolean unconditional) {}

    public final void showScreen(Displayable screen) {
        this.display.setCurrent(screen);
    }
}
