package collect;

import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Walks several enumerations one after another; null slots are skipped.
 */
public final class CompoundEnumeration<E> implements Enumeration<E> {

    /** The enumeration being read. */
    public int index;
    public Enumeration[] enumerations;

    @Override
    public boolean hasMoreElements() {
        while (index < enumerations.length) {
            Enumeration current = enumerations[index];
            if (current != null && current.hasMoreElements()) {
                return true;
            }
            index++;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E nextElement() {
        if (!hasMoreElements()) {
            throw new NoSuchElementException();
        }
        return (E) enumerations[index].nextElement();
    }
}
