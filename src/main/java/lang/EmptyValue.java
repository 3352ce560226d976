package lang;

/**
 * Stands in for a missing object where a non-null one is needed. It implements no interface, so
 * a proxy built over it answers no service call.
 */
public final class EmptyValue {
    public static final EmptyValue INSTANCE = new EmptyValue();

    private EmptyValue() {
    }

    @Override
    public String toString() {
        return "EmptyValue";
    }
}
