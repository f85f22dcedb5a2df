/*
 * Empty interface that ExpenseFilePresenter accepts as its view. It declares no callbacks.
 */
package app.presenter;

public interface ExpenseFileView {

}
