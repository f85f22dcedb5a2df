package app.di;

/**
 * Field injection for the app's screens, services and view models: each inject method sets the
 * {@code @Inject} fields of its argument. An inject method is added when its class joins the
 * build.
 */
public interface AppInjector {
}
