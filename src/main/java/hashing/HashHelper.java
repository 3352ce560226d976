package hashing;

/**
 * One step of a field-by-field hash: adds the text's hash to the running value, then multiplies.
 */
public final class HashHelper {
    private HashHelper() {
    }

    public static int combine(String text, int hash, int multiplier) {
        return (hash + text.hashCode()) * multiplier;
    }
}
