/*
 * Holds the string resource id that LinkOpener passes to getString for its error toast.
 */
package app.ids;

public final class StringIds {
    public final static int openLinkError = 2131820702;
}
