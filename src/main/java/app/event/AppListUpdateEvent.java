package app.event;

/** The pro-mode app list changed in place; redraw it. */
public final class AppListUpdateEvent extends AppEvent {
}
