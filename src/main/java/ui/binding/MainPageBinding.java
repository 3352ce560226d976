/*
 * Binds the main page: a RelativeLayout root holding five LinearLayout sections, a RecyclerView, a
 * MultipleStatusView and a TitleBar. inflate looks up each child by id in a fixed order. It either
 * returns a complete binding or throws naming the first view it could not find, so a binding it
 * returns never has a null field.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.MultipleStatusView;

public final class MainPageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final LinearLayout sectionFive;

    @NonNull
    public final LinearLayout sectionFour;

    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final MultipleStatusView statusView;

    @NonNull
    public final TitleBar titleBar;

    /**
     * Section arguments are assigned by position, not by name. The first goes to sectionFive, the
     * second to sectionFour, the third to sectionOne, the fourth to sectionThree and the fifth to
     * sectionTwo, so callers must pass the views in that order.
     */
    public MainPageBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout sectionOne, @NonNull LinearLayout sectionTwo, @NonNull LinearLayout sectionThree, @NonNull LinearLayout sectionFour, @NonNull LinearLayout sectionFive, @NonNull RecyclerView list, @NonNull MultipleStatusView statusView, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.sectionFive = sectionOne;
        this.sectionFour = sectionTwo;
        this.sectionOne = sectionThree;
        this.sectionThree = sectionFour;
        this.sectionTwo = sectionFive;
        this.list = list;
        this.statusView = statusView;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static MainPageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes are not applied until the view is
        // attached somewhere.
        View root = inflater.inflate(2131558433, null, false);
        // i is set to each id just before that id's lookup, so the exception reports the first
        // missing view. If every section and the list are found but the status view is not, i
        // still holds the status view's id when the chain exits.
        int i = 2131362435;
        LinearLayout sectionFive = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362435);
        if (sectionFive != null) {
            i = 2131362436;
            LinearLayout sectionFour = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362436);
            if (sectionFour != null) {
                i = 2131362437;
                LinearLayout sectionOne = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362437);
                if (sectionOne != null) {
                    i = 2131362438;
                    LinearLayout sectionThree = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362438);
                    if (sectionThree != null) {
                        i = 2131362439;
                        LinearLayout sectionTwo = (LinearLayout)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362439);
                        if (sectionTwo != null) {
                            i = 2131362705;
                            RecyclerView list = (RecyclerView)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362705);
                            if (list != null) {
                                i = 2131362855;
                                MultipleStatusView statusView = (MultipleStatusView)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362855);
                                if (statusView != null) {
                                    i = 2131362918;
                                    TitleBar titleBar = (TitleBar)androidx.viewbinding.ViewBindings.findChildViewById(root, 2131362918);
                                    if (titleBar != null) {
                                        // The views are passed in the order the constructor maps
                                        // them, so each field receives the view looked up under
                                        // its own name. The cast requires the layout's root to be
                                        // a RelativeLayout.
                                        return new MainPageBinding((RelativeLayout)root, sectionFive, sectionFour, sectionOne, sectionThree, sectionTwo, list, statusView, titleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry name of the missing id for the
        // message.
        String name = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
