/*
 * Holds two compile-time integer constants, which Java inlines into any code that uses them.
 */
package app.ids;

public final class LayoutIds {
    public final static int layout0x32 = 2131558450;
    public final static int layout0x33 = 2131558451;
}
