package encoding;

/** Names how an event payload's bytes are encoded, e.g. "proto". */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }
}
