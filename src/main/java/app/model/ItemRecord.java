/*
 * Plain mutable holder for a label and four public integer fields.
 */
package app.model;

public final class ItemRecord {

    public String label;

    public int count;

    public int index;

    public int size;

    public int flags;
}
