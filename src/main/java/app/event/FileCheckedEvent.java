package app.event;

import app.file.db.PrivacyFileInfo;

/** A vault item's check box changed in the previewer; file.paused holds its new state. */
public final class FileCheckedEvent extends AppEvent {
    public final PrivacyFileInfo file;

    public FileCheckedEvent(PrivacyFileInfo file) {
        this.file = file;
    }
}
