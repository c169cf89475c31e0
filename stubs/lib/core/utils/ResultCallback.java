// Stand-in for the maker's shared library callback lib.core.utils.ResultCallback: told when a
// composition has been saved or deleted.
package lib.core.utils;

public interface ResultCallback {

    void onCompositionSaved();

    void onCompositionDeleted();
}
