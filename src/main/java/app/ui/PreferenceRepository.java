/*
 * Holds two untyped slots, dao and database, whose contents depend on how the object was built: a
 * dialog host and dialog, a shared fade animation pair and app icon, or an inflated TextView. The
 * preference query and insert methods only work on an instance whose slots were filled with a
 * RoomDatabase and a PreferenceDao. getView needs a TextView in database, and clear empties both
 * slots.
 */
package app.ui;

import app.animation.AnimationPair;
import app.binding.LayoutBinding;
import app.dialog.DialogHost;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.preference.PreferenceEntity;
import app.preference.PreferenceInserter;
import app.preference.PreferenceDao;

public final class PreferenceRepository implements LayoutBinding, PreferenceInserter {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    public static volatile PreferenceRepository instance;

    public Object dao;

    public Object database;

    public PreferenceRepository(DialogHost dialogHost, AlertDialog dialog) {
        dao = dialogHost;
        this.database = dialog;
    }

    /**
     * Builds the shared instance lazily, once; the second null check inside the lock stops two
     * racing threads from each creating one. Later calls return the same object and ignore their
     * context argument.
     */
    public static PreferenceRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (PreferenceRepository.class) {
                if (instance == null) {
                    // The application context is used so the cached singleton does not keep an
                    // Activity alive.
                    Context ctx = context.getApplicationContext();
                    PreferenceRepository wmInstance = new PreferenceRepository();
                    AnimationPair anim = new AnimationPair();
                    anim.fadeIn = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_in);
                    anim.fadeOut = AnimationUtils.loadAnimation(ctx, android.R.anim.fade_out);
                    wmInstance.database = anim;
                    Drawable applicationIcon = null;
                    try{
                        PackageManager packageManager = ctx.getPackageManager();
                        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(ctx.getPackageName(), 0);
                        applicationIcon = applicationInfo.loadIcon(packageManager);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    wmInstance.dao = applicationIcon;
                    instance = wmInstance;
                }
            }
        }
        return instance;
    }

    /**
     * Inflates the layout and adds the inflated view to {@code parent}.
     *
     * @param inflater The LayoutInflater object used to inflate the layout.
     * @param parent The parent the inflated view is added to.
     *
     * @return The inflated {@link PreferenceRepository} object.
     */
    public static PreferenceRepository inflate(LayoutInflater inflater, ViewGroup parent) {
        int root = 2131558625;
        // With attachToRoot false the view comes back unattached, so it is added to parent
        // explicitly on the next line.
        View rootView = inflater.inflate(root, parent, false);
        parent.addView(rootView);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // The layout's root view must be a TextView, otherwise this cast throws
        // ClassCastException.
        TextView textView = (TextView) rootView;
        PreferenceRepository binding = new PreferenceRepository();
        binding.database = textView;
        binding.dao = textView;
        return binding;
    }

    public PreferenceRepository() {
    }

    /**
     * 获取某个Preference对象的值
     * @param key
     * @return Preference对象的值
     */
    @Override
    public Long getLongPreference(String key){
        String sql = "SELECT long_value FROM Preference where `key`=?";
        RoomSQLiteQuery sequence = RoomSQLiteQuery.acquire(sql, 1);
        sequence.bindString(1, key);
        // database must hold a RoomDatabase here, or the cast throws ClassCastException.
        RoomDatabase db = (RoomDatabase) database;
        db.assertNotMainThread();
        Long value = null;
        Cursor cursor = db.query(sequence, null);
        try {
            // Yields null when no row matches the key or long_value is NULL; a row holding 42
            // yields Long 42. The finally block closes the cursor and releases the query back to
            // Room's pool even if reading throws.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : value;
        } finally {
            cursor.close();
            sequence.release();
        }
    }


    @Override
    public View getView() {
        return (TextView) database;
    }

    @Override
    public void insertItem(PreferenceEntity preference) {
        // database must hold a RoomDatabase and dao a PreferenceDao.
        RoomDatabase db = (RoomDatabase) database;
        db.assertNotMainThread();
        db.beginTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        try {
            ((PreferenceDao) dao).insert(preference);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public void clear(){
        database = null;
        dao = null;
    }

}
