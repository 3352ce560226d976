package app.ui.bridge;

/** Told about a page's title, and when the page is to be closed. */
public interface PageEventListener {
    void onClose();

    void onTitleChanged(String title);
}
