package app.di;

/**
 * The REST client component the application builds from its ServiceModule; no caller asks it for
 * anything yet.
 */
public interface RestClientComponent {
}
