package app.event;

/** Pro mode was opened (the work profile answered). */
public final class ProModeOpenedEvent extends AppEvent {
}
