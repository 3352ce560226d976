package listener;

/** Long press on a list row; true when the press was handled. */
public interface ItemLongClickListener {
    boolean handleProfileOwnerApp(Object item);
}
