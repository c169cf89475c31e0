/*
 * Holds two compile-time integer constants, which Java copies inline into any code that uses them.
 */
package app.ids;

public final class DimenIds {
    public final static int dimen0x60 = 2131099744;
    public final static int dimen0x63 = 2131099747;
}
