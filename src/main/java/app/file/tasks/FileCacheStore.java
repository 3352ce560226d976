/*
 * Reads a one-shot JSON cache of file entries from the app's private box_data directory, tags
 * every entry with the caller's file type and deletes the cache file once it has been read. Any
 * failure yields null instead of an exception.
 */
package app.file.tasks;

import app.file.list.FileBeanJsonAdapter;
import app.file.list.ZFileBean;

import androidx.lifecycle.MutableLiveData;

import com.ixbevia.cat.system.demo.App;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import api.client.ApiFactory;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import app.viewmodel.BaseViewModel;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FileCacheStore extends BaseViewModel
{
    public final MutableLiveData<Boolean> loadedState = new MutableLiveData<>();

    /**
     * s is the file name inside box_data and s1 the type stamped on each bean; the result is null
     * when the file is missing, unreadable, not valid JSON, or holds a JSON null.
     */
    public static List<ZFileBean> loadCachedFiles(String s, String s1)
    {
        Object obj;
        try
        {
            File file = new File(App.instance.getDir("box_data", 0), s);
            String s2 = FilesKt.readText(file, Charsets.UTF_8);
            // ZFileBean's adapter is registered by hand: Moshi would look for ZFileBeanJsonAdapter.
            Moshi json = ApiFactory.moshi.newBuilder().add(ZFileBean.class, new FileBeanJsonAdapter(ApiFactory.moshi)).build();
            Type generictype = Types.newParameterizedType(List.class, ZFileBean.class);
            Iterable iterable = (List)(json.adapter(generictype, Collections.emptySet(), null).fromJson(s2));
            if(iterable != null)
            {
                ArrayList arraylist = new ArrayList(((List) iterable).size());
                obj = arraylist;
                for(ZFileBean zfilebean : (Iterable<ZFileBean>)iterable)
                {
                    zfilebean.fileType = s1;
                    arraylist.add(zfilebean);
                }

            } else
            {
                obj = null;
            }
            // Deletion happens only once reading and parsing succeeded, including the JSON null
            // case; a throw before this point leaves the file in place.
            file.delete();
        }
        catch(Throwable throwable)
        {
            obj = ResultKt.createFailure(throwable);
        }
        // A caught throwable becomes a Result.Failure marker and is mapped to null here, so
        // callers see null both for failure and for a null JSON body.
        if(obj instanceof Result.Failure)
            obj = null;
        return (List)obj;
    }
}
