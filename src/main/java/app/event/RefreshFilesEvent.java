package app.event;

/** Vault files were added, deleted or exported: pages showing counts or lists reload them. */
public final class RefreshFilesEvent extends AppEvent {
}
