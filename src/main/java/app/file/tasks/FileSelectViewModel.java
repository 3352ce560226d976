/*
 * Maps MediaStore rows to the app's file categories and builds SQL selections from per-category
 * extension lists; FileLoadJob uses both and posts into filesResult.
 */
package app.file.tasks;

import app.file.db.FileUtils;
import app.file.db.PrivacyFileInfo;

import androidx.lifecycle.MutableLiveData;

import filetypes.ViewFinder;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import app.media.bridge.MultiTypeCallback;

import app.viewmodel.BaseViewModel;

import java.util.List;
import java.util.NoSuchElementException;

public final class FileSelectViewModel extends BaseViewModel
{
    public final MutableLiveData<Pair<List<PrivacyFileInfo>, Integer>> filesResult = new MutableLiveData<>();

    /**
     * Media types 1, 2 and 3 decide the category without looking at the name, e.g. type 2 gives
     * type_audio for any name. Any other value falls back to the extension of s, checked against
     * the document, zip and app lists in that order, so an extension in two lists takes the
     * earlier one. It returns null when none match.
     */
    public static String getFileType(int i, String s)
    {
        String s1;
        if(i != 1)
        {
            if(i != 2)
            {
                if(i != 3)
                {
                    s = FileUtils.getExtension(s);
                    s1 = "type_document";
                    if(!ArraysKt.contains(ViewFinder.getExtensions("type_document"), s))
                        if(!ArraysKt.contains(ViewFinder.getExtensions("type_zip"), s))
                        {
                            s1 = "type_app";
                            if(!ArraysKt.contains(ViewFinder.getExtensions("type_app"), s))
                                return null;
                        } else
                        {
                            s1 = "type_zip";
                        }
                } else
                {
                    s1 = "type_video";
                }
            } else
            {
                s1 = "type_audio";
            }
        } else
        {
            s1 = "type_photo";
        }
        return s1;
    }

    /**
     * Appends one LIKE test per extension of the category, each built by concatThree from a
     * prefix, the extension and a closing quote. Every test except one whose extension equals the
     * last entry is followed by OR. An empty extension list returns an empty string.
     */
    public static String buildExtensionClause(String s)
    {
        String as[] = ViewFinder.getExtensions(s);
        String s1 = "";
        for(String s2 : as)
        {
            StringBuilder stringbuilder = new StringBuilder(s1);
            if(as.length == 0)
                throw new NoSuchElementException("Array is empty.");
            String s3;
            // the last extension closes the clause, the others are joined with OR
            if(Intrinsics.areEqual(s2, as[as.length - 1]))
                s3 = "' ";
            else
                s3 = "' OR ";
            s1 = stringbuilder.append(MultiTypeCallback.concatThree("_data LIKE '%.", s2, s3)).toString();
        }

        return s1;
    }
}
