package session;

/** Told whether scheduling an event worked; error is null on success. */
public interface ScheduleCallback {

    void onSchedule(Exception error);
}
