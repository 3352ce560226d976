package api.client;

import fa.k_2;

import app.view.ViewHelper;

import y8.n_2;
import y8.r_2;
import y8.v_2;

public final class BooleanJsonAdapter {

    public static final n_2 booleanAdapter = new n_2() {
        @Override
        public void f(v_2 writer, Object value) {
            writer.W((Boolean) value);
        }

        @Override
        public Object b(r_2 reader) {
            r_2.b_2 token = reader.U();
            // true/false pass through, any non-zero number is true, and a string is true only if
            // k_2.S matches "true" or it equals "1"; other strings are false.
            switch (token) {
                case BOOLEAN:
                    return reader.A();
                case NUMBER:
                    return (reader.I() != 0);
                case STRING:
                    final String s = reader.O();
                    return k_2.S(s, "true") || ViewHelper.equalsNullSafe(s, "1");
                default:
                    // Any other token type throws.
                    throw new IllegalArgumentException("Unexpected token: " + reader.U());
            }
        }

        @Override
        public String toString() {
            return "JsonAdapter(Boolean)";
        }
    };
}
