/*
 * A LiveData observer whose kind selects the cast applied to the target and to each emitted value.
 * Kinds 0 and the default store a Boolean support flag on a layout or photo attacher, and kind 1
 * ends a fragment's transition. Kind 2 registers a media-selection listener by key.
 */
package app.scale.view;

import com.flyjingfish.openimagelib.ImageLoadUtils;
import com.flyjingfish.openimagelib.BaseImageFragment;

import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;

public final class LiveDataObserverAdapter implements androidx.lifecycle.Observer<Object> {
    public final int kind;
    public final Object target;

    public LiveDataObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0: {
                // The value is cast but not unboxed here, so a null emission is stored as is.
                Boolean hasSupport = (Boolean) value;

                ((LayoutAttacher) this.target).hasSupport = hasSupport;

                break;
            }
            case 1: {
                // Unboxing requires a non-null value, and a false value does nothing.
                if (((Boolean) value).booleanValue()) {
                    ((BaseImageFragment) this.target).transitionEnded = true;
                    ((BaseImageFragment) this.target).onTransitionEnd();
                }

                break;
            }
            case 2: {
                com.flyjingfish.openimagelib.OpenImageActivity imageViewerDialog = (com.flyjingfish.openimagelib.OpenImageActivity) this.target;
                String key = (String) value;
                OnSelectMediaListener itemBinderImpl = ImageLoadUtils.getInstance().getOnSelectMediaListener(key);
                // An unknown key adds no listener, but the key is still recorded at the end of
                // this branch.
                if (itemBinderImpl != null) {
                    imageViewerDialog.selectListeners.add(itemBinderImpl);
                    // A listener that arrives after the pages are ready is told about the current
                    // item at once, but only if the position is inside the image list.
                    if (imageViewerDialog.pagesReady) {
                        int currPosition = imageViewerDialog.pager.getCurrentItem();
                        if (currPosition < imageViewerDialog.preview.images.size()) {
                            itemBinderImpl.onSelect(imageViewerDialog.preview.images, imageViewerDialog.preview.images.get(currPosition), currPosition);
                        }
                    }
                }

                imageViewerDialog.selectListenerKeys.add(key);
                break;
            }
            default: {
                ((com.flyjingfish.openimagelib.photoview.PhotoViewAttacher) this.target).hasSupport = (Boolean) value;

            }
        }
    }
}
