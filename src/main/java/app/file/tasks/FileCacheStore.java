package app.file.tasks;

import app.file.list.ZFileBean;

import collect.CollectionsKt;

import androidx.lifecycle.MutableLiveData;

import com.ixbevia.cat.system.demo.App;

import fileio.FileHelper;

import jsonimpl.JsonFormat;

import jsonsetup.JsonProvider;

import lang.Result;

import app.viewmodel.BaseViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import json.TypeUtil;
import json.JsonCodec;

public final class FileCacheStore extends BaseViewModel
{
    public final MutableLiveData<Boolean> loadedState = new MutableLiveData<>();

    /**
     * Reads a JSON list of ZFileBean from file s in the app's private box_data directory and sets
     * each entry's fileType to s1. Returns null on a JSON null or on any failure.
     */
    public static List loadCachedFiles(String s, String s1)
    {
        Object obj;
        try
        {
            File file = new File(App.instance.getDir("box_data", 0), s);
            String s2 = FileHelper.readText(file);
            JsonCodec json = JsonProvider.codec;
            JsonFormat.GenericType generictype = TypeUtil.newParameterizedType(List.class, ZFileBean.class);
            Iterable iterable = (List)(json.adapter(generictype, JsonFormat.DEFAULT, null).fromJson(s2));
            if(iterable != null)
            {
                ArrayList arraylist = new ArrayList(CollectionsKt.sizeOrDefault(iterable));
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
            // The file is deleted only after a successful read and parse; a failure leaves it in
            // place.
            file.delete();
        }
        catch(Throwable throwable)
        {
            obj = new Result.Failure(throwable);
        }
        if(obj instanceof Result.Failure)
            obj = null;
        return (List)obj;
    }
}
