package app.bind;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixbevia.cat.system.demo.profile.owner.data.ProfileOwnerAppInfo;

import java.util.ArrayList;

import app.base.BaseRecyclerAdapter;
import ui.binding.RowItemBinding;

/**
 * Profile Owner 应用列表适配器
 */
public class AppListAdapter extends BaseRecyclerAdapter {

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppItemViewHolder(RowItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent), this);
    }

    /**
     * 获取应用名不为空的应用包名列表
     *
     * @return ArrayList<String>
     */
    public final ArrayList<String> getAppNames() {
        ArrayList<String> arrayList = new ArrayList<>();
        // items must hold only ProfileOwnerAppInfo entries. An entry is kept only when both its
        // appName and packageName are non-empty, and list order is preserved. An empty list gives
        // an empty result.
        for (ProfileOwnerAppInfo profileOwnerAppInfo : (ArrayList<ProfileOwnerAppInfo>) items) {
            if (profileOwnerAppInfo.appName.length() > 0) {
                String str = profileOwnerAppInfo.packageName;
                if (str.length() > 0) {
                    arrayList.add(str);
                }
            }
        }
        return arrayList;
    }
}
