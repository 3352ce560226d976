package menu;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** One entry of a MenuDialog: an id the click handler switches on, a title and an icon. */
public final class MenuOption {
    public final int id;
    public final CharSequence title;
    public final Drawable icon;

    public MenuOption(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.icon = builder.icon;
    }

    public static final class Builder {
        public final Context context;
        public int id;
        public CharSequence title;
        public Drawable icon;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
