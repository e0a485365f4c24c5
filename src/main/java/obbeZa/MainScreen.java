/*
 * Runs the menu-driven front end of a MIDP application: it builds nested implicit Lists from the
 * enable flags and texts in ConfigLoader's static arrays, keeps track of which list or form is
 * showing in screenState, and handles commands from both the screen listener and the item
 * listener. Trial, authorization, welcome, auto-update interval and last force-update time are
 * kept in named RecordStorage records that initialize opens. A selection becomes an option name in
 * selectedOption. openOption turns it into a link, buildRequestUrl fills in the query, and the
 * result is either handed to the platform browser or given to a BackgroundTask on a new thread.
 * fetchData reads an HTTP body and acts on it according to selectedOption. The constructor must
 * run first, and initialize must complete before any list is shown, because almost every method
 * reads the stores and menu arrays it sets up.
 */
package obbeZa;

import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemCommandListener;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import unnamed.SettingsNoteList;

public final class MainScreen
    implements CommandListener, ItemCommandListener {

    /**
     * Set once the price form for "Via Wap.." is on screen; the next select then starts
     * "Downloadviawap" instead of reading a row from the list.
     */
    private boolean wapPriceShown;
    private String[] upgradeMenu;
    private String[] shareMenu;

    /**
     * True until the build is a full file or the user registers; while true, the trial-days row
     * and the licence row (slots 40 and 41) and the buy row (slot 42) can appear.
     */
    private boolean trialActive;

    private String[] tryAppsMenu;

    /**
     * Holds one "true"/"false" entry per main-menu slot, in slot order and separated by "#";
     * loadOptionImages uses it to match icon files to the rows that are actually visible.
     */
    private String menuFlags;
    /**
     * The same kind of flag string for the three about slots; loadMenuImages reads it to choose
     * about_icon files.
     */
    private String aboutFlags;
    /**
     * The same kind of flag string for the seven care slots; loadMenuImages reads it to choose
     * menu_N icons.
     */
    private String careFlags;

    /**
     * Set when the typed licence key matches the generated one; the next alert dismissal then
     * carries out the registration steps.
     */
    private boolean keyEntered;
    /**
     * Read and cleared by buildRequestUrl, so only the next request after a due force update sends
     * UType=2.
     */
    private boolean forceUpdateDue;
    /**
     * Counter written as the fourth "~" field of the authorization-alert record.
     */
    private int graceCount;

    private String[] feedbackMenu;
    private String[] buyMenu;
    /**
     * Says which list or form is showing, and commandAction branches on it. Values set here: 1
     * main, 2 try-and-buy, 3 care, 4 share, 6 update/upgrade, 7 feedback, 8 ratings, 9 key form,
     * 10 buy, 11 settings.
     */
    int screenState;

    /**
     * The link text after '$' in the care response; "Unread Message" opens this text, and an empty
     * value makes openOption show a connection alert instead.
     */
    private static String unreadText = "";

    public static Display display;
    /**
     * Static so that the static helpers exitIfAuthorized, showAbout and restoreListIfIdle can
     * reach the midlet; the constructor sets it.
     */
    private static EngineMidlet midlet;

    /**
     * Replaced on every showList call; both commandAction methods and restoreListIfIdle act on
     * whichever list was built last.
     */
    public static List currentList;
    private String[] careMenu;

    /**
     * Holds the "Setting" record. When loadString returns "Error" the code treats the record as
     * missing and shows the settings note instead of running initialize.
     */
    private RecordStorage settingStore;
    private static RecordStorage sysKeyStore;
    /**
     * Holds the auto-update interval in days as text (default "15"); the code compares it against
     * the first two characters of the settings choices.
     */
    private static RecordStorage autoUpdateStore;
    /**
     * Holds the user state: "FULL FILE" after registration, "Expire" once the trial has ended.
     */
    public RecordStorage userStore;
    /**
     * Holds the authorization result: the valid or invalid status text, or "Block Code", which
     * makes initialize exit the midlet.
     */
    private RecordStorage authStore;
    /**
     * Holds four "~"-separated fields: three reminder-stage markers and the grace counter.
     */
    private RecordStorage authAlertStore;
    /**
     * Holds "MessegeShow" once the welcome note has been shown, so the note appears only on the
     * first run.
     */
    private RecordStorage welcomeStore;
    /**
     * Holds the time in milliseconds of the last force-update check, as text.
     */
    private RecordStorage forceUpdateStore;

    String[] mainMenu;
    private KeyGenerator keyCodec;
    private String[] ratingMenu;

    /**
     * When true, Back on the authorization prompt launches the midlet and clears the flag, so this
     * happens once; after that, Back returns to the main list.
     */
    public static boolean exitOnCancel = true;

    /**
     * Cached text of the authorization record, compared with validUserStatus and invalidUserStatus
     * across the class.
     */
    public static String authValue = "";

    /**
     * Created on first use in openOption; its menuItems order sets which group of three links an
     * option uses.
     */
    private LinkTable linkTable;

    /**
     * Counts connection failures for the current selection; openOption adds it to the link index
     * to try the next alternative link, and stops at 3. A new list selection resets it.
     */
    public static int failureCount = 0;

    private boolean serverReached;
    private DateTracker trial;
    /**
     * When true the main list always gets Back instead of Exit.
     */
    public static boolean limitedVersion = false;

    /**
     * Set when the trial label reads "(Expire)", the user record says "Expire", or authorization
     * is rejected or invalid.
     */
    private static boolean expired = false;

    public static String[] aboutItems;
    private static String validUserStatus = "VALID USER";
    private static String invalidUserStatus = "INVALID USER";

    public static String appName = "";

    public static String fullFileMode = "";

    /**
     * While an alert is up, restoreListIfIdle will not put the list back over it.
     */
    private static boolean alertShowing = false;

    private SmsForm smsScreen;

    EngineHelper store;

    /**
     * True once registered through the key form, a WAP purchase, or a full-file user record; it
     * hides the buy row in the try-apps menu.
     */
    private boolean registered;
    /**
     * Makes the authorization reminder check in showList run at most once for this instance.
     */
    private boolean authChecked;
    /**
     * The main-list row chosen last; Back from a submenu reopens the main list with this row
     * selected.
     */
    private int selectedIndex;
    private static boolean menuHidden = false;

    /**
     * The command fields are rebuilt by several screens; both commandAction methods compare by
     * identity, so only the most recently created instance of each one matches.
     */
    private Command exitCommand;
    private Command selectCommand;
    private Command cancelCommand;
    private Command okCommand;
    private Command backCommand;

    private StringItem yesItem;
    private StringItem noItem;

    /**
     * Progress of the continue flow: 0 before the midlet has been launched from the prompt, 1
     * after it has, 2 after the main list has been shown again.
     */
    public static int pendingAction = 0;
    /**
     * Set when showList skips the reminder because the due stages are already marked;
     * exitIfAuthorized then launches the midlet.
     */
    private static boolean showAuthPending = false;
    public SettingsNoteList settingsNote;

    private TextField valueField;
    private TextField keyField;
    LicenceFile appConstants;

    static Image aboutIcons[] = null;
    Image mainIcons[];
    private Image[] careIcons;
    private Image careExtraIcon;
    private int iconWidth;
    private int iconHeight;
    /**
     * Set by startAuthentication so that the next alert dismissal follows the launch-midlet path
     * instead of going back to the list.
     */
    private boolean waitingForAuth;

    /**
     * The option currently being handled. fetchData chooses how to read a response, and
     * buildRequestUrl chooses BillMode and SType, from this field, so it must be set before
     * openOption runs.
     */
    private String selectedOption;
    /**
     * Device key shown in the key form; replaced by a padded value from LicenceFile after a WAP
     * purchase succeeds.
     */
    private String keyValue;
    private AboutForm aboutScreen;

    /**
     * Shared by the key form, the settings form and the price form; each of them replaces it.
     */
    private static Form aForm;
    private boolean listReady;
    /**
     * True while the authorization prompt is active; restoreListIfIdle only acts when it is set.
     */
    private static boolean inPrompt = false;
    /**
     * The popup in the settings form; commandAction reads its selection when the form is left.
     */
    private ChoiceGroup choiceGroup;
    private int pendingIndex;

    private static Displayable lastScreen = currentList;

    private boolean firstLaunch;

    /**
     * Sets defaults and stores the midlet and display in static fields. It then runs initialize
     * only if the "Setting" record exists; otherwise a SettingsNoteList is created and initialize
     * is left for later.
     */
    public MainScreen(Displayable disp, EngineMidlet midlet,
        Display display) {
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);

        trialActive = true;
        selectedIndex = 0;
        screenState = 1;
        keyEntered = false;
        waitingForAuth = false;
        graceCount = 0;
        registered = false;
        forceUpdateDue = false;
        menuFlags = "";
        careFlags = "";
        aboutFlags = "";
        authChecked = false;
        wapPriceShown = false;
        mainIcons = null;
        careIcons = null;
        iconWidth = 18;
        iconHeight = 18;
        listReady = false;
        keyValue = "";
        pendingIndex = 0;
        selectedOption = "Migital Care";
        serverReached = false;
        firstLaunch = true;

        System.out.println("debug 1");
        MainScreen.midlet = midlet;
        MainScreen.display = display;

        store = new EngineHelper();

        settingStore = new RecordStorage(store, "Setting");

        // "Error" from loadString is the code's marker for a record that does not exist yet.
        if (settingStore.loadString().equals("Error")) {
            settingsNote = new SettingsNoteList(midlet);
        }
        else {
            initialize();
        }

    }

    /**
     * Writing any value other than "Error" means the constructor's check passes next time, so the
     * next construction goes straight to initialize.
     */
    public final void resetAuthSetting() {
        settingStore.saveString("NO");
    }

    /**
     * Loads the configuration, opens every record, works out trial, expiry and registration state,
     * builds all menu arrays and icons, seeds the timestamps, may start a force-update check, and
     * finally shows the main list. The whole body is one try block, so an exception at any step
     * skips every later step and is only logged.
     */
    public final void initialize() {

        try {

            // Constructed before any ConfigLoader.configFields or configValues entry is read
            // below.
            new ConfigLoader(this);

            System.out.println("debug 2");

            sysKeyStore = new RecordStorage(store, "syskey12123");
            store = new EngineHelper();
            welcomeStore = new RecordStorage(store, "welcomeMsg");

            authAlertStore = new RecordStorage(store, "showSecondTimeAppStar");

            // On first run this seeds the record with no stage done and the grace count at zero:
            // "NO~NO~NO~0".
            if (authAlertStore.loadString().equals("Error")) {
                authAlertStore.saveString("NO~NO~NO~" + graceCount);
            }

            // The trial length comes from configValues[39], read as days; see trialPeriodMillis.
            trial = new DateTracker(this, trialPeriodMillis());

            keyCodec = new KeyGenerator();

            userStore = new RecordStorage(store, "SNoK_user");

            String userFlag = userStore.loadString();

            sysKeyStore.saveString(DateTracker.savedDateText);

            fullFileMode = ConfigLoader.configValues[45];
            appConstants = new LicenceFile(this);

            // In a full-file build the trial never applies. Otherwise the user record decides:
            // "FULL FILE" marks the user as registered, and "Expire" stops the DateTracker trial
            // and sets expired.
            if (fullFileMode.equals("FullFile")) {

                trialActive = false;

            }
            else {
                if (!userFlag.equals("Expire")) {

                    if (userStore.loadString().equals("FULL FILE")) {
                        this.trialActive = false;
                        this.registered = true;

                    }

                }
                else if (userFlag.equals("Expire")) {
                    DateTracker.trialActive = false;
                    expired = true;

                }
            }

            appName = ConfigLoader.configValues[ConfigLoader.APP_NAME_INDEX];
            aboutScreen = new AboutForm(midlet, null);
            // Run after trial exists and trialActive and registered are set, because the trial row
            // and the buy row depend on them.
            loadOptionMenus();
            loadTryAppsMenu();
            try {
                String value = "";
                String values = "";

                // Each enabled slot appends its text plus "#", and a disabled slot appends only
                // "#". For example, slot 12 on with "Update Apps" and slot 13 off gives "Update
                // Apps##". Each of the blocks below has its own try, so one failure only leaves
                // that menu unset.
                if (ConfigLoader.configFields[12].equals("1")) {
                    values = value
                        + ConfigLoader.configValues[12] + "#";
                }
                else {
                    values = value + "#";
                }
                if (ConfigLoader.configFields[13].equals("1")) {
                    values = values
                        + ConfigLoader.configValues[13] + "#";
                }
                else {
                    values = values + "#";
                }

                upgradeMenu = ConfigLoader
                    .splitString(values, "#");

                // Placeholder row so the List is never built from an empty array.
                if (upgradeMenu.length <= 0) {
                    upgradeMenu = new String[1];
                    upgradeMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_upgrade_suboption = " + e);
            }

            try {
                String value1 = "";
                String values1 = "";

                if (ConfigLoader.configFields[14].equals("1")) {
                    values1 = value1
                        + ConfigLoader.configValues[14] + "#";
                }
                else {
                    values1 = value1 + "#";
                }

                if (ConfigLoader.configFields[15].equals("1")) {
                    values1 = values1
                        + ConfigLoader.configValues[15] + "#";
                }
                else {
                    values1 = values1 + "#";
                }

                shareMenu = ConfigLoader.splitString(values1, "#");

                if (shareMenu.length <= 0) {
                    shareMenu = new String[1];
                    shareMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_shareApp_suboption = " + e);
            }

            try {
                String value3 = "";
                String values3 = "";

                // careFlags is built in step with the text, one entry per slot 16–22. With only
                // slots 16 and 18 on it reads "true#false#true#false#false#false#false#", and
                // loadMenuImages turns that into menu_1 and menu_3.
                if (ConfigLoader.configFields[16].equals("1")) {
                    values3 = value3
                        + ConfigLoader.configValues[16] + "#";
                    careFlags = careFlags + "true" + "#";
                }

                else {
                    values3 = value3 + "#";
                    careFlags = careFlags + "false" + "#";
                }

                if (ConfigLoader.configFields[17].equals("1")) {
                    values3 = values3
                        + ConfigLoader.configValues[17] + "#";
                    careFlags = careFlags + "true" + "#";

                }

                else {
                    values3 = values3 + "#";
                    careFlags = careFlags + "false" + "#";

                }
                if (ConfigLoader.configFields[18].equals("1")) {
                    careFlags = careFlags + "true" + "#";

                    values3 = values3
                        + ConfigLoader.configValues[18] + "#";
                }

                else {
                    values3 = values3 + "#";
                    careFlags = careFlags + "false" + "#";

                }
                if (ConfigLoader.configFields[19].equals("1")) {
                    careFlags = careFlags + "true" + "#";

                    values3 = values3
                        + ConfigLoader.configValues[19] + "#";
                }

                else {
                    careFlags = careFlags + "false" + "#";

                    values3 = values3 + "#";
                }

                if (ConfigLoader.configFields[20].equals("1")) {
                    careFlags = careFlags + "true" + "#";

                    values3 = values3
                        + ConfigLoader.configValues[20] + "#";
                }

                else {
                    careFlags = careFlags + "false" + "#";

                    values3 = values3 + "#";
                }

                if (ConfigLoader.configFields[21].equals("1")) {
                    careFlags = careFlags + "true" + "#";

                    values3 = values3
                        + ConfigLoader.configValues[21] + "#";
                }

                else {
                    careFlags = careFlags + "false" + "#";
                    values3 = values3 + "#";
                }

                if (ConfigLoader.configFields[22].equals("1")) {
                    careFlags = careFlags + "true" + "#";

                    values3 = values3
                        + ConfigLoader.configValues[22] + "#";
                }

                else {
                    careFlags = careFlags + "false" + "#";
                    values3 = values3 + "#";

                }

                // commandAction and fetchData match care rows by their exact text, and fetchData
                // rewrites row 2 as the unread row, so the order of slots 16–22 matters.
                careMenu = ConfigLoader.splitString(values3, "#");

                if (careMenu.length <= 0) {
                    careMenu = new String[1];
                    careMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_mcare_options = " + e);
            }
            try {
                String value4 = "";
                String values4 = "";

                // Rating rows come from slots 23–27. Any row picked from this list opens "Give
                // Ratings" with the row text kept as selectedOption.
                if (ConfigLoader.configFields[23].equals("1")) {
                    values4 = value4
                        + ConfigLoader.configValues[23] + "#";
                }
                else {
                    values4 = value4 + "#";
                }

                if (ConfigLoader.configFields[24].equals("1")) {
                    values4 = values4
                        + ConfigLoader.configValues[24] + "#";
                }

                else {
                    values4 = values4 + "#";
                }

                if (ConfigLoader.configFields[25].equals("1")) {
                    values4 = values4
                        + ConfigLoader.configValues[25] + "#";
                }
                else {
                    values4 = values4 + "#";
                }

                if (ConfigLoader.configFields[26].equals("1")) {
                    values4 = values4
                        + ConfigLoader.configValues[26] + "#";
                }
                else {
                    values4 = values4 + "#";
                }
                if (ConfigLoader.configFields[27].equals("1")) {
                    values4 = values4
                        + ConfigLoader.configValues[27] + "#";
                }
                else {
                    values4 = values4 + "#";
                }

                ratingMenu = ConfigLoader.splitString(values4, "#");

                if (ratingMenu.length <= 0) {
                    ratingMenu = new String[1];
                    ratingMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_GiveRating = " + e);
            }

            try {
                String value5 = "";
                String values5 = "";

                // Feedback rows come from slots 28–30; commandAction expects "Report a Bug",
                // "Suggest a Feature" and "Other Feed Back".
                if (ConfigLoader.configFields[28].equals("1")) {
                    values5 = value5
                        + ConfigLoader.configValues[28] + "#";
                }
                else {
                    values5 = value5 + "#";
                }

                if (ConfigLoader.configFields[29].equals("1")) {
                    values5 = values5
                        + ConfigLoader.configValues[29] + "#";
                }
                else {
                    values5 = values5 + "#";
                }

                if (ConfigLoader.configFields[30].equals("1")) {
                    values5 = values5
                        + ConfigLoader.configValues[30] + "#";
                }
                else {
                    values5 = values5 + "#";
                }

                feedbackMenu = ConfigLoader.splitString(values5, "#");

                if (feedbackMenu.length <= 0) {
                    feedbackMenu = new String[1];
                    feedbackMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_feedback_sub = " + e);
            }

            try {
                String value6 = "";
                String values6 = "";

                // About rows come from slots 31–33. aboutFlags records which slots are on, so
                // loadMenuImages can load the matching about icons.
                if (ConfigLoader.configFields[31].equals("1")) {
                    values6 = value6
                        + ConfigLoader.configValues[31] + "#";
                    aboutFlags = aboutFlags + "true" + "#";
                }
                else {
                    values6 = value6 + "#";
                    aboutFlags = aboutFlags + "false" + "#";

                }

                if (ConfigLoader.configFields[32].equals("1")) {
                    values6 = values6
                        + ConfigLoader.configValues[32] + "#";
                    aboutFlags = aboutFlags + "true" + "#";
                }

                else {
                    values6 = values6 + "#";
                    aboutFlags = aboutFlags + "false" + "#";

                }

                if (ConfigLoader.configFields[33].equals("1")) {
                    values6 = values6
                        + ConfigLoader.configValues[33] + "#";
                    aboutFlags = aboutFlags + "true" + "#";
                }
                else {
                    values6 = values6 + "#";
                    aboutFlags = aboutFlags + "false" + "#";

                }

                // Both arrays are split from the same string; only aboutScreen.items gets the
                // placeholder, and aboutItems sizes aboutIcons.
                aboutScreen.items = ConfigLoader.splitString(
                    values6, "#");
                aboutItems = ConfigLoader.splitString(values6,
                    "#");

                if (aboutScreen.items.length <= 0) {
                    aboutScreen.items = new String[1];
                    aboutScreen.items[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_about_sub = " + e);
            }
            try {
                String value7 = "";
                String values7 = "";

                // Buy rows come from slots 43 and 44; commandAction expects "Via Wap.." and "Via
                // Credit Card..".
                if (ConfigLoader.configFields[43].equals("1")) {
                    values7 = value7
                        + ConfigLoader.configValues[43] + "#";
                }
                else {
                    values7 = value7 + "#";
                }

                if (ConfigLoader.configFields[44].equals("1")) {
                    values7 = values7
                        + ConfigLoader.configValues[44] + "#";
                }
                else {
                    values7 = values7 + "#";
                }

                buyMenu = ConfigLoader.splitString(values7, "#");

                if (buyMenu.length <= 0) {
                    buyMenu = new String[1];
                    buyMenu[0] = "No item in list !";
                }
            }
            catch (Exception e) {
                System.out.println("Exception in set_MenuString_Tryapps_sub = " + e);
            }

            // Must come after every menu is built, because the icon array sizes come from
            // mainMenu, careMenu and aboutItems.
            loadMenuImages();
            forceUpdateStore = new RecordStorage(store, "forceUpdate");

            // On first run the current time is stored, so the force-update interval counts from
            // install.
            if (forceUpdateStore.loadString().equals("Error")) {
                Date now = new Date();
                long timeStamp = now.getTime();
                forceUpdateStore.saveString(timeStamp + "");
            }

            readForceUpdateDate();

            if ((trial.getDaysLabel()).equals("(Expire)")) {
                expired = true;
            }

            // Rebuilt here with the current list as its return screen.
            aboutScreen = new AboutForm(midlet, currentList);
            appName = ConfigLoader.configValues[ConfigLoader.APP_NAME_INDEX];

            autoUpdateStore = new RecordStorage(store, "Ayoinvoke");

            // Default auto-update interval of 15 days.
            if (autoUpdateStore.loadString().equals("Error")) {
                autoUpdateStore.saveString("15");
            }

            authStore = new RecordStorage(store, "Auticate_user");
            authValue = authStore.loadString();

            System.out
                .println("AuticateUserValue = *************"
                    + authValue);
            // A stored invalid status marks the app as expired right away.
            if (authValue.equals(invalidUserStatus)) {
                expired = true;
            }

            // The interval check runs only after an authorization result exists and is not the
            // invalid status.
            if (!authValue.equals("Error")
                && !authValue.equals(invalidUserStatus)) {
                checkForceUpdate();
            }

            // The "Block Code" status, written by fetchData when the server answers -100, ends the
            // app at startup.
            if (authStore.loadString().equals("Block Code")) {
                System.out
                    .println("Block application file must be Exit from here");
                midlet.notifyDestroyed();
            }

            // showList may show the welcome note or the authorization prompt instead of the list.
            showList(mainMenu, mainIcons, 0);
        }
        catch (Exception e) {
            System.out.println("create file in db Exception = " + e);

        }
    }

    /**
     * Launches the midlet when authorization is valid (also clearing expired) or when showList
     * skipped the reminder because its stages were already marked; in any other case it does
     * nothing.
     */
    public static void exitIfAuthorized() {
        if (authValue.equals(validUserStatus)) {
            expired = false;
            midlet.launchMidlet();
        }
        else if (showAuthPending) {
            midlet.launchMidlet();
        }
    }

    /**
     * Works out whole days since the stored time and compares them with the stored interval.
     * Stored 10 days ago with interval "15": 10 < 15, so nothing happens. At 16 days the time is
     * reset to now, forceUpdateDue is set and a version check starts. An unparsable time leaves 1
     * ms after the epoch, so it is always due; an unparsable interval leaves 0, so it is also due.
     */
    private void checkForceUpdate() {

        System.out.println("checkForceUpdate");

        String forceUpdateDate;

        forceUpdateDate = forceUpdateStore.loadString();

        long forceUpdate = 1;

        try {
            forceUpdate = Long.parseLong(forceUpdateDate);
            System.out.println("force update date = " + forceUpdate);
        }
        catch (NumberFormatException err) { }

        Date now = new Date();
        long timeStamp = now.getTime();
        long com = (timeStamp - forceUpdate);
        // Integer division truncates, so 1.9 days counts as 1.
        long fd = com / (1000 * 60 * 60 * 24);

        int fus = 0;
        String forceUpdateFrequency;
        forceUpdateFrequency = autoUpdateStore.loadString();

        try {
            fus = Integer.parseInt(forceUpdateFrequency);
        }
        catch (NumberFormatException err) { }

        System.out.println("fd =" + fus + "date = " + fd + "forcedateindb"
            + forceUpdateFrequency);

        if (fd >= fus) {
            System.out.println("add current date in file");
            forceUpdateStore.saveString(now.getTime() + "");
            forceUpdateDue = true;
            selectedOption = "check version";
            openOption("check version");
        }
    }

    /**
     * Turns the trial length in days into milliseconds: "30" gives 30 × 86,400,000 =
     * 2,592,000,000. An unparsable value falls back to one day.
     */
    private static long trialPeriodMillis() {
        String trialDaysText = ConfigLoader.configValues[39];
        long trialDays = 1L;
        try {
            trialDays = Long.parseLong(trialDaysText);
        }
        catch (NumberFormatException err) { }
        return trialDays * 86400000L;
    }

    /**
     * Records the screen to go back to in AboutForm.previous, then shows AboutForm's static menu
     * list.
     */
    public static void showAbout(Displayable disp) {
        System.out.println("showDllabout = " + disp);
        AboutForm.previous = disp;
        display.setCurrent(AboutForm.menuList);
    }

    /**
     * Builds the main menu from slots 40, 41, 4, 5, 6, 7, 47 and 8 in that order, appending a
     * matching flag to menuFlags for icon lookup. commandAction finds rows by exact text such as
     * "Try & Buy Apps" or "Settings", so the configured texts must match those literals. This
     * method also runs again after registration, when trialActive is false and the two trial slots
     * drop out.
     */
    private void loadOptionMenus() {

        try {
            String value = "";
            String values = "";
            if (ConfigLoader.configFields[40].equals("1") && trialActive) {

                String rdays = trial.getDaysLabel();

                System.out.println("remaindays = " + rdays);

                // While the trial is running, the row is configValues[40] followed by the days
                // label. Once it has expired, "Expire" is stored in the user record and the row
                // reads "Trial Expired".
                if (DateTracker.trialActive
                    && !rdays.equals("(Expire)")) {
                    values = value + ConfigLoader.configValues[40]
                        + rdays + "#";
                }
                else {
                    if (expired || rdays.equals("(Expire)")) {
                        userStore.saveString("Expire");
                        values = value + "Trial Expired#";
                    }
                    else {
                        values = value + ConfigLoader.configValues[40]
                            + rdays + "#";
                    }
                }

                menuFlags = menuFlags + "true" + "#";
            }
            else {
                values = value + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            if (ConfigLoader.configFields[41].equals("1") && trialActive) {
                values = values + ConfigLoader.configValues[41]
                    + "#";

                menuFlags = menuFlags + "true" + "#";

            }
            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            if (ConfigLoader.configFields[4].equals("1")) {
                values = values + ConfigLoader.configValues[4]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }
            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            if (ConfigLoader.configFields[5].equals("1")) {
                values = values + ConfigLoader.configValues[5]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }
            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            if (ConfigLoader.configFields[6].equals("1")) {
                values = values + ConfigLoader.configValues[6]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }
            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            if (ConfigLoader.configFields[7].equals("1")) {
                values = values + ConfigLoader.configValues[7]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }

            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }
            if (ConfigLoader.configFields[47].equals("1")) {
                values = values + ConfigLoader.configValues[47]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }

            else {
                values = values + "#";
                menuFlags = menuFlags + "false" + "#";
            }

            // Unlike the other slots, slot 8 adds no menuFlags entry when it is off.
            if (ConfigLoader.configFields[8].equals("1")) {
                values = values + ConfigLoader.configValues[8]
                    + "#";
                menuFlags = menuFlags + "true" + "#";
            }
            else {
                values = values + "#";
            }

            mainMenu = ConfigLoader.splitString(values, "#");
            if (mainMenu.length <= 0) {
                mainMenu = new String[1];
                mainMenu[0] = "No item in list !";
            }

        }
        catch (Exception e) {
            System.out.println("Exception in set_MenuString_options = " + e);
        }

    }

    /**
     * Builds the try-apps rows from slot 42 (the buy row, shown only for an unregistered user in
     * trial) and slots 9–11.
     */
    private void loadTryAppsMenu() {

        String value = "";
        String values = "";
        try {
            if (ConfigLoader.configFields[42].equals("1") && !registered
                && trialActive) {
                values = value + ConfigLoader.configValues[42]
                    + "#";
            }
            else {
                values = value + "#";
            }

            if (ConfigLoader.configFields[9].equals("1")) {
                values = values + ConfigLoader.configValues[9]
                    + "#";
            }
            else {
                values = values + "#";
            }

            if (ConfigLoader.configFields[10].equals("1")) {
                values = values + ConfigLoader.configValues[10]
                    + "#";
            }
            else {
                values = values + "#";
            }

            if (ConfigLoader.configFields[11].equals("1")) {
                values = values + ConfigLoader.configValues[11]
                    + "#";
            }
            else {
                values = values + "#";
            }

            tryAppsMenu = ConfigLoader.splitString(values, "#");

            if (tryAppsMenu.length <= 0) {
                tryAppsMenu = new String[1];
                tryAppsMenu[0] = "No item in list !";
            }
        }
        catch (Exception e) {
            System.out.println("Exception in set_MenuString_Tryapps_sub = " + e);
        }
    }

    /**
     * Builds a new implicit List for the given rows and icons, then decides what to show. On first
     * run it shows the welcome note; if authorization is not valid and has not been checked this
     * session, it shows the reminder; otherwise it shows the list. In the first two cases the list
     * is only stored in currentList for later.
     */
    final void showList(String items0[],
        Image image[], int selected_index) {

        currentList = new List(appName, Choice.IMPLICIT,
            items0, image);

        backCommand = new Command("Back", Command.CANCEL, 2);

        selectCommand = new Command("Select", Command.OK, 5);

        exitCommand = new Command("Exit", Command.EXIT, 0);

        // Protects against a remembered index that is beyond a shorter list.
        if (currentList.size() > selected_index) {
            currentList.setSelectedIndex(selected_index, true);
        }

        listReady = false;
        if (!limitedVersion) {

            // Exit appears only on the main screen when it has more than four rows and the build
            // is not limited; everywhere else Back is used.
            if (screenState == 1 && currentList.size() > 4) {
                currentList.addCommand(exitCommand);
            }
            else
                currentList.addCommand(backCommand);
        }
        else {
            currentList.addCommand(backCommand);
        }
        currentList.addCommand(selectCommand);

        currentList.setCommandListener(this);

        // Shown once: the marker is saved before the form is displayed. The form's Ok reaches
        // commandAction as okCommand, which opens the authorization prompt.
        if (!welcomeStore.loadString().equals(
            "MessegeShow")) {

            welcomeStore.saveString("MessegeShow");

            menuHidden = true;
            System.out.println("welcomeNote");

            Form welcomeForm = new Form("");

            okCommand = new Command("Ok", Command.OK, 5);
            String welcomeNote = "Dear User"
                + "\n"
                + "We Congratulate you for choosing "
                + appName
                + " "
                + "We have put Every Effort to Ensure its Smooth and Efficient Working."
                + "\n"
                + "However we urge you to check often for updates from within the Application, Since we keep updating Newer Versions to fix any Bugs or Add New Features...";

            welcomeForm.addCommand(okCommand);

            welcomeForm.setCommandListener(this);

            welcomeForm.append(welcomeNote);

            display.setCurrent(welcomeForm);

        }
        else {

            // Compares the reminder record with the value from getDaysElapsed. With
            // "seconddayFinish~NO~NO~2" and a value of 1, both later milestones are not yet due,
            // so the prompt is skipped. With a value of 5, the record becomes
            // "seconddayFinish~3dayFinish~No~" plus graceCount and the prompt is shown.
            if (!(authValue.equals(validUserStatus)) && !authChecked) {

                authChecked = true;

                long remainingTime = trial.getDaysElapsed();

                String aa[] = ConfigLoader
                    .splitString(
                    authAlertStore
                        .loadString(),
                    "~");

                System.out
                    .println("show Authoization pending message ------------- >>>>>>>>>>"
                        + aa.length
                        + "remaingTime  = "
                        + remainingTime);

                if (aa[0].equals("seconddayFinish")
                    && (remainingTime < 3 || aa[1]
                        .equals("3dayFinish"))
                    && (remainingTime < 15 || aa[2]
                        .equals("15dayFinish"))) {

                    showAuthPending = true;

                    // Returns without changing the display; exitIfAuthorized later relies on
                    // showAuthPending.
                    return;
                }
                else {

                    if ((remainingTime >= 3)
                        && (remainingTime < 15)) {

                        authAlertStore
                            .saveString("seconddayFinish~3dayFinish~No~"
                                + graceCount);
                        System.out
                            .println("add three days message");
                    }
                    else {
                        if (remainingTime >= 15) {
                            System.out
                                .println("remaning days is more tha 15 *****************");
                            authAlertStore
                                .saveString("seconddayFinish~3dayFinish~15dayFinish~"
                                    + graceCount);
                        }
                    }

                    authChecked = true;
                    showAuthPrompt();
                    return;
                }

            }
            else {

                System.out.println("IsAuthenticateMsg = 2");
                display.setCurrent(currentList);
            }

        }

    }

    /**
     * Builds the key form with its own Back and Save. Because these replace the shared command
     * fields, later identity checks in commandAction refer to them. The Value field with the
     * device key is left out of the authorization-key variant.
     */
    private void showKeyForm(String _label, String _defKey) {

        aForm = new Form(_label);
        backCommand = new Command("Back", Command.BACK, 0);
        selectCommand = new Command("Save", Command.OK, 5);
        valueField = new TextField("Value :", "",
            50, TextField.ANY);
        keyValue = EngineMidlet.getKey();

        valueField.setString(keyValue);

        keyField = new TextField("Key :", _defKey, 50,
            TextField.ANY);
        aForm.addCommand(backCommand);
        aForm.addCommand(selectCommand);
        if (!_label.equals("Enter Authorization Key ..")) {
            aForm.append(valueField);
        }
        aForm.append(keyField);
        aForm.setCommandListener(this);
        display.setCurrent(aForm);

    }

    /**
     * Returns an empty string if no key form has been built yet.
     */
    private String getKeyText() {
        String key = "";
        if (keyField != null) {
            key = keyField.getString();
        }
        return key;
    }

    /**
     * Handles screen commands: first by which command object fired, then by screenState. Rows are
     * found by their trimmed text, so the literals below must match the configured menu texts.
     */
    public final void commandAction(Command command,
        Displayable displayable) {

        if (command == backCommand) {
            // Back on the main screen launches the midlet; on a submenu it returns to the main
            // list at the remembered row. From the feedback and ratings lists it returns to the
            // care list instead.
            if (screenState == 1) {
                midlet.launchMidlet();
            }
            else if (screenState == 12) {
                showAuthPrompt();
            }
            else if (screenState == 9) {
                // Back is ignored on the licence key form
            }

            else if (screenState == 11 || screenState == 2
                || screenState == 5 || screenState == 3
                || screenState == 4 || screenState == 6
                || screenState == 10) {
                if (screenState == 11) {
                    String chosen = choiceGroup
                        .getString(choiceGroup
                            .getSelectedIndex());
                    // Keeps the number part of the choice: "30 days" becomes "30", the format that
                    // checkForceUpdate parses and showSettings compares.
                    String days = chosen.substring(0, 2);
                    autoUpdateStore.saveString(days);
                }
                screenState = 1;
                showList(mainMenu, mainIcons,
                    selectedIndex);
            }
            else if (screenState != 1) {
                screenState = 3;
                showList(careMenu, careIcons,
                    selectedIndex);
            }

        }
        else if (command == List.SELECT_COMMAND || command == selectCommand) {
            // On the price form, the Download command is the current selectCommand.
            if (wapPriceShown) {
                wapPriceShown = false;
                screenState = 1;
                showList(mainMenu, mainIcons, 0);
                selectedOption = "Downloadviawap";
                openOption("Downloadviawap");
            }
            else {
                failureCount = 0;
                selectedIndex = currentList.getSelectedIndex();
                int index = currentList.getSelectedIndex();
                selectedOption = currentList.getString(index)
                    .trim();

                System.out.println("selectedOption ******= "
                    + selectedOption + "screen = "
                    + screenState);

                if (screenState == 1) {

                    // No return here, so the checks below also run; none of them match this text,
                    // and screenState is set to 9 after the form is built.
                    if (selectedOption
                        .equals("Enter License Key !")) {
                        keyValue = EngineMidlet.getKey();
                        showKeyForm("Enter Licence", "");
                        screenState = 9;
                    }

                    if (selectedOption
                        .equals("Authorization Pending")) {
                        showAuthPrompt();
                    }

                    if (selectedOption.equals("Try & Buy Apps")) {
                        showList(tryAppsMenu, null, 0);
                        screenState = 2;
                        return;
                    }
                    else if (selectedOption
                        .equals("Update & Upgrade Apps")) {
                        showList(upgradeMenu, null, 0);
                        screenState = 6;
                        return;
                    }
                    else if (selectedOption
                        .equals("Share Application")) {
                        showList(shareMenu, null, 0);
                        screenState = 4;
                        return;
                    }
                    else if (selectedOption
                        .equals("Migital Care")) {
                        // The care list is shown first, then the care request starts; its response
                        // fills in the unread-count row.
                        screenState = 3;
                        showList(careMenu, careIcons, 0);
                        openOption("Migital Care");
                        return;

                    }
                    else if (selectedOption.equals("Settings")) {
                        showSettings();
                        return;
                    }
                    else if (selectedOption.equals("About")) {
                        showAbout(currentList);
                        return;
                    }

                }
                else if (screenState == 11) {

                    // Ok in settings saves the interval the same way Back does, then goes back to
                    // the main list.
                    String chosen = choiceGroup
                        .getString(choiceGroup
                            .getSelectedIndex());
                    String days = chosen.substring(0, 2);
                    autoUpdateStore.saveString(days);

                    screenState = 1;
                    showList(mainMenu, mainIcons, 0);
                    return;
                }

                else if (screenState == 9) {

                    // The typed key is compared, ignoring case, with generateKey of the device key
                    // and the numeric configValues[38]; an unparsable id becomes 0. The result is
                    // shown as an alert, and the dismissal of a successful one finishes
                    // registration.
                    String id = ConfigLoader.configValues[38];
                    int Pid = 0;
                    try {
                        Pid = Integer.parseInt(id);
                    }
                    catch (NumberFormatException err) { }

                    String key = EngineMidlet.getKey();

                    if (keyField.getString().equalsIgnoreCase(
                        keyCodec.generateKey(key, Pid))) {
                        keyEntered = true;
                        showAlert("Successfully Authorized");
                    }
                    else {
                        showAlert("Invalid Key");
                    }

                    return;
                }
                else if (screenState == 3) {
                    try {

                        System.out.println("selectedOption = "
                            + selectedOption);

                        if (selectedOption.equals("Give Ratings")) {
                            showList(ratingMenu, null, 0);
                            screenState = 8;
                            return;
                        }
                        else if (selectedOption
                            .equals("Give Reviews")) {
                            openOption(selectedOption);
                            return;
                        }
                        else if (selectedOption
                            .equals("Hot News")) {
                            openOption(selectedOption);
                            return;
                        }
                        else if (selectedOption.equals("FAQ")) {
                            System.out.println("go for FAQ");
                            openOption(selectedOption);
                            return;
                        }
                        else if (selectedOption.equals("Forum")) {
                            openOption(selectedOption);
                            return;
                        }
                        else if (selectedOption
                            .equals("Feed Back")) {
                            showList(feedbackMenu, null, 0);
                            screenState = 7;
                            return;
                        }
                        else if (selectedOption
                            .equals("Unread Message")) {
                            openOption("Unread Message");
                            return;
                        }
                        else if (selectedOption
                            .startsWith("Unread Message")) {
                            // Once a count has been fetched the row reads "Unread Message (n)", so
                            // a prefix match is needed.
                            System.out
                                .println("startsWith = "
                                    + selectedOption);
                            openOption("Unread Message");
                            return;
                        }

                    }
                    catch (Exception e) { }

                }
                else if (screenState == 7) {
                    if (selectedOption
                        .equals("Report a Bug")) {
                        openOption(selectedOption);
                        return;
                    }
                    else if (selectedOption
                        .equals("Suggest a Feature")) {
                        openOption(selectedOption);
                        return;
                    }
                    else if (selectedOption
                        .equals("Other Feed Back")) {
                        openOption(selectedOption);
                        return;
                    }

                }
                else if (screenState == 2) {

                    // There is no return after showing the buy list; the checks below do not match
                    // "Buy", so nothing else happens.
                    if (selectedOption.equals("Buy")) {
                        screenState = 10;
                        showList(buyMenu, null, 0);
                    }
                    if (selectedOption.equals("Similar Apps")) {
                        openOption(selectedOption);
                        return;
                    }
                    else if (selectedOption.equals("More Apps")) {
                        openOption(selectedOption);
                        return;
                    }
                    else {
                        if (selectedOption.equals("Free Apps")) {
                            openOption(selectedOption);
                            return;
                        }
                    }
                }
                else if (screenState == 10) {
                    if (selectedOption
                        .equals("Via Wap..")) {
                        openOption(selectedOption);
                        return;
                    }
                    else if (selectedOption
                        .equals("Via Credit Card..")) {

                        // selectedOption stays "Via Credit Card.." so that buildRequestUrl sends
                        // BillMode=CC, while the link and the background path are those of
                        // "Downloadviawap".
                        selectedOption = "Via Credit Card..";
                        openOption("Downloadviawap");
                        return;

                    }

                }
                else if (screenState == 6) {
                    if (selectedOption
                        .equals("Update Apps")) {
                        openOption("check version");
                        return;
                    }
                    else if (selectedOption
                        .equals("Upgrade Apps")) {
                        openOption("check version");
                        return;
                    }

                }
                else if (screenState == 8) {
                    // Any rating row opens the rating link; the row text, such as "***", stays in
                    // selectedOption so that fetchData can report the result.
                    openOption("Give Ratings");
                    return;
                }
                else if (screenState == 4) {
                    if (selectedOption.equals("Via Sms")) {

                        // The SMS form is created once and reused.
                        if (smsScreen == null) {
                            smsScreen = new SmsForm(this);
                        }
                        display.setCurrent(smsScreen.form);

                        return;

                    }
                    else if (selectedOption
                        .equals("Via Social Networks !")) {
                        openOption(selectedOption);
                        return;
                    }
                }
                else if (screenState == 12) {

                    // Grace-period choice: "Via Phone (Wap)" starts authentication, and the other
                    // rows do nothing here.
                    if (!selectedOption
                        .equals("Continue (Grace Period)")) {
                        if (selectedOption
                            .equals("Via Phone (Wap)")) {
                            startAuthentication();
                            return;
                        }
                        else if (selectedOption
                            .equals("Via Web (Manually)")) {
                            return;
                        }
                    }

                }
            }
        }

        else if (command == null) {
            return;
        }
        else if (command == exitCommand) {
            midlet.destroyApp(true);
            return;
        }

        else if (command == okCommand) {
            // The welcome note's Ok: shows the menu again, resets the continue flow to its start
            // and opens the authorization prompt.
            System.out.println("go to list 111");
            menuHidden = false;
            pendingAction = 1;
            pendingAction = 0;
            showAuthPrompt();
        }

        else if (command == cancelCommand) {

            // Back on the authorization prompt: the first time it launches the midlet; after that
            // it returns to the main list and hides the menu from restoreListIfIdle.
            System.out.println("Print cmdautBak& = " + exitOnCancel);
            inPrompt = false;

            if (exitOnCancel) {
                exitOnCancel = false;

                midlet.launchMidlet();

            }
            else {
                screenState = 1;

                showList(mainMenu, mainIcons, 0);

                firstLaunch = false;
                menuHidden = true;
            }

        }

        else if (command == Alert.DISMISS_COMMAND) {

            // The dismissal of any alert from showAlert. It either completes a key registration,
            // continues after authentication, or returns to the key form or the current list.
            System.out.println("screen =" + screenState);
            // Saves the full-file and valid status, clears the trial state, and rebuilds menus and
            // icons without the trial rows before showing the main list and launching the midlet.
            if (keyEntered) {
                alertShowing = false;
                showKeyForm("Enter Authorization Key ..",
                    getKeyText());
                keyEntered = false;

                showKeyForm("Enter Authorization Key ..", "");
                userStore.saveString("FULL FILE");
                authValue = validUserStatus;
                authStore.saveString(validUserStatus);
                showAlert("Registered");

                trialActive = false;
                expired = false;
                registered = true;
                loadOptionMenus();
                loadTryAppsMenu();
                loadOptionImages();
                screenState = 1;
                showList(mainMenu, mainIcons, 0);
                midlet.launchMidlet();

            }
            else {
                // After authentication, the first dismissal launches the midlet; a later one shows
                // the main list.
                if (waitingForAuth) {
                    waitingForAuth = false;

                    if (pendingAction == 0) {
                        inPrompt = false;

                        midlet.launchMidlet();
                        pendingAction = 1;
                    }
                    else {
                        if (pendingAction == 1) {

                            screenState = 1;
                            showList(mainMenu,
                                mainIcons, 0);

                            pendingAction = 2;

                            return;
                        }
                    }

                }
                else {

                    System.out
                        .println("check screen = "
                            + screenState
                            + " displyPBar = "
                            + false);

                    alertShowing = false;

                    // After a key-form alert, the form is rebuilt with the key the user typed.
                    if (screenState == 9) {
                        showKeyForm(
                            "Enter Authorization Key ..",
                            getKeyText());
                    }
                    else {
                        display.setCurrent(currentList);
                    }
                }
            }
        }

        else if (command == null) {

            if (firstLaunch && !menuHidden) {
                firstLaunch = false;
                showAuthPrompt();
                return;
            }
            display.setCurrent(currentList);
        }

    }

    /**
     * Loads and scales the icons. Icon N is chosen for slot N only when that slot's flag is
     * "true", and icons are packed into consecutive array positions so each one lines up with its
     * visible row. For example, about flags "true#false#true#" put 1.png at [0] and 3.png at [1].
     * menu_8 is kept apart for the unread indicator. An exception stops loading and leaves the
     * remaining icons null.
     */
    private void loadMenuImages() {
        try {

            iconWidth = 18;
            iconHeight = 20;
            String flag[] = ConfigLoader.splitString(aboutFlags,
                "#");
            aboutIcons = new Image[aboutItems.length];

            mainIcons = new Image[mainMenu.length];
            careIcons = new Image[careMenu.length];
            String temp;
            int count_menus = 0;

            careExtraIcon = Image.createImage("/obbeZa/DLL_icons/mcare_icon/menu_8.png");
            careExtraIcon = scaleImage(careExtraIcon, iconWidth,
                iconHeight);

            for (int i = 1; i < 4; i++) {
                if (flag[i - 1].equals("true")) {
                    temp = i + ".png";

                    aboutIcons[count_menus] = Image
                        .createImage("/obbeZa/DLL_icons/about_icon/"
                            + temp.trim());

                    aboutIcons[count_menus] = scaleImage(
                        aboutIcons[count_menus], iconWidth,
                        iconHeight);
                    count_menus++;
                }
            }

            // The about form is rebuilt once aboutIcons has been filled.
            aboutScreen = null;
            aboutScreen = new AboutForm(midlet, currentList);

            aboutScreen.loadMenuText();
            loadOptionImages();

            count_menus = 0;

            String flag1[] = ConfigLoader.splitString(careFlags,
                "#");

            for (int i = 1; i < 8; i++) {

                if (flag1[i - 1].equals("true")) {
                    temp = i + ".png";

                    careIcons[count_menus] = Image
                        .createImage("/obbeZa/DLL_icons/mcare_icon/menu_"
                            + temp.trim());

                    careIcons[count_menus] = scaleImage(
                        careIcons[count_menus], iconWidth,
                        iconHeight);
                    count_menus++;
                }
            }

        }
        catch (Exception err) {

            System.out.println("Exception in LoadImage = " + err);
        }

    }

    /**
     * Loads main-menu icons 1.png to 8.png for slots whose menuFlags entry is "true", packing them
     * so that icon k goes with the k-th visible row. Called again after registration, once the
     * menu has been rebuilt.
     */
    private void loadOptionImages() {
        try {

            iconWidth = 18;
            iconHeight = 20;

            mainIcons = new Image[mainMenu.length];

            String temp;
            int count_menus = 0;

            String flag[] = ConfigLoader.splitString(menuFlags,
                "#");

            for (int i = 1; i < 9; i++) {

                if (flag[i - 1].equals("true")) {
                    temp = i + ".png";

                    mainIcons[count_menus] = Image
                        .createImage("/obbeZa/DLL_icons/" + temp);

                    mainIcons[count_menus] = scaleImage(
                        mainIcons[count_menus], iconWidth,
                        iconHeight);

                    count_menus++;
                }
            }

        }
        catch (Exception err) {

            System.out.println("Exception in LoadImage ****= "
                + err);
        }

    }

    /**
     * Nearest-neighbour resize on ARGB pixels, with alpha kept. Scaling 36×40 to 18×20, output row
     * 5 reads source row (5×40)/20 = 10, and output column 7 reads source column 7×36/18 = 14.
     */
    private static Image scaleImage(Image src, int width, int height) {

        int sourceWidth = src.getWidth();
        int sourceHeight = src.getHeight();
        int[] srcRGB = new int[sourceWidth * sourceHeight];
        src.getRGB(srcRGB, 0, sourceWidth, 0, 0, sourceWidth,
            sourceHeight);

        int i, j, k;
        int[] destRGB = new int[width * height];
        k = 0;
        int scanStart;
        for (i = 0; i < height; i++) {
            // Dividing before multiplying by sourceWidth keeps scanStart at the start of a whole
            // source row.
            scanStart = (i * sourceHeight) / height * sourceWidth;
            for (j = 0; j < width; j++) {
                destRGB[k++] = srcRGB[scanStart + j * sourceWidth / width];
            }
        }

        return Image.createRGBImage(destRGB, width, height,
            true);
    }

    /**
     * Shows the Yes/No form. Yes carries okCommand and No carries selectCommand, both handled by
     * the item listener; Back carries cancelCommand for the screen listener. Once the trial label
     * reads "(Expire)", the text changes, No is hidden, exitOnCancel is cleared and "Expire" is
     * saved.
     */
    public final void showAuthPrompt() {

        inPrompt = true;
        firstLaunch = false;
        Form form = new Form("");
        selectCommand = new Command("Ok", Command.OK, 5);
        cancelCommand = new Command("Back", Command.BACK, 0);
        okCommand = new Command("Ok", Command.OK, 5);

        String rdays = trial.getDaysLabel();

        String promptText = "Recommendation:"
            + "\n"
            + "Check for New Version and get Latest Updates and Fixes !"
            + "\n" + "\n" + "Connect Now? ";

        if (rdays.equals("(Expire)")) {
            exitOnCancel = false;
            userStore.saveString("Expire");
            promptText = "After Purchase, you need to Authorize your Application with Examplesoft Server to get registered and continue using the Application !"
                + "\n" + "\n" + "Grace period has expired !";
        }

        yesItem = new StringItem("", "Yes", Item.BUTTON);
        noItem = new StringItem("", "No", Item.BUTTON);

        form.addCommand(cancelCommand);
        form.setCommandListener(this);

        form.append(promptText);

        form.append(yesItem);
        if (!rdays.equals("(Expire)")) {
            // An empty string serves as a spacer between the two buttons.
            form.append("");
            form.append(noItem);
        }

        yesItem.setDefaultCommand(okCommand);
        yesItem.setItemCommandListener(this);

        noItem.setDefaultCommand(selectCommand);
        noItem.setItemCommandListener(this);

        display.setCurrent(form);
    }

    /**
     * Handles the Yes and No buttons. Both advance the grace counter while the record still starts
     * "NO~NO~NO". No then continues into the app, and Yes starts authentication.
     */
    public final void commandAction(Command cmd, Item itm) {
        if (cmd == selectCommand) {

            // No stops counting at 2: "NO~NO~NO~1" becomes "NO~NO~NO~2", and the next press writes
            // "seconddayFinish~NO~NO~2". The midlet is then launched; a second press, with
            // pendingAction at 1, shows the main list.
            if (pendingAction == 0) {
                inPrompt = false;

                String getauticateValue = authAlertStore.loadString();

                System.out.println("getauthorizatioAlertValue = "
                    + getauticateValue);

                if (getauticateValue.startsWith("NO~NO~NO")) {

                    String value[] = ConfigLoader.splitString(
                        getauticateValue, "~");
                    int count = 0;
                    try {
                        count = Integer.parseInt(value[3]);

                    }
                    catch (NumberFormatException err) { }

                    if (count == 2) {

                        authAlertStore
                            .saveString("seconddayFinish~NO~NO~"
                                + count);
                    }
                    else {

                        count++;
                        graceCount = count;
                        authAlertStore.saveString("NO~NO~NO~"
                            + count);
                    }

                }

                midlet.launchMidlet();

                pendingAction = 1;

            }
            else {
                if (pendingAction == 1) {
                    screenState = 1;
                    showList(mainMenu, mainIcons, 0);
                    pendingAction = 2;
                }

            }

        }
        else if (cmd == okCommand) {

            // Yes uses a limit of 3 instead of 2 before marking the first stage, and then always
            // starts authentication.
            String getauticateValue = authAlertStore.loadString();

            System.out.println("getauthorizatioAlertValue = "
                + getauticateValue);

            if (getauticateValue.startsWith("NO~NO~NO")) {

                String value[] = ConfigLoader.splitString(
                    getauticateValue, "~");
                int count = 0;
                try {
                    count = Integer.parseInt(value[3]);

                }
                catch (NumberFormatException err) { }

                if (count == 3) {

                    authAlertStore
                        .saveString("seconddayFinish~NO~NO~"
                            + count);
                }
                else {

                    count++;
                    authAlertStore.saveString("NO~NO~NO~"
                        + count);
                }

            }

            startAuthentication();
        }
    }

    /**
     * Shows the interval popup with the stored value preselected, by comparing it with the first
     * two characters of each choice ("15 days" gives "15"). If nothing matches, the popup keeps
     * its default first choice. Both Back and Ok then save the choice in commandAction.
     */
    private void showSettings() {
        String days[] = new String[]{
                "15 days", "30 days", "45 days", "60 days"
        };

        aForm = new Form("Settings");

        choiceGroup = new ChoiceGroup(
            "Auto update after every", Choice.POPUP, days,
            null);

        String dbdate = autoUpdateStore.loadString();
        dbdate.trim();

        if (!dbdate.equals("Error")) {
            for (int i = 0; i < 4; i++) {
                if (dbdate.equals(days[i].substring(0, 2))) {

                    System.out
                        .println("dbdate = " + dbdate);
                    choiceGroup.setSelectedIndex(i, true);
                    break;
                }
            }
        }

        backCommand = new Command("Back", Command.CANCEL, 0);

        selectCommand = new Command("Ok", Command.OK, 1);

        aForm.append(choiceGroup);

        aForm.addCommand(backCommand);
        aForm.addCommand(selectCommand);

        screenState = 11;
        aForm.setCommandListener(this);

        display.setCurrent(aForm);

    }

    private void readForceUpdateDate() {

        String forceUpdateDate;

        forceUpdateDate = forceUpdateStore.loadString();

    }

    /**
     * Turns an option name into a link and opens it. For names other than "Unread Message" it
     * finds the option's position in linkTable.menuItems (the last match wins; no match gives 0)
     * and reads urlValues[position × 3 + failureCount]. Position 4 after one failure gives
     * urlValues[13]. Names in neither dispatch group are filled in and then dropped.
     */
    private void openOption(String option_name) {

        System.out.println("correctUrl = " + option_name);

        String correctUrl = "";

        int count = 0;

        try {

            if (!option_name.equals("Unread Message")) {
                System.out.println("!!!!!!!!!option_name.equals(LanguageDB.iNewMessege");
                if (linkTable == null) {
                    linkTable = new LinkTable();
                }

                for (int i = 0; i < linkTable.menuItems.length; i++) {

                    if (option_name.equals(linkTable.menuItems[i])) {
                        count = i;
                    }
                }

                // After three failures no more alternative links are tried.
                if (failureCount >= 3) {
                    showAlert("Unable to establish Connection !");
                    return;

                }
                else {
                    // each option has three alternative links, tried in turn after failures
                    int ind = (count * 3) + failureCount;
                    if (ind < 0) {
                        ind = 0;
                    }

                    System.out.println("Link index = ========"
                        + failureCount
                        + "option_name = "
                        + option_name);

                    correctUrl = ConfigLoader.urlValues[ind];

                    System.out.println("correctUrl = ======== "
                        + correctUrl);
                }

            }
            else if (option_name.equals("Unread Message")) {
                System.out.println("option_name.equals(LanguageDB.iNewMessege");

                correctUrl = unreadText;
                if (unreadText.equals("")) {
                    showAlert("Unable to establish Connection !");

                    return;
                }

            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        String url = buildRequestUrl(correctUrl);

        System.out.println("============Final url Jordan==== "
            + url);

        // These options open in the platform browser.
        if (option_name.equals("Via Credit Card..")
            || option_name.equals("Via Social Networks !")
            || option_name.equals("Give Reviews")
            || option_name.equals("Hot News")
            || option_name.equals("FAQ")
            || option_name.equals("Forum")
            || option_name.equals("Report a Bug")
            || option_name.equals("Suggest a Feature")
            || option_name.equals("Other Feed Back")
            || option_name.equals("Update Apps")
            || option_name.equals("Upgrade Apps")
            || option_name.equals("Unread Message")) {

            openPlatformUrl(url);

        }
        else if (option_name.equals("Downloadviawap")
            || option_name.equals("Autheticate")
            || option_name.equals("Similar Apps")
            || option_name.equals("More Apps")
            || option_name.equals("Free Apps")
            || option_name.equals("Migital Care")
            || option_name.equals("check version")
            || option_name.equals("Give Ratings")
            || option_name.equals("Via Wap..")) {

            try {

                new Thread(new BackgroundTask(this, url)).start();

            }
            catch (Exception e) {

                System.out
                    .println("Tinvokeapp: Exception Found = "
                        + e);
            }

        }
    }

    /**
     * Accepts only URLs starting with "http:". When platformRequest returns true, MIDP requires
     * the MIDlet to exit before the request is carried out, so the app destroys itself. Failures
     * add to failureCount so the next attempt uses the next link; a SecurityException only alerts.
     */
    private void openPlatformUrl(String url) {
        try {
            restoreListIfIdle();

            if (!url.startsWith("http:")) {
                return;
            }

            if (midlet.platformRequest(url)) {

                midlet.notifyDestroyed();

            }
            else {
                return;
            }

        }
        catch (ConnectionNotFoundException e) {
            System.out
                .println("ConnectionNotFoundException in Open Url  ="
                    + e);

            failureCount++;
            showAlert("Unable to establish Connection !");

        }
        catch (SecurityException e) {

            showAlert("Unable to establish Connection !");

        }
        catch (Exception e) {
            failureCount++;
            showAlert("Unable to establish Connection !");
        }
    }

    /**
     * waitingForAuth steers the next alert dismissal, and "Autheticate" makes both openOption and
     * fetchData follow the authentication path.
     */
    private void startAuthentication() {
        System.out.println("autheticate ****************");

        waitingForAuth = true;
        selectedOption = "Autheticate";
        openOption(selectedOption);
    }

    /**
     * Puts the list back only while the authorization prompt is active, no alert is up and the
     * menu is not hidden; any error is ignored.
     */
    private static void restoreListIfIdle() {
        try {
            if (menuHidden || !inPrompt || alertShowing) {
                return;
            }
            else {
                display.setCurrent(currentList);
            }

        }
        catch (Exception err) { }
    }

    /**
     * Fetches a URL and acts on the body according to selectedOption. It returns the body, or
     * "Nodata" if the connection fails. Authentication responses are handled first, then every
     * other option. Each byte read becomes one char, so the body is not decoded as text.
     */
    public final String fetchData(String URL0) {

        HttpConnection hc = null;
        InputStream is = null;
        try {

            System.out.println("getDataFromUrl ================Jordan >>>>====== "
                + URL0);

            int ch;
            StringBuffer b = new StringBuffer();

            int serverResponse;
            try {
                hc = (HttpConnection)Connector.open(URL0);
                serverResponse = hc.getResponseCode();
            }
            catch (Exception ioe) {
                // If opening fails, this counts a failure, alerts (except during authentication),
                // falls back from authentication to a version check, and returns at once.
                failureCount++;

                restoreListIfIdle();
                if (!selectedOption.equals("Autheticate")) {
                    showAlert("Unable to establish Connection !");
                }
                retryAuthentication();

                return "Nodata";
            }

            // Only the first 200 response sets serverReached. A non-200 response before any
            // success counts as a failure and retries the care request until the third failure;
            // after one success this check is skipped.
            if (serverResponse == 200 && !serverReached) {
                serverReached = true;
            }
            else {
                if (!serverReached) {
                    failureCount++;

                    if (failureCount != 3) {
                        openOption("Migital Care");
                    }
                }
            }

            is = hc.openInputStream();
            // With a known length exactly that many reads are made, and reads past the end of the
            // stream are skipped. With an unknown length (-1) it reads until the end of the
            // stream.
            long len = hc.getLength();

            // the length is known
            if (len != -1) {
                for (int i = 0; i < len; i++) {
                    if ((ch = is.read()) != -1) {
                        b.append((char)ch);
                    }
                }
            }

            // the length is not known
            else {
                while ((ch = is.read()) != -1) {

                    is.available();
                    b.append((char)ch);
                }
            }

            is.close();
            hc.close();

            // The authentication response is checked against two six-character codes built from
            // the device key. The code is taken from the text before '#', or from the whole body
            // when it is exactly six characters long. The text between '#' and '$' is a message
            // id.
            if (selectedOption.equals("Autheticate")) {

                String serVerResponce = b.toString();
                String getikey = EngineMidlet.getKey();

                System.out
                    .println("serVerResponce*** = "
                        + serVerResponce
                        + "Ukeyauthenticate = "
                        + getikey);

                int len1;
                // Keys of five characters or fewer skip the code check and are left to the
                // not-valid check below.
                if ((len1 = getikey.length()) > 5) {
                    String temp1 = "";
                    String temp2 = "";
                    String temp3 = "";
                    String temp4 = "";
                    String spare = "";
                    String temp = getikey.substring(0, 3);
                    String lastThree = getikey.substring(len1 - 3, len1);
                    System.out.println("temp = " + temp
                        + "temp1 = " + temp1);
                    // For a key "ABCDEFGH", the accept code is "ABCFGH" and the reject code is
                    // "FGHABC".
                    String acceptqCode = temp.concat(lastThree);
                    String rejectCode = lastThree.concat(temp);
                    System.out
                        .println("data from server *****= "
                            + temp3);

                    int temp5 = serVerResponce.indexOf('#');
                    int temp6 = serVerResponce.indexOf('$');

                    // "ABCFGH#-100$x" splits into the code "ABCFGH", the message id "-100" and the
                    // rest "x". If either separator is missing, only a body of exactly six
                    // characters is used as the code.
                    if (temp5 != -1 && temp6 != -1) {
                        temp3 = serVerResponce.substring(0,
                            temp5);
                        temp2 = serVerResponce.substring(
                            temp5 + 1, temp6);

                        temp4 = serVerResponce.substring(
                            temp6 + 1, serVerResponce
                                .length());

                    }
                    else {
                        if (serVerResponce.length() == 6) {
                            temp3 = serVerResponce.toString();

                        }
                    }

                    System.out
                        .println("authiticationCode = "
                            + temp3 + "ValidCode = "
                            + acceptqCode
                            + "InvalidCode"
                            + rejectCode);
                    System.out
                        .println("temp = " + temp5
                            + "b.toString() = "
                            + temp6 + "temp2 = "
                            + temp2 + "temp3="
                            + temp4 + "temp4 = "
                            + spare);

                    // The accept code stores the valid status and full-file state, then launches
                    // the midlet.
                    if (temp3.equals(acceptqCode)) {

                        authStore.saveString(validUserStatus);
                        authValue = validUserStatus;
                        userStore.saveString("FULL FILE");

                        midlet.launchMidlet();

                    }
                    else {
                        // The reject code marks the app expired, starts a version check and stores
                        // the invalid status. Any other code changes nothing here.
                        if (temp3.equals(rejectCode)) {
                            System.out
                                .println("InvalidCode");
                            expired = true;
                            selectedOption = "check version";

                            openOption("check version");

                            authStore
                                .saveString(invalidUserStatus);

                        }
                    }
                    String getRespMessagelangoID = temp2;

                    // Message id -100 stores "Block Code", and initialize exits the app when it
                    // sees that on the next start.
                    if (!getRespMessagelangoID.equals("-108")
                        && getRespMessagelangoID.equals("-100")) {

                        System.out
                            .println("handleServerMsg block code -------------------");
                        authStore.saveString("Block Code");
                    }

                    checkForceUpdate();
                }

                // Any result other than valid, including a short key, starts a version check.
                if (!(authValue.equals(validUserStatus))) {

                    selectedOption = "check version";
                    openOption("check version");

                    System.out
                        .println("Authentication Not succsessful5555555555555");
                }

                firstLaunch = false;
            }
            // Tested after the authentication block, which may have switched selectedOption to
            // "check version"; in that case the same body is also interpreted here.
            if (!selectedOption.equals("Autheticate")) {

                String get_datafrom_server = b.toString();
                System.out
                    .println("get_datafrom_server = "
                        + get_datafrom_server
                        + "selectedOption = "
                        + selectedOption);

                try {

                    if (get_datafrom_server == null) {
                        get_datafrom_server = "";
                    }

                    if (selectedOption != null) {

                        boolean openurl = true;

                        // For the unread link, the part after '$' is filled in as a request URL,
                        // and openurl stays true so it opens in the browser at the end.
                        if (selectedOption
                            .equals("Unread Message")) {
                            int separator = get_datafrom_server
                                .indexOf('$');
                            if (separator != -1) {
                                get_datafrom_server = buildRequestUrl(get_datafrom_server
                                    .substring(
                                    separator + 1,
                                    get_datafrom_server
                                        .length()));
                            }
                        }

                        else if (selectedOption
                            .equals("Migital Care")) {
                            // A care response looks like "3$<link>". The link becomes unreadText,
                            // and if the care list is showing, row 2 becomes "Unread Message (3)"
                            // and gets the highlight icon when the count is above zero. This
                            // assumes the unread row is the third care row.
                            openurl = false;
                            int separator = get_datafrom_server
                                .indexOf('$');
                            if (separator != -1) {
                                unreadText = get_datafrom_server
                                .substring(separator + 1,
                                    get_datafrom_server
                                        .length());

                                String count = get_datafrom_server
                                    .substring(0, separator);

                                String set = "Unread Message ("
                                    + count + ")";
                                if (screenState == 3) {

                                    int alertFlag = 0;

                                    try {
                                        alertFlag = Integer
                                            .parseInt(count);
                                    }
                                    catch (NumberFormatException err) { }

                                    if (alertFlag > 0) {
                                        careIcons[2] = careExtraIcon;
                                    }

                                    currentList.set(2, set,
                                        careIcons[2]);
                                    careMenu[2] = set;

                                }

                            }

                        }
                        else if ((selectedOption
                            .equals("check version") || selectedOption
                            .equals("Update Apps"))) {

                            // A body of "-1", or one equal to the current version, means no
                            // update. Otherwise "version#build" is compared numerically: with the
                            // current 2/5 and a body of "2#7", the versions are equal and 7 > 5,
                            // so "Update Apps" opens. A parse failure leaves the later values at
                            // 0.
                            String new_url_link = get_datafrom_server;
                            System.out
                                .println("new URL   = "
                                    + new_url_link);

                            if (!(get_datafrom_server
                                .equals("-1") || get_datafrom_server
                                .equals(ConfigLoader.configValues[ConfigLoader.VERSION_NUMBER_INDEX]))) {

                                System.out
                                    .println("new URL = "
                                        + new_url_link);

                                try {
                                    String pversion = ConfigLoader.configValues[ConfigLoader.VERSION_NUMBER_INDEX];
                                    String pbuild = ConfigLoader.configValues[ConfigLoader.BUILD_NUMBER_INDEX];
                                    String iversion = "0";

                                    String ibuild = "0";
                                    int temp = new_url_link
                                        .indexOf('#');
                                    int i, p, iv, pv;
                                    i = p = iv = pv = 0;

                                    if (temp != -1) {
                                        iversion = new_url_link
                                            .substring(
                                            0,
                                            temp);
                                        ibuild = new_url_link
                                            .substring(
                                            temp + 1,
                                            new_url_link
                                                .length());
                                    }
                                    try {

                                        p = Integer
                                            .parseInt(pbuild);
                                        pv = Integer
                                            .parseInt(pversion);

                                        System.out
                                            .println("versionOnserVer="
                                                + iversion
                                                + "buildOnserVer="
                                                + ibuild);

                                        i = Integer
                                            .parseInt(ibuild);
                                        iv = Integer
                                            .parseInt(iversion);

                                    }
                                    catch (NumberFormatException err) {
                                        System.out
                                            .println("NumberFormatException   "
                                                + err);
                                    }

                                    System.out
                                        .println("ibuild="
                                            + i
                                            + "pbuild="
                                            + p
                                            + "iversion="
                                            + iv
                                            + "pversion="
                                            + pv);

                                    // The server copy is newer if its version is higher, or if the
                                    // version is the same and its build is higher.
                                    if (iv > pv || (iv == pv && i > p)) {

                                        openOption("Update Apps");
                                    }
                                    else {
                                        showAlert("No Update Available");
                                    }

                                    System.out
                                        .println("new URL = "
                                            + new_url_link);
                                }
                                catch (Exception e) { }

                            }

                            else {
                                openurl = false;
                                showAlert("No Update Available");
                            }
                        }
                        else if (selectedOption
                            .equals("Upgrade Apps")) {
                            // Upgrades use only the "-1" or same-version test, with no build
                            // comparison.
                            if (get_datafrom_server
                                .equals("-1")
                                || get_datafrom_server
                                    .equals(ConfigLoader.configValues[ConfigLoader.VERSION_NUMBER_INDEX])) {
                                openurl = false;
                                showAlert("No Update");

                            }
                            else {
                                openOption("Upgrade Apps");

                            }
                        }

                        else if (selectedOption.equals("*")
                            || selectedOption.equals("**")
                            || selectedOption.equals("***")
                            || selectedOption.equals("****")
                            || selectedOption.equals("*****")) {
                            // Rating rows expect "1" for success; any other body reports the
                            // service as unavailable.
                            openurl = false;

                            String iGiveRating = get_datafrom_server;
                            System.out
                                .println("iGiveRating = "
                                    + iGiveRating);

                            if (iGiveRating.equals("1")) {

                                showAlert(" Rating Successfully updated");

                            }
                            else {
                                showAlert("Service Not Available !"
                                    + " "
                                    + "Try Again Later..");

                            }

                        }
                        else if (selectedOption
                            .equals("Via Wap..")) {
                            // A body of "0" or "2" means WAP billing is not available. In every
                            // case the price form is then shown with the body as its text, and its
                            // Download command plus wapPriceShown start the WAP download.
                            openurl = false;

                            String siteFlag = get_datafrom_server;

                            if (siteFlag.equals("0")
                                || siteFlag.equals("2")) {
                                showAlert("Sorry ! Currently this Service is not available for your operator, Please Continue with Credit Card Billing");
                            }

                            // show the price sent by the server
                            wapPriceShown = true;

                            aForm = new Form(
                                "Application price");

                            backCommand = new Command(
                                "Back", Command.BACK, 0);
                            selectCommand = new Command(
                                "Download",
                                Command.BACK, 1);
                            aForm
                                .addCommand(backCommand);
                            aForm
                                .addCommand(selectCommand);
                            aForm
                                .append(siteFlag);
                            aForm.setCommandListener(this);
                            display.setCurrent(aForm);
                        }
                        else if (selectedOption
                            .equals("Downloadviawap")) {
                            openurl = false;

                            // 7 is also the result for an unparsable body, so non-numeric replies
                            // give the contact message.
                            int responseValue = 7;
                            try {
                                responseValue = Integer
                                    .parseInt(get_datafrom_server);

                            }
                            catch (NumberFormatException err) { }

                            // 0 and 2 are errors, 3–5 mean the operator is not supported, 6 means
                            // low balance, and 7 means contact support. Any other number reaches
                            // the default case and is checked as a purchase code.
                            switch (responseValue) {
                            case 0:

                            case 2:
                                showAlert("Some error occurred, Please Try after sometime");
                                break;
                            case 3:
                            case 4:
                            case 5:
                                showAlert("Sorry ! Currently this Service is not available for your Operator");
                                break;

                            case 6:
                                showAlert("Sorry! Not Sufficient Balance");
                                break;
                            case 7:
                                showAlert("Please Contact Examplesoft Care");
                                break;

                            default:
                                {

                                    // The purchase counts only if the body equals
                                    // generateKey(keyValue, 0). It then stores the full-file and
                                    // valid status and rebuilds the menus without the trial rows.
                                    String requiredCode = keyCodec
                                        .generateKey(keyValue,
                                            0);

                                    if (get_datafrom_server
                                        .equals(requiredCode)) {

                                        readForceUpdateDate();

                                        keyValue = KeyGenerator
                                            .padImei(
                                                false,
                                                LicenceFile.licenceKey);
                                        userStore
                                            .saveString("FULL FILE");
                                        authStore
                                            .saveString(validUserStatus);
                                        authValue = validUserStatus;

                                        showAlert("Registred");
                                        trialActive = false;
                                        expired = false;
                                        registered = true;

                                        loadOptionMenus();
                                        loadTryAppsMenu();
                                        loadOptionImages();

                                        showList(mainMenu,
                                            mainIcons, 0);
                                        screenState = 1;
                                    }
                                    break;
                                }
                            }

                        }
                        else if (get_datafrom_server
                            .equals("-1")) {

                            // A generic "-1" reply: no update for a version check, service
                            // unavailable for anything else.
                            openurl = false;

                            if (selectedOption
                                .equals("check version")) {

                                showAlert("No Update Available");

                            }
                            else {
                                showAlert("Service Not Available");

                            }

                        }

                        // A version-check body shorter than 20 characters is never opened as a
                        // URL.
                        if (selectedOption
                            .equals("check version")
                            && get_datafrom_server
                                .length() < 20) {
                            openurl = false;

                        }
                        // Any body still marked for opening goes to the browser, which ignores it
                        // unless it starts with "http:".
                        if (openurl
                            && !get_datafrom_server
                                .equals("-1")) {

                            openPlatformUrl(get_datafrom_server);

                        }

                    }

                }
                catch (Exception e) {
                    System.out
                        .println("IOException in get_datafrom_server = "
                            + e);
                }

            }

            return b.toString();
        }

        catch (ConnectionNotFoundException ce) {
            // Each failure path puts the list back, alerts, counts a failure, and falls back from
            // authentication to a version check.
            restoreListIfIdle();
            retryAuthentication();

            showAlert("Unable to establish Connection !");
            failureCount++;

        }
        catch (SecurityException se) {
            failureCount++;

            restoreListIfIdle();

            showAlert("Unable to establish Connection !");
            retryAuthentication();

        }
        catch (IOException ioe) {
            restoreListIfIdle();
            failureCount++;
            showAlert("Unable to establish Connection !");
            retryAuthentication();

        }
        finally {
            // The stream and connection are closed here even after a failure; errors on close are
            // ignored.
            try {
                if (is != null) {
                    is.close();
                }
                if (hc != null) {
                    hc.close();
                }
            }
            catch (IOException e) { }
        }

        restoreListIfIdle();

        return "Nodata";

    }

    /**
     * Used after a failed authentication request so that a version check still runs.
     */
    private void retryAuthentication() {
        if (selectedOption.equals("Autheticate")) {

            selectedOption = "check version";
            openOption("check version");
        }
    }

    /**
     * Shows a modal alert with an explicit Dismiss that goes to commandAction. The alertShowing
     * flag keeps restoreListIfIdle from covering the alert.
     */
    private void showAlert(String msg) {
        try {
            alertShowing = true;

            Alert alertForm = new Alert("", msg, null,
                AlertType.INFO);
            alertForm.setTimeout(Alert.FOREVER);
            alertForm.addCommand(Alert.DISMISS_COMMAND);
            alertForm.setCommandListener(this);
            display.setCurrent(alertForm);
        }
        catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * Fills in a stored link. It splits at the first '?', removes every 'x' from the query, splits
     * the query on '&', and appends a value to each parameter that matches a known empty name
     * exactly. For example, with pid "42", "host?xPId=x&Lang=" becomes "host?PId=42&Lang=1". Any
     * genuine 'x' in the query is removed as well.
     */
    public final String buildRequestUrl(String URL0) {

        String IMEI = "";
        String temp_key = "xyz";

        IMEI = EngineMidlet.getKey();

        // A device key of "Error" is sent as "0".
        if (IMEI.equals("Error")) {
            IMEI = "0";
        }
        String IMSI = "0";

        String forceUpdt_cl = "1";
        String forceUpdt_cl_server = "2";
        String iFileType = "5";

        String iLang = "1";
        String smsFile = "SMS";
        String socialFile = "Social";
        String Ocode = "j";

        String flag_2 = "CC";
        String flag_3 = "Wap";
        String country = "1";

        String pid = ConfigLoader.configValues[38];
        // Without a '?', a1 is -1, so the prefix is empty and the whole link is treated as the
        // query.
        int a1 = URL0.indexOf('?');

        String URL2 = URL0.substring(0, a1 + 1);

        String remove;

        String ReplaceUrls = remove = URL0.substring(a1 + 1,
            URL0.length());

        int mask_sub = 120;

        String UIDcl = "";

        // the query part of stored links is masked with 'x' characters
        for (int i = 0; i < remove.length(); i++) {

            if (remove.charAt(i) != (char)mask_sub) {
                UIDcl = UIDcl + remove.charAt(i);

            }

        }

        // Only parameters left empty in the stored link are filled in; one that already has a
        // value is kept as it is.
        String[] url = ConfigLoader.splitString(UIDcl, "&");

        String correctUrl = "";

        for (int j = 0; j < url.length; j++) {

            if (url[j].equals("DUC=")) {
                url[j] = url[j] + ConfigLoader.configValues[ConfigLoader.DUC_INDEX];
            }
            if (url[j].equals("PId=")) {
                url[j] = url[j] + pid;

            }
            if (url[j].equals("Version=")) {
                url[j] = url[j] + ConfigLoader.configValues[ConfigLoader.VERSION_NUMBER_INDEX];

            }
            if (url[j].equals("BuildNo=")) {
                url[j] = url[j] + ConfigLoader.configValues[ConfigLoader.BUILD_NUMBER_INDEX];

            }
            if (url[j].equals("IMSI=")) {
                url[j] = url[j] + IMSI;

            }
            if (url[j].equals("IMEI=")) {
                url[j] = url[j] + IMEI;
            }
            if (url[j].equals("Key=")) {
                url[j] = url[j] + temp_key;
            }
            // "2" marks a request made because a force update was due, and clearing the flag means
            // only one request carries it; otherwise "1" is sent.
            if (url[j].equals("UType=")) {
                if (forceUpdateDue) {
                    url[j] = url[j] + forceUpdt_cl_server;
                    forceUpdateDue = false;
                }
                else {
                    url[j] = url[j] + forceUpdt_cl;
                }

            }

            if (url[j].equals("FType=")) {
                url[j] = url[j] + iFileType;

            }

            if (url[j].equals("Lang=")) {

                url[j] = url[j] + iLang;
            }
            if (url[j].equals("D=")) {
                url[j] = url[j] + ConfigLoader.configValues[ConfigLoader.DUC_INDEX];
            }
            if (url[j].equals("P=")) {
                url[j] = url[j] + pid;
            }
            if (url[j].equals("RIMEI=")) {
                url[j] = url[j] + IMEI;
            }
            // BillMode gets "Wap" for the WAP download and "CC" for credit card, and stays empty
            // for other options.
            if (url[j].equals("BillMode=")) {
                if (selectedOption.equals("Downloadviawap")) {
                    url[j] = url[j] + flag_3;
                }
                if (selectedOption.equals("Via Credit Card..")) {
                    url[j] = url[j] + flag_2;
                }

            }
            // SType gets "Social" for the social-network share and "SMS" for everything else.
            if (url[j].equals("SType=")) {
                if (!selectedOption
                    .equals("Via Social Networks !")) {

                    url[j] = url[j] + smsFile;
                }
                else {
                    if (selectedOption
                        .equals("Via Social Networks !")) {
                        url[j] = url[j] + socialFile;
                    }
                }
            }
            if (url[j].equals("OName=")) {
                url[j] = url[j] + Ocode;
            }
            if (url[j].equals("CCode=")) {
                url[j] = url[j] + country;
            }

            correctUrl = correctUrl + url[j] + "&";
        }

        correctUrl = URL2 + correctUrl;

        // Removes the trailing '&'. With no parameters this removes the '?' itself, so "host?"
        // becomes "host".
        correctUrl = correctUrl.substring(0,
            correctUrl.length() - 1);

        return correctUrl;

    }

}
