package app.ui.bridge;

/** Carries a page's events from its content to the listener kept for that page. */
public final class PageEventBridge {

    private PageEventBridge() {
    }

    /** Receives the title the page content reports. */
    public interface TitleCallback {
        void onTitle(String title);
    }
}
