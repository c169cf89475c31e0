/*
 * Declares the two calls a view implements to show or hide its content.
 */
package app.base;

public interface ViewContract {

    void showContent();

    void hideContent();
}
