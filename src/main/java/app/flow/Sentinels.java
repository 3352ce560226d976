package app.flow;

/**
 * ✨ 哨兵变量
 */
public final class Sentinels {

    /**
     * Two separate instances, so they can be told apart by reference even though both are built
     * alike.
     */
    public static final L7.c_2 NULL_SYMBOL = new L7.c_2("NULL", 1);
    public static final L7.c_2 UNINITIALIZED_SYMBOL = new L7.c_2("UNINITIALIZED", 1);
}
