package unnamed;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import obbeZa.EngineMidlet;
import obbeZa.MainScreen;

public final class AccessSelectionList extends List implements CommandListener {

    private EngineMidlet midlet;
    private SettingsTextBox nextScreen;
    private String[] platformNames = {"Series 40", "S60 1st Edition", "S60 3rd Edition", "S60 5th Edition"};
    private Command selectCommand;
    private Command skipCommand;
    
    private String helpSeries40 = "Go to Menu -> Apps/Applications -> Games/Collections -> Highlight over the 'Application Name'! \n OR Go to Menu -> Gallery-> Highlight over the 'Application Name'! \nSelect 'Options' -> 'Application access'. Select 'Communication' -> Select 'Network Access'. \n Set the settings to 'Always  allowed'! \n \n ";
    private String helpS60Third = "*Go to Applications/Installed Applications -> Application Manager. Select the desired Application \n Select 'Options' ->  'Open/Suite Settings'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private String helpS60Fifth = "*Go to Settings -> Application Manager -> Installed Apps -> Select the desired Application \n Select 'Options' ->  'Suite Settings/Open'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private String helpS60First = "*Go to Menu -> Tools -> Manager. Select the desired Application \n Select 'Options' ->  'Suite Settings'!\nSelect 'Network Access'. Set the settings to 'Always   allowed'! \n  \n ";
    private String[] helpTexts = {helpSeries40, helpS60First, helpS60Third, helpS60Fifth};
    
    AccessSelectionList(EngineMidlet midlet, SettingsNoteList notePage, SettingsTextBox nextScreen) {
        super("Application Access For Nokia", Choice.IMPLICIT);
        this.midlet = midlet;
        this.nextScreen = nextScreen;
        
        for (byte i = 0; i < platformNames.length; i++) {
            this.append(platformNames[i], null);
        }
        
        selectCommand = new Command("Select", Command.OK, 1);
        skipCommand = new Command("Skip", Command.BACK, 2);
        
        this.setSelectCommand(selectCommand);
        this.addCommand(skipCommand);
        this.setCommandListener(this);
    }
    
    public final void commandAction(Command c, Displayable d) {
        if (c == selectCommand) {
            int index;
            index = this.getSelectedIndex();
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                    System.out.println(helpTexts[index]);
                    nextScreen.setMaxSize(helpTexts[index].length());
                    nextScreen.setTitle(platformNames[index]);
                    nextScreen.setString(helpTexts[index]);
                    this.midlet.display.setCurrent(nextScreen);
                    break;
                default:
                    break;
            }
        } else if (c == skipCommand) {
            if (c == skipCommand) {
                if (!SettingsNoteList.noteShown) {
                    EngineMidlet.engine.settingsNote.showAgainPrompt();
                    SettingsNoteList.noteShown = true;
                    return;
                }
                EngineMidlet.engine.initialize();
                MainScreen.exitIfAuthorized();
            }
        }
    }
}
