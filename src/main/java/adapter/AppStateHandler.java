package adapter;

/** What a list row does when tapped and when held. */
public interface AppStateHandler {
    /** Long press on a row's item; true when it was handled (a menu was shown). */
    boolean applyAppState(Object item);

    /** Tap on the row at this position. */
    void openInstalledAppsScreen(int position, Object item);
}
