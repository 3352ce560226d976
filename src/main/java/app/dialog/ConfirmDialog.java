package app.dialog;

import app.sheet.ActionSheet;

/** The confirm sheet's contract with whoever acts on the confirmation. */
public final class ConfirmDialog {
    private ConfirmDialog() {
    }

    /**
     * Called once when the user confirms. The same contract as ActionSheet's listener, so these
     * listeners can be set on the confirm sheet directly.
     */
    public interface OnConfirmListener extends ActionSheet.OnConfirmListener {
    }
}
