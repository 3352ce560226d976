/*
 * Holds the LiveData channels a file manager screen observes for listing, scanning, exporting,
 * deletion and selection progress, and builds dated lists with dividers. ExportOutFileJob posts to
 * deleteProgress and MediaScanListener to selectionDone.
 */
package app.file.tasks;

import app.file.db.PrivacyFileInfo;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import app.viewmodel.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class FileManagerViewModel extends BaseViewModel
{
    public final MutableLiveData<Pair<List<PrivacyFileInfo>, Integer>> filesResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> scanProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> exportDone = new MutableLiveData<>();
    public final MutableLiveData<Pair<List<PrivacyFileInfo>, Integer>> exportResult = new MutableLiveData<>();
    public final MutableLiveData<Integer> exportProgress = new MutableLiveData<>();
    public final MutableLiveData<Integer> deleteProgress = new MutableLiveData<>();
    public final MutableLiveData<Boolean> selectionDone = new MutableLiveData<>();

    /**
     * Sets each entry's index to its position in the input and modifies the entries in place.
     * Unless s is type_photo or type_video, it inserts a divider made from originDate wherever
     * getDateText differs from the previous entry. An empty list gives an empty result.
     */
    public static ArrayList<PrivacyFileInfo> addDividers(String s, List list)
    {
        ArrayList<PrivacyFileInfo> arraylist = new ArrayList<>();
        PrivacyFileInfo privacyfileinfo = null;
        for(int i = 0; i < list.size(); i++)
        {
            PrivacyFileInfo privacyfileinfo1 = (PrivacyFileInfo)list.get(i);
            privacyfileinfo1.index = i;
            if(!Intrinsics.areEqual(s, "type_photo") && !Intrinsics.areEqual(s, "type_video") && (privacyfileinfo == null || !privacyfileinfo.getDateText().equals(privacyfileinfo1.getDateText())))
                arraylist.add(new PrivacyFileInfo(privacyfileinfo1.originDate));
            arraylist.add(privacyfileinfo1);
            privacyfileinfo = (PrivacyFileInfo)list.get(i);
        }

        return arraylist;
    }
}
