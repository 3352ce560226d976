package callback;

/** Told that a watched value has changed, after the new value is stored. */
public interface ChangeNotifier {
    void notifyChanged();
}
