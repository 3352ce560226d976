package app.event;

/** Asks the main screen to show the privacy policy while it is still pending. */
public final class PrivacyPolicyEvent extends AppEvent {
}
