package app.event;

/** Redraw the pro-mode app list. */
public final class AppListRefreshEvent extends AppEvent {
}
