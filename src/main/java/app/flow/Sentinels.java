/*
 * Two named Symbol markers, NULL and UNINITIALIZED, each one shared instance.
 */
package app.flow;

import kotlinx.coroutines.internal.Symbol;

/**
 * ✨ 哨兵变量
 */
public final class Sentinels {

    public static final Symbol NULL_SYMBOL = new Symbol("NULL");
    public static final Symbol UNINITIALIZED_SYMBOL = new Symbol("UNINITIALIZED");
}
