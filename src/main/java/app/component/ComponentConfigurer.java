package app.component;

/**
 * A collector of component registrations that register with a core {@link ComponentRegistrar}.
 */
public interface ComponentConfigurer {
  /**
   * Each configurer adds its own registrations to the registrar it is handed.
   */
  void configure(ComponentRegistrar<?> registrar);
}
