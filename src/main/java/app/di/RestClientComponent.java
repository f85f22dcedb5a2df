package app.di;

import retrofit.RestAdapter;

/**
 * Hands out the REST adapter of ServiceModule; the adapter is built on first use.
 */
public interface RestClientComponent {
    RestAdapter getRestAdapter();
}
