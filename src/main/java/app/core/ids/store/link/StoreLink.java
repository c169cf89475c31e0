package app.core.ids.store.link;

public final class StoreLink {

    /**
     * The store page address that a package name is appended to.
     */
    public static String prefix() {
        return "https://play.google.com/store/apps/details?id=";
    }
}
