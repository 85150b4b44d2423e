package Midlet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.ButtonName;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Starts the MIDlet once in MicroEmulator's headless host, presses the phone's buttons, reads its
 * screen and keeps the addresses the MIDlet asked the host to open.
 */
public final class Emulator {

    public static final List<String> requestedUrls = Collections.synchronizedList(new ArrayList<String>());

    private static MarsRunaway2 midlet;

    public static synchronized MarsRunaway2 midlet() {
        if (midlet == null) {
            // Headless reports each platformRequest as "MIDlet requests ... the following URL: <url>"
            Message.addListener((level, title, text, throwable) -> {
                if (text != null && text.contains("URL: ")) {
                    requestedUrls.add(text.substring(text.indexOf("URL: ") + 5));
                }
            });
            Headless.main(new String[] {"--appclassloader", "system", "Midlet.MarsRunaway2"});
            midlet = (MarsRunaway2) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    public static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    private static J2SEButton button(ButtonName name) {
        for (Object b : DeviceFactory.getDevice().getButtons()) {
            if (((J2SEButton) b).getFunctionalName() == name) {
                return (J2SEButton) b;
            }
        }
        return null;
    }

    public static void press(ButtonName name) {
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).buttonPressed(button(name), '\0');
    }

    public static void release(ButtonName name) {
        ((J2SEInputMethod) DeviceFactory.getDevice().getInputMethod()).buttonReleased(button(name), '\0');
    }

    /** Presses and, a few polls of the game loop later, releases one of the phone's buttons. */
    public static void tap(ButtonName name) {
        press(name);
        sleep(200);
        release(name);
        sleep(200);
    }

    /** The colour of one pixel of the screen as the host paints it now. */
    public static int pixel(int x, int y) {
        Image screen = Image.createImage(current().getWidth(), current().getHeight());
        display().paint(screen.getGraphics());
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    public static boolean waitUntil(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            sleep(20);
        }
        return true;
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
