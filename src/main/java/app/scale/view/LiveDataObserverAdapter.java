package app.scale.view;

import app.viewer.ImageItem;
import app.viewer.ImageViewerFragment;

import app.ui.bridge.ItemBinder;

/**
 * One observer type serves four targets, chosen by kind: 0 a LayoutAttacher flag, 1 a fragment
 * event, 2 dialog binder registration, and any other value the photo attacher's M.
 */
public final class LiveDataObserverAdapter implements androidx.lifecycle.y_2 {
    public final int kind;
    public final Object target;

    public LiveDataObserverAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void b(Object value) {
        switch (this.kind) {
            case 0: {
                Boolean hasSupport = (Boolean) value;

                ((LayoutAttacher) this.target).hasSupport = hasSupport;

                break;
            }
            case 1: {
                // Only true triggers the event. False is ignored.
                if (((Boolean) value).booleanValue()) {
                    ((ImageViewerFragment) this.target).eventReceived = true;
                    ((ImageViewerFragment) this.target).handleEvent();
                }

                break;
            }
            case 2: {
                com.flyjingfish.openimagelib.h_2 imageViewerDialog = (com.flyjingfish.openimagelib.h_2) this.target;
                String key = (String) value;
                ItemBinder itemBinderImpl = com.flyjingfish.openimagelib.c_2.c().e.get(key);
                // For an unknown key nothing is bound, but the key is still added to s0.
                if (itemBinderImpl != null) {
                    imageViewerDialog.r0.add(itemBinderImpl);
                    // The current item is bound at once only when k1 is set and G is within z's
                    // size.
                    if (imageViewerDialog.k1) {
                        int currPosition = imageViewerDialog.G;
                        if (currPosition < imageViewerDialog.z.size()) {
                            itemBinderImpl.bindItems(imageViewerDialog.z, ((ImageItem) imageViewerDialog.z.get(imageViewerDialog.G)).data, imageViewerDialog.G);
                        }
                    }
                }

                imageViewerDialog.s0.add(key);
                break;
            }
            default: {
                ((com.flyjingfish.openimagelib.photoview.o_2) this.target).M = (Boolean) value;

            }
        }
    }
}
