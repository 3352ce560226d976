package observe;

/** A party registered for a publisher's updates; the publisher keeps it in a set. */
public interface Subscriber {
}
