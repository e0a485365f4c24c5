package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Five-entry high-score table plus continue and setting records in RMS. Each operation opens its
 * store by name and closes it again.
 */
public final class ScoreCanvas extends Canvas implements CommandListener
{
    private Form nameForm;
    private TextField nameField;
    private Command okCommand;
    private Command cancelCommand;
    private RecordStore scoreStore;
    private RecordStore continueStore;
    private RecordStore settingStore;
    private MenuCanvas2 menu;
    private String lastName;
    private int lastScore;
    public static int savedLevel;
    public static int savedScore;
    public static int savedLives;
    private int canvasHeight;
    private String[] playerNames = new String[5];
    public int[] scores = new int[5];

    public ScoreCanvas(MenuCanvas2 menu)
    {
        setFullScreenMode(true);
        this.menu = menu;

        try {
            // Stores are created on first run. Any failure here is ignored and leaves the fields
            // as they are.
            scoreStore = RecordStore.openRecordStore("ScoreDetails", true);
            continueStore = RecordStore.openRecordStore("PrevGameDetails",
                    true);
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            ensureRecords();
        } catch (Exception e) {
        }

        canvasHeight = getHeight();
    }

    /**
     * Seeds five placeholder names with score 0, a level-1 continue record and an "off" setting,
     * each only when its store is empty.
     */
    private void ensureRecords()
    {
        if (!hasScoreRecords()) {
            for (int i = 0; i < 5; i++) {
                writeScore("*****" + i, 0);
            }
        }
        if (!hasContinueRecords()) {
            writeContinue(1, 0, 0);
        }
        if (!hasSettingRecords()) {
            writeSetting("off");
        }
    }

    /**
     * Returns false on error as well, so a failing store leads to defaults being written. The
     * store is closed only after the count was read; the writes reopen it by name.
     */
    private boolean hasSettingRecords()
    {
        boolean found = false;
        try {
            if (settingStore.getNumRecords() <= 0) {
                found = false;
            } else {
                found = true;
            }
            settingStore.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return found;
    }

    private boolean hasScoreRecords()
    {
        boolean found = false;
        try {
            if (scoreStore.getNumRecords() <= 0) {
                found = false;
            } else {
                found = true;
            }
            scoreStore.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return found;
    }

    private boolean hasContinueRecords()
    {
        boolean found = false;
        try {
            if (continueStore.getNumRecords() <= 0) {
                found = false;
            } else {
                found = true;
            }
            continueStore.closeRecordStore();
        } catch (RecordStoreException e) {
            System.out.println(e);
            e.printStackTrace();
        }
        return found;
    }

    public final void showNameEntry()
    {
        nameForm = new Form("");
        nameField = new TextField("Enter name: ", "", 15, TextField.ANY);
        okCommand = new Command("Ok", Command.OK, 2);
        cancelCommand = new Command("Cancel", Command.CANCEL, 2);
        nameForm.append(nameField);
        nameForm.addCommand(okCommand);
        nameForm.addCommand(cancelCommand);
        nameForm.setCommandListener(this);
        menu.midletHost.midlet.showScreen(nameForm);
    }

    public final void commandAction(Command c, Displayable st)
    {
        if (c == okCommand) {
            String name = nameField.getString();
            if (name.length() == 0) {
                name = "NoName";
            }
            writeScore(name, Hud.totalScore);
            GameCanvas.levelAdvanced = false;
            menu.midletHost.midlet.showScreen(menu);
        } else if (c == cancelCommand) {
            GameCanvas.levelAdvanced = false;
            menu.midletHost.midlet.showScreen(menu);
        }
        nameField = null;
        nameForm = null;
    }

    /**
     * Keeps a single setting record, stored as one UTF string.
     */
    private void writeSetting(String val)
    {
        try {
            /* First prepare a ByteArrayOutputStream with
            a DataOutputStream around it... */
            settingStore = RecordStore.openRecordStore("SettingDetails", true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            // write data into the baos
            daos.writeUTF(val);
            // flush the daos to the baos
            daos.flush();
            // flush the baos to the bytearray
            byte[] b = baos.toByteArray();
            // With records present, the last id returned by the enumeration is overwritten. The
            // loop runs at least once, so the initial 1 is always replaced.
            if (settingStore.getNumRecords() > 0) {
                RecordEnumeration re = settingStore.enumerateRecords(null, null,
                        true);
                int recordId = 1;
                while (re.hasNextElement()) {
                    recordId = re.nextRecordId();
                }
                settingStore.setRecord(recordId, b, 0, b.length);
            } else
            /* add the bytearray to the record */

            {
                settingStore.addRecord(b, 0, b.length);
            }
            baos.reset();
            baos.close();
            daos.close();
            settingStore.closeRecordStore(); /* release */
        } catch (Exception e) {
            System.out.println("Problen in Write Setting DB=" + e);
        }
    }

    /**
     * Record format: UTF name, then int score. The first five writes add records. After that, the
     * lowest stored score is replaced whatever the new score is.
     */
    private void writeScore(String name, int score)
    {
        try {
            /* First prepare a ByteArrayOutputStream with
            a DataOutputStream around it... */
            scoreStore = RecordStore.openRecordStore("ScoreDetails", true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            // write data into the baos
            daos.writeUTF(name);
            daos.writeInt(score);
            // flush the daos to the baos
            daos.flush();
            // flush the baos to the bytearray
            byte[] b = baos.toByteArray();
            if (scoreStore.getNumRecords() < 5) {
                scoreStore.addRecord(b, 0, b.length);
            } /* add the bytearray to the record */
            else {
                // the search opens and closes the store itself: closed around it, then opened again
                scoreStore.closeRecordStore();
                int lowestScore = findLowestScoreIndex();
                scoreStore = RecordStore.openRecordStore("ScoreDetails", true);
                scoreStore.setRecord(lowestScore, b, 0, b.length);
            }
            baos.reset();
            baos.close();
            daos.close();
            scoreStore.closeRecordStore(); /* release */
        } catch (Exception e) {
            System.out.println("Problen in Write Score DB=" + e);
        }
    }

    /**
     * Returns a record id, not an array index. Ties go to the last one enumerated (<=). Returns 0
     * if the store is empty or reading fails.
     */
    private int findLowestScoreIndex()
    {
        int lowestScoresIndex = 0;
        int lowestScore = 147483647;
        try {
            scoreStore = RecordStore.openRecordStore("ScoreDetails", true);
            RecordEnumeration re = scoreStore.enumerateRecords(null, null,
                    true);
            while (re.hasNextElement()) {
                int nextRecordID = re.nextRecordId();
                /* we make some byte arrays */
                byte[] b = scoreStore.getRecord(nextRecordID);
                /* the bytearray gets turned into a
                ByteArrayInputStream behind a DataInputStream */
                ByteArrayInputStream bais = new ByteArrayInputStream(b);
                DataInputStream dais = new DataInputStream(bais);
                /* read data */
                String userName = dais.readUTF();
                int pStoredScore = dais.readInt();
                System.out.println("UserName = " + userName);
                // check with lowestScore...
                if (pStoredScore <= lowestScore) {
                    lowestScore = pStoredScore;
                    lowestScoresIndex = nextRecordID;
                }
            } // ends here 
            scoreStore.closeRecordStore(); /* release */
        } // ends here try
        catch (Exception e) {
            System.out.println("line no 272" + e);
            e.printStackTrace();
        }
        return lowestScoresIndex;
    }

    // ends here findLowes ScoreIndex
    public final void readScores()
    {
        try {
            scoreStore = RecordStore.openRecordStore("ScoreDetails", true);
            byte[] b = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dais = new DataInputStream(bais);
            for (int i = 1; i <= scoreStore.getNumRecords(); i++) {
                // now we read the record with id = i and store it into b (the bytearray)
                scoreStore.getRecord(i, b, 0);
                lastName = dais.readUTF();
                lastScore = dais.readInt();
                playerNames[i - 1] = lastName;
                scores[i - 1] = lastScore;
                // Rewinds the shared stream so the next record is read from the start of the
                // buffer.
                bais.reset();
            }
            // ends here for loop case all records are over
            // now sort these arrays for the users
            for (int i = 0; i < 4; i++) {
                for (int k = i + 1; k < 5; k++) {
                    if (scores[i] < scores[k]) {
                        int tempScore = scores[i];
                        String tempUserName = playerNames[i];
                        // swap it
                        scores[i] = scores[k];
                        playerNames[i] = playerNames[k];

                        // take off lower and put it here
                        scores[k] = tempScore;
                        playerNames[k] = tempUserName;
                    } // ends here if scores[i] is <
                } // ends here inner for loop
            } // ends here outermost for loop
            bais.close();
            dais.close();
            scoreStore.closeRecordStore();
        } // ends here try
        catch (Exception e) {
            System.out.println("Problen in Read Score DB=" + e);
        }
    }

    /**
     * Record format: three ints (level, score, lives), 12 bytes. A single record is kept and
     * overwritten.
     */
    public final void writeContinue(int level, int score, int lives)
    {
        try {
            /* First prepare a ByteArrayOutputStream with
            a DataOutputStream around it... */
            continueStore = RecordStore.openRecordStore("PrevGameDetails",
                    true);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            // write data into the baos
            daos.writeInt(level);
            daos.writeInt(score);
            daos.writeInt(lives);
            byte[] b = baos.toByteArray();
            if (continueStore.getNumRecords() > 0) {
                RecordEnumeration re = continueStore.enumerateRecords(null,
                        null, true);
                int recordId = 1;
                while (re.hasNextElement()) {
                    recordId = re.nextRecordId();
                }
                continueStore.setRecord(recordId, b, 0, b.length);
            } else
            /* add the bytearray to the record */

            {
                continueStore.addRecord(b, 0, b.length);
            }
            baos.reset();
            baos.close();
            daos.close();
            continueStore.closeRecordStore(); /* release */
        } catch (Exception e) {
            System.out.println("Problen in Write Contiuue DB=" + e);
        }
    }

    /**
     * Every record is read, so the statics end up with the last one. With no records they keep
     * their earlier values.
     */
    public final void readContinue()
    {
        try {
            continueStore = RecordStore.openRecordStore("PrevGameDetails",
                    true);
            byte[] b = new byte[200];
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            DataInputStream dais = new DataInputStream(bais);
            for (int i = 1; i <= continueStore.getNumRecords(); i++) {
                // now we read the record with id = i and store it into b (the bytearray)
                continueStore.getRecord(i, b, 0);
                savedLevel = dais.readInt();
                savedScore = dais.readInt();
                savedLives = dais.readInt();
                bais.reset();
            }
            bais.close();
            dais.close();
            continueStore.closeRecordStore();
        } catch (Exception e) {
            System.out.println("Problen in Read Continue DB=" + e);
        }
    }

    /**
     * Scores are reloaded from RMS on every repaint.
     */
    public final void paint(Graphics g)
    {
        int height;
        g.setFont(menu.smallFont);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        MenuCanvas2.drawBackground(g);
        // Rows start at a seventh of the height plus 5 pixels and step one font height plus a
        // sixteenth of the clip height, e.g. 320 gives 50, then about 20 plus the font height per
        // row.
        int y = (canvasHeight / 7);
        g.setColor(0x00B22222);
        g.setFont(menu.boldFont);
        readScores();
        y = y + 5;
        g.setFont(menu.smallFont);
        for (int i = 0; i < 5; i++) {
            height = menu.smallFont.getHeight();
            y = y + height + (g.getClipHeight() / 16);
            g.setColor(0);
            g.drawString(playerNames[i], 4, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(scores[i]), g.getClipWidth() - 4, y,
                    Graphics.TOP | Graphics.RIGHT);
        } // ends here for loop

        AdController.drawTopAd(g);
        AdController.drawBottomAd(g);
        g.setColor(0);
        g.drawString("Back", g.getClipWidth(), g.getClipHeight(),
                Graphics.BOTTOM | Graphics.RIGHT);
    } // ends here paint

    public final void keyPressed(int keyCode)
    {
        if (keyCode != Canvas.KEY_NUM5 && keyCode != -5) {
            AdController.setTopHighlight(false);
            AdController.setBottomHighlight(false);
        }
        // -7 returns to the menu, matching the Back label drawn in paint.
        if (keyCode == -7) {
            menu.midletHost.midlet.showScreen(menu);
        }

        if (keyCode == -1 && AdController.topAdShown) {
            AdController.setTopHighlight(true);
        }
        if (keyCode == -2 && AdController.bottomAdShown) {
            AdController.setBottomHighlight(true);
        }
        // Select only acts on an ad highlighted by an earlier -1 or -2. Any other key clears the
        // highlights.
        if (keyCode == Canvas.KEY_NUM5 || keyCode == -5) {
            MenuCanvas2.handleSelect();
        }
        repaint();
    } // ends here keyPressed
}
// ends here Score CAnvas
