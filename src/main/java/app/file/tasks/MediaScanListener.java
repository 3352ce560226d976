/*
 * Passes media scan completion on to the file manager view model.
 */
package app.file.tasks;

import android.net.Uri;

public final class MediaScanListener implements android.media.MediaScannerConnection.OnScanCompletedListener
{
    public final FileManagerViewModel viewModel;

    public MediaScanListener(FileManagerViewModel filemanagerviewmodel)
    {
        viewModel = filemanagerviewmodel;
    }

    @Override
    public final void onScanCompleted(String s, Uri uri)
    {
        // The scanner calls this once per scanned path, so one export can post true several times.
        viewModel.selectionDone.postValue(Boolean.TRUE);
    }
}
