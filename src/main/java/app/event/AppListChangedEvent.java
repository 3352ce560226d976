package app.event;

/** The virtual-space app list changed (an app was installed or removed); redraw it. */
public final class AppListChangedEvent extends AppEvent {
}
