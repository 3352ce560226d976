package app.bind;

import app.base.OnItemClickListener;

/** Row taps of several lists; kind picks the list, target is its screen. */
public final class ClickHandler implements OnItemClickListener<Object> {
    public final int kind;

    public final Object target;

    public ClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemClick(int position, Object item) {
        switch (kind) {
            case 12:
                // ProfileMainActivity's grid: the placeholder opens the installed list, an app
                // launches in the profile (ObjectHolder's row handler holds the activity).
                new ObjectHolder(12, target).openInstalledAppsScreen(position, item);
                return;
            default:
                throw new IllegalArgumentException("ClickHandler kind " + kind + " for " + target);
        }
    }
}
