package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import obbeZa.EngineMidlet;
import obbeZa.MainScreen;

/**
 * Read-only text box whose Skip follows the same two-step rule as SettingsNoteList: prompt first,
 * then initialise.
 */
public final class SettingsTextBox extends TextBox implements CommandListener
{
    private Command skipCommand;

    public SettingsTextBox(EngineMidlet midletHost)
    {
        super("Text title", "text", 20, TextField.UNEDITABLE);
        skipCommand = new Command("Skip", Command.BACK, 1);
        this.addCommand(skipCommand); // skip command
        this.setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable nextDisplayable)
    {
        System.out.println("In command action");
        if (command == skipCommand) {
            // noteShown is shared with SettingsNoteList, so this prompts only if the list has not
            // prompted already.
            if (SettingsNoteList.noteShown == false) {
                EngineMidlet.engine.settingsNote.showAgainPrompt();
                SettingsNoteList.noteShown = true;
            } else {
                EngineMidlet.engine.initialize();
                MainScreen.exitIfAuthorized();
            }
        }
    }
}
