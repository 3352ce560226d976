// Stand-in for an unidentified library class whose constant a merged emoji2 branch reads before each trace section.
package x0;

/** Holds the trace marker the branch reads; it is not otherwise used. */
public final class h_2 {
    public static final int a = 0;

    private h_2() {
    }
}
