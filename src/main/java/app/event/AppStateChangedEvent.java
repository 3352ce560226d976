package app.event;

/** A virtual-space app changed state (cleared, stopped, enabled); redraw its cell. */
public final class AppStateChangedEvent extends AppEvent {
}
