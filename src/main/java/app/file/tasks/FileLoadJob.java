/*
 * Queries the MediaStore files table for one file category inside a coroutine and builds a
 * PrivacyFileInfo for each non-empty match, adding extra details for apps, videos and audio. It
 * then drops entries already in a given list and posts the rest with date dividers. The category
 * string picks the SQL selection, using FileSelectViewModel.buildExtensionClause for
 * extension-based types, and also drives the final check through FileSelectViewModel.getFileType.
 * The view model's filesResult receives a pair of the displayed list and the number of rows
 * gathered before filtering.
 */
package app.file.tasks;

import app.config.DebugConfig;

import app.file.db.PrivacyFileInfo;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.ixbevia.cat.system.demo.App;

import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Iterator;

@DebugMetadata(c = "com.ixbevia.cat.system.demo.ui.act.file.view.FileSelectViewModel$loadFiles$1", f = "FileSelectViewModel.kt", l = {}, m = "invokeSuspend")
public final class FileLoadJob extends SuspendLambda implements Function2<Object, Object, Object>
{
    public final Context context;
    public final String fileType;
    // Files already chosen elsewhere; scanned rows matching one of them on both originDate and
    // fileOriginPath are left out of the result. May be null or empty.
    public final ArrayList<PrivacyFileInfo> existingFiles;
    public final FileSelectViewModel viewModel;

    public FileLoadJob(FileSelectViewModel fileselectviewmodel, Context context1, String s, ArrayList<PrivacyFileInfo> arraylist, Continuation<? super FileLoadJob> continuation)
    {
        super(2, (Continuation)continuation);
        viewModel = fileselectviewmodel;
        context = context1;
        fileType = s;
        existingFiles = arraylist;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new FileLoadJob(viewModel, context, fileType, existingFiles, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((FileLoadJob)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        String s = fileType;
        ResultKt.throwOnFailure(obj);
        Context context = this.context;
        FileSelectViewModel fileselectviewmodel = viewModel;
        ArrayList arraylist = new ArrayList();
        Cursor cursor = null;
        try
        {
            Uri uri = MediaStore.Files.getContentUri("external");
            String as[] = {"_data", "title", "_size", "date_modified", "media_type"};
            String s1;
            // Audio, photo and video filter on the media_type column; app, zip and document use
            // LIKE clauses on the path; any other value, including type_all_file, queries with no
            // selection at all.
            switch(s)
            {
            case "type_audio":
                s1 = "media_type = 2";
                break;
            case "type_photo":
                s1 = "media_type = 1";
                break;
            case "type_video":
                s1 = "media_type = 3";
                break;
            case "type_app":
                s1 = FileSelectViewModel.buildExtensionClause("type_app");
                break;
            case "type_zip":
                s1 = FileSelectViewModel.buildExtensionClause("type_zip");
                break;
            case "type_document":
                s1 = FileSelectViewModel.buildExtensionClause("type_document");
                break;
            default:
                s1 = null;
                break;
            }
            ContentResolver contentresolver = context.getContentResolver();
            // A null resolver leaves cursor null, so the walk is skipped and an empty list is
            // posted.
            if(contentresolver != null)
                cursor = contentresolver.query(uri, as, s1, null, "date_modified");
            // walk from the newest entry to the oldest
            if(cursor != null && cursor.moveToLast())
                do
                {
                    long l = cursor.getLong(cursor.getColumnIndex("_size"));
                    // Zero-size rows are ignored, so empty files never reach the list.
                    if(l > 0L)
                    {
                        int i = cursor.getInt(cursor.getColumnIndex("media_type"));
                        String s2 = cursor.getString(cursor.getColumnIndex("_data"));
                        // The name is the text after the last slash; a path without a slash keeps
                        // the whole path.
                        String s3 = s2.substring(s2.lastIndexOf("/") + 1, s2.length());
                        String s4 = FileSelectViewModel.getFileType(i, s3);
                        // The category is recomputed from media type and extension, so a row
                        // admitted by a LIKE clause is still dropped if getFileType disagrees. For
                        // type_all_file any recognised type passes and unrecognised rows, where
                        // getFileType returns null, are dropped.
                        if(s4 != null && (s4.equals(s) || s.equals("type_all_file")))
                        {
                            long l1 = cursor.getLong(cursor.getColumnIndex("date_modified"));
                            // MediaStore keeps date_modified in seconds, so it is multiplied by
                            // 1000 to get milliseconds, e.g. 5 becomes 5000.
                            PrivacyFileInfo privacyfileinfo = new PrivacyFileInfo(s3, s2, s2, s4, l1 * 1000L, l);
                            arraylist.add(privacyfileinfo);
                            String s5 = privacyfileinfo.fileType;
                            if(s5.equals("type_app"))
                            {
                                // The package is parsed from the archive file itself. Both source
                                // directories must point at that path before loadLabel so the
                                // label can be read from the archive, and that label replaces the
                                // file name.
                                PackageManager packagemanager = App.instance.getPackageManager();
                                PackageInfo packageinfo = packagemanager.getPackageArchiveInfo(s2, 0);
                                if(packageinfo != null)
                                {
                                    ApplicationInfo applicationinfo = packageinfo.applicationInfo;
                                    if(applicationinfo != null)
                                    {
                                        applicationinfo.publicSourceDir = s2;
                                        applicationinfo.sourceDir = s2;
                                        privacyfileinfo.fileName = applicationinfo.loadLabel(packagemanager).toString();
                                    }
                                }
                            } else
                            if(s5.equals("type_video"))
                            {
                                MediaMetadataRetriever mediametadataretriever = new MediaMetadataRetriever();
                                // Read failures are ignored, so the entry is kept without a
                                // duration, and release still runs afterwards.
                                try
                                {
                                    mediametadataretriever.setDataSource(s2);
                                    String s6 = mediametadataretriever.extractMetadata(9);
                                    // toLongOrNull leaves duration null when the text is not a
                                    // whole number.
                                    privacyfileinfo.duration = s6 != null ? StringsKt.toLongOrNull(s6) : null;
                                }
                                catch(Throwable throwable) { }
                                mediametadataretriever.release();
                            } else
                            if(s5.equals("type_audio"))
                            {
                                MediaMetadataRetriever mediametadataretriever1 = new MediaMetadataRetriever();
                                try
                                {
                                    mediametadataretriever1.setDataSource(s2);
                                    privacyfileinfo.musicTitle = mediametadataretriever1.extractMetadata(7);
                                    privacyfileinfo.musicArtist = mediametadataretriever1.extractMetadata(2);
                                    String s7 = mediametadataretriever1.extractMetadata(9);
                                    privacyfileinfo.duration = s7 != null ? StringsKt.toLongOrNull(s7) : null;
                                }
                                catch(Throwable throwable1) { }
                                mediametadataretriever1.release();
                            }
                        }
                    }
                } while(cursor.moveToPrevious());
        }
        catch(Exception exception)
        {
            // An error during the query or the walk stops collecting, but rows gathered before it
            // are still posted below.
            if(DebugConfig.loggingEnabled)
                Log.e("FileSelectActivityViewModel", "\u6839\u636e\u7279\u5b9a\u6761\u4ef6 \u83b7\u53d6\u6587\u4ef6 ERROR ...");
            exception.printStackTrace();
        }
        finally
        {
            // The cursor is closed on every path out of the try.
            if(cursor != null)
                cursor.close();
        }
        MutableLiveData mutablelivedata = fileselectviewmodel.filesResult;
        // An empty result posts the empty list with a count of 0.
        if(arraylist.isEmpty())
        {
            mutablelivedata.postValue(new Pair(arraylist, 0));
        } else
        {
            // j numbers only kept entries, so indexes stay contiguous after filtering; dividers
            // get no index.
            int j = 0;
            ArrayList arraylist1 = new ArrayList();
            int k = arraylist.size();
            PrivacyFileInfo privacyfileinfo1 = null;
outer:
            for(int i1 = 0; i1 < k; i1++)
            {
                PrivacyFileInfo privacyfileinfo2 = (PrivacyFileInfo)arraylist.get(i1);
                ArrayList<PrivacyFileInfo> arraylist2 = existingFiles;
                if(arraylist2 != null && !arraylist2.isEmpty())
                {
                    // skip files that are already in the existing list
                    for(Iterator<PrivacyFileInfo> iterator = arraylist2.iterator(); iterator.hasNext();)
                    {
                        PrivacyFileInfo privacyfileinfo3 = iterator.next();
                        // An entry counts as already present only when both the original date and
                        // the origin path match; the labelled continue moves on to the next
                        // scanned row without indexing or adding it.
                        if(privacyfileinfo3.originDate == privacyfileinfo2.originDate && Intrinsics.areEqual(privacyfileinfo3.fileOriginPath, privacyfileinfo2.fileOriginPath))
                            continue outer;
                    }
                }
                privacyfileinfo2.index = j;
                j++;
                // Except for photo and video, a divider built from the entry's originDate goes in
                // front of the first kept entry and wherever the date text changes. For example,
                // kept entries on days A, A, B produce divider A, entry, entry, divider B, entry.
                if(!Intrinsics.areEqual(s, "type_photo") && !Intrinsics.areEqual(s, "type_video") && (privacyfileinfo1 == null || !privacyfileinfo1.getDateText().equals(privacyfileinfo2.getDateText())))
                    arraylist1.add(new PrivacyFileInfo(privacyfileinfo2.originDate));
                arraylist1.add(privacyfileinfo2);
                // Only kept entries reach this line, so a skipped row never starts a new date
                // group.
                privacyfileinfo1 = (PrivacyFileInfo)arraylist.get(i1);
            }

            // The count is the size before filtering and without dividers; e.g. 5 scanned rows
            // with 2 already present post 3 entries plus dividers together with the number 5.
            mutablelivedata.postValue(new Pair(arraylist1, arraylist.size()));
        }
        return Unit.INSTANCE;
    }

}
