package app.event;

/** Asks the main screen to open the home menu for the pro-mode menu guide. */
public final class MenuGuideEvent extends AppEvent {
}
