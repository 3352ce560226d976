package app.bind;

import com.ixbevia.cat.system.demo.ui.act.file.FileSelectActivity;

import kotlin.jvm.functions.Function0;

/**
 * Reads an intent extra of a screen, chosen by kind; owner must be the type that kind casts to.
 */
public final class IntentExtraFactory implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public IntentExtraFactory(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 6: {
                // The file type the picker lists; all files when the opener named none.
                String type = ((FileSelectActivity) owner).getIntent().getStringExtra("type_arg_file_type");
                return type == null ? "type_all_file" : type;
            }
            default:
                throw new IllegalArgumentException("No extra of kind " + kind);
        }
    }
}
