/*
 * Copies each hidden file back to a location on shared storage inside a coroutine, then asks the
 * media scanner to index the restored paths. invokeSuspend cuts each target path out of the stored
 * path, creates parent folders, copies without overwriting and restores the original modification
 * time. After every file it posts the running index to the view model's deleteProgress. When the
 * scanner reports back, MediaScanListener posts to the same view model's selectionDone.
 */
package app.file.tasks;

import app.oaid.FileKeyHelper;
import app.file.db.PrivacyFileInfo;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

import android.media.MediaScannerConnection;

import com.ixbevia.cat.system.demo.App;

import kotlinx.coroutines.CoroutineScope;

import app.runtime.ViewUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(c = "com.ixbevia.cat.system.demo.ui.act.file.view.FileManagerActivityViewModel$exportOutFile$1", f = "FileManagerActivityViewModel.kt", l = {}, m = "invokeSuspend")
public final class ExportOutFileJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final List<PrivacyFileInfo> files;
    public final FileManagerViewModel viewModel;

    public ExportOutFileJob(ArrayList arraylist, FileManagerViewModel filemanagerviewmodel, Continuation continuation)
    {
        super(2, continuation);
        files = arraylist;
        viewModel = filemanagerviewmodel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        // Builds a fresh job for the coroutine machinery; the cast holds because the constructor
        // only accepts an ArrayList.
        return new ExportOutFileJob((ArrayList)files, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((ExportOutFileJob)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        ResultKt.throwOnFailure(obj);
        // Length of the storage root path, used as the start of the cut, so every stored filePath
        // must begin with that root for the target path to come out right.
        int k = ViewUtils.getStorageDir().getAbsolutePath().length();
        ArrayList arraylist = new ArrayList();
        int i = 0;
        Iterator iterator = files.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Object obj1 = iterator.next();
            int l = i + 1;
            if(i < 0)
                CollectionsKt.throwCountOverflow();
            PrivacyFileInfo privacyfileinfo = (PrivacyFileInfo)obj1;
            // strip the storage directory prefix and the stored suffix (with an APK's extra one) to get the target path
            String s = privacyfileinfo.filePath.substring(k, privacyfileinfo.filePath.lastIndexOf(FileKeyHelper.PRIVACY_SUFFIX));
            arraylist.add(s);
            // A failure on one file is swallowed so the remaining files still get processed; this
            // includes an existing target, which copyTo refuses because overwrite is false, and
            // any I/O error. The path was already added to the scan list.
            try
            {
                File file = new File(s);
                File file1 = file.getParentFile();
                if(file1 != null)
                    file1.mkdirs();
                FilesKt.copyTo(new File(privacyfileinfo.filePath), file, false, 8192);
                long l1 = privacyfileinfo.originDate;
                file.setLastModified(l1);
            }
            catch(Throwable throwable) { }
            // Posts the zero-based index of the file just handled, e.g. 0, 1, 2 for three files,
            // whether or not its copy succeeded.
            viewModel.deleteProgress.postValue(i);
            i = l;
        } while(true);
        // One scan request covers every target path collected above; an empty input list gives an
        // empty array.
        MediaScannerConnection.scanFile(App.instance, (String[])arraylist.toArray(new String[0]), null, new MediaScanListener(viewModel));
        return Unit.INSTANCE;
    }
}
