package menu;

/** One item of a MenuModel; its entry carries the id the click handler switches on. */
public final class MenuItem2 {
    public final Entry entry;

    public MenuItem2(Entry entry) {
        this.entry = entry;
    }

    /** The item's id (a string resource id in this app) and its shown title. */
    public static final class Entry {
        public final long id;
        public final CharSequence title;

        public Entry(long id, CharSequence title) {
            this.id = id;
            this.title = title;
        }
    }
}
