package app.map;

/**
 * A map screen's presenter, as a type only: {@code HomeViewModel} keeps one in a LiveData field it
 * never reads or writes.
 */
public interface MapPresenter {
}
