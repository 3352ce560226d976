package shortcut;

/** Launcher-shortcut settings of the host app; daemonEnabled keeps a foreground daemon running. */
public final class AppShortcutInfo {
    public boolean daemonEnabled;
}
