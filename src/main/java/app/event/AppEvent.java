package app.event;

/**
 * Base of the events posted on the app's event bus; subscribers take an AppEvent and test its kind.
 */
public class AppEvent {
}
