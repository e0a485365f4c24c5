package javax.microedition.lcdui;

import java.io.InputStream;
import java.util.Arrays;

import java.util.Vector;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

import obbeZa.DisplayHolder;
import stubs.StubServer;

/** Test helper: the MIDlet obbeZa.EngineMidlet on MicroEmulator's headless device, driven as a user would. */
public final class Phone {
    /** The links handed to the platform (the phone's browser): recorded, and refused as MicroEmulator does. */
    public static final java.util.List<String> platformRequests = new Vector<String>();
    public static int serverPort;

    /** Starts the stand-in server, points the JVM's proxy at it, then the MIDlet on fresh memory record stores. */
    public static void start(boolean withServer) throws Exception {
        if (withServer) {
            serverPort = StubServer.start(0).getAddress().getPort();
            System.setProperty("http.proxyHost", "localhost");
            System.setProperty("http.proxyPort", "" + serverPort);
        }
        EmulatorContext context = new EmulatorContext() {
            private DisplayComponent component = new NoUiDisplayComponent();
            private InputMethod inputMethod = new J2SEInputMethod();
            private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() { return component; }
            public InputMethod getDeviceInputMethod() { return inputMethod; }
            public DeviceDisplay getDeviceDisplay() { return deviceDisplay; }
            public FontManager getDeviceFontManager() { return fontManager; }
            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }
            public boolean platformRequest(String url) {
                platformRequests.add(url);
                return false;
            }
        };
        Common emulator = new Common(context);
        emulator.initParams(new Vector<String>(Arrays.asList("--usesystemclassloader", "--rms", "memory", "obbeZa.EngineMidlet")),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
                J2SEDevice.class);
        emulator.initMIDlet(true);
    }

    /** From the start to the authorization prompt: the note skipped and kept away, then the welcome note. */
    public static void toConnectPrompt(boolean withServer) throws Exception {
        start(withServer);
        waitFor("Application Settings");
        press("Skip");
        press("No");
        waitFor("Dear User");
        press("Ok");
        waitFor("Connect Now?");
    }

    /** From the start to the game menu: the note skipped and kept away, the welcome note, No to the prompt, the splash. */
    public static Canvas toGameMenu() throws Exception {
        toConnectPrompt(true);
        press("No");
        return waitFor(unnamed.MenuCanvas2.class);
    }

    /** From the start to the wrapper's menu: the game menu's AppPower!, then No to the authorization prompt. */
    public static List toWrapperMenu() throws Exception {
        toGameMenu();
        for (int i = 0; i < 3; i++) key(-2);
        key(-5);
        waitFor("Connect Now?");
        press("No");
        waitFor("Trial Days Left");
        return (List) current();
    }

    public static Displayable current() {
        return Display.getDisplay(DisplayHolder.midlet).getCurrent();
    }

    /** The words on the screen: title, items, list entries, alert text. */
    public static String text() {
        Displayable d = current();
        StringBuffer b = new StringBuffer(String.valueOf(d == null ? null : d.getTitle()));
        if (d instanceof Form) {
            Form f = (Form) d;
            for (int i = 0; i < f.size(); i++) {
                Item item = f.get(i);
                b.append('\n').append(item.getLabel());
                if (item instanceof StringItem) b.append(((StringItem) item).getText());
                if (item instanceof TextField) b.append(((TextField) item).getString());
                if (item instanceof ChoiceGroup) b.append(((ChoiceGroup) item).getString(((ChoiceGroup) item).getSelectedIndex()));
            }
        } else if (d instanceof List) {
            for (int i = 0; i < ((List) d).size(); i++) b.append('\n').append(((List) d).getString(i));
        } else if (d instanceof Alert) {
            b.append('\n').append(((Alert) d).getString());
        } else if (d instanceof TextBox) {
            b.append('\n').append(((TextBox) d).getString());
        }
        return b.toString();
    }

    /** Waits up to 10 s for the screen to show the words, and fails with what it shows instead. */
    public static Displayable waitFor(String words) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (text().indexOf(words) >= 0) return current();
            Thread.sleep(50);
        }
        throw new AssertionError("waited for '" + words + "', the screen shows: " + text());
    }

    public static <T> T waitFor(Class<T> type) throws InterruptedException {
        for (int i = 0; i < 400 && !type.isInstance(current()); i++) Thread.sleep(50);
        if (!type.isInstance(current())) throw new AssertionError("waited 20 s for a " + type + ", the screen shows: " + text());
        return type.cast(current());
    }

    /** Presses the command with this label: the screen's own, or the default command of its item with this text. */
    public static void press(String label) throws InterruptedException {
        for (int i = 0; i < 200 && !tryPress(label); i++) Thread.sleep(50);
    }

    private static boolean tryPress(String label) {
        Displayable d = current();
        Vector commands = d.getCommands();
        for (int i = 0; i < commands.size(); i++) {
            Command c = (Command) commands.elementAt(i);
            if (c.getLabel().equals(label)) {
                d.getCommandListener().commandAction(c, d);
                return true;
            }
        }
        if (d instanceof Alert && label.equals("Done")) {
            d.getCommandListener().commandAction(Alert.DISMISS_COMMAND, d);
            return true;
        }
        if (d instanceof Form) {
            for (int i = 0; i < ((Form) d).size(); i++) {
                Item item = ((Form) d).get(i);
                if (item instanceof StringItem && label.equals(((StringItem) item).getText()) && item.defaultCommand != null) {
                    item.getItemCommandListener().commandAction(item.defaultCommand, item);
                    return true;
                }
            }
        }
        return false;
    }

    /** Selects the list entry that starts with these words, as the select key does. */
    public static void select(String entry) throws Exception {
        List list = (List) current();
        java.lang.reflect.Field field = List.class.getDeclaredField("selCommand");
        field.setAccessible(true);
        Command select = field.get(list) == null ? List.SELECT_COMMAND : (Command) field.get(list);
        for (int i = 0; i < list.size(); i++) {
            if (list.getString(i).startsWith(entry)) {
                list.setSelectedIndex(i, true);
                list.getCommandListener().commandAction(select, list);
                return;
            }
        }
        throw new AssertionError("no entry '" + entry + "' in: " + text());
    }

    /** Paints the canvas on screen into an image of the screen's size, as the device would. */
    public static void paint() {
        Canvas canvas = (Canvas) current();
        canvas.paint(Image.createImage(canvas.getWidth(), canvas.getHeight()).getGraphics());
    }

    /** Waits up to 10 s for a link starting with these words to be handed to the platform, and returns it. */
    public static String waitForRequest(String prefix) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            for (String url : platformRequests.toArray(new String[0])) if (url.startsWith(prefix)) return url;
            Thread.sleep(50);
        }
        throw new AssertionError("waited for a link '" + prefix + "', the platform got: " + platformRequests + ", the screen shows: " + text());
    }

    /** A key pressed on the canvas on screen. */
    public static void key(int keyCode) {
        ((Canvas) current()).keyPressed(keyCode);
    }
}
