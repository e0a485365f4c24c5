package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;

import obbeZa.EngineMidlet;
import obbeZa.MainScreen;

/**
 * Flow: the note form, then Next to the brand list, where selecting opens AccessSelectionList. The
 * first Skip asks whether to show the note again; a later Skip initialises the engine.
 */
public final class SettingsNoteList extends List implements CommandListener
{
    private String noteText =
    "In Order to optimize the Perfomance of the " +
    "Application, you need to set the Authorization" +
    " Rights of the Application in the Phone. \n\n" +
    "Please select your Handset Brand on the Next Screen to check the " +
    "Settings Details..";
    private String confirmText = "Do you want to see\nThis Note again ?";
    private String[] brands = {
        "Nokia"};
    private Command selectCommand;
    private Command skipCommand;
    private Command nextCommand;
    private Command noCommand;
    public static boolean noteShown = false;
    private SettingsTextBox helpBox;
    private EngineMidlet midletHost;
    private boolean brandsLoaded = false;
    private Form form;

    public SettingsNoteList(EngineMidlet midlet)
    {
        super("Please Note Application Settings For Your", List.IMPLICIT);
        midletHost = midlet;
        helpBox = new SettingsTextBox(midletHost);
        // The constructor shows the note form, not this list. The list appears only after Next.
        showNoteForm();
    }

    private void showNoteForm()
    {
        form = new Form("Application Settings");

        nextCommand = new Command("Next", Command.OK, 1);
        skipCommand = new Command("Skip", Command.BACK, 2);
        form.addCommand(nextCommand);
        form.addCommand(skipCommand);
        form.append(noteText);
        form.setCommandListener(this);

        midletHost.setDisplayable(form);
    }

    public final void showAgainPrompt()
    {
        noteShown = true;
        form = new Form("");

        // skipCommand is reused as "Yes", so Yes takes the skip branch. noteShown is already true,
        // so Yes proceeds to initialisation.
        skipCommand = new Command("Yes", Command.OK, 5);
        noCommand = new Command("No", Command.BACK, 2);
        form.addCommand(noCommand);
        form.addCommand(skipCommand);
        form.append(confirmText);
        form.setCommandListener(this);

        midletHost.setDisplayable(form);
    }

    private void showEmptyForm()
    {
        Form emptyForm = new Form("");
        midletHost.setDisplayable(emptyForm);
    }

    public final void commandAction(Command command, Displayable nextDisplayable)
    {
        if (command == selectCommand) {
            int x = getSelectedIndex();
            // Indexes 0 to 3 all open the access list. Only one brand is appended, so only 0
            // occurs.
            switch (x) {
                case 0:
                case 1:
                case 2:
                case 3:
                    AccessSelectionList accessList =
                            new AccessSelectionList(midletHost, this, helpBox);
                    midletHost.setDisplayable(accessList);
                    break;
            }
        } // ends here if select command
        else if (command == skipCommand) {
            // noteShown is static and shared with SettingsTextBox, so a skip there counts here
            // too.
            if (noteShown == false) {
                showAgainPrompt();
                noteShown = true;
            } else {
                showEmptyForm();
                EngineMidlet.engine.initialize();
                MainScreen.exitIfAuthorized();
            }
        } else if (command == nextCommand) {
            // Next does nothing once the note has been shown.
            if (noteShown == false) {
                showHandsetList();
            }
        } else if (command == noCommand) {
            EngineMidlet.engine.resetAuthSetting();
            showEmptyForm();
            EngineMidlet.engine.initialize();
            MainScreen.exitIfAuthorized();
        }
        else if (command == null) {
            showNoteForm();
        }
    } // ends here command action

    private void showHandsetList()
    {
        System.out.println("HandsetList statrt $%$$$$$$$$$$$$$$$$$$$$$$");
        // Brands are appended only once, so later calls just redisplay the list.
        if (brandsLoaded == false) {
            for (byte i = 0; i < brands.length; i++) {
                append(brands[i], null);
            }
            selectCommand = new Command("Select", Command.OK, 5);
            skipCommand = new Command("Skip", Command.BACK, 2);
            removeCommand(selectCommand);
            removeCommand(skipCommand);
            setSelectCommand(selectCommand);
            addCommand(skipCommand);
            setCommandListener(this);

            brandsLoaded = true;
            midletHost.setDisplayable(this);
        } else {
            midletHost.setDisplayable(this);
        }
    }
}
