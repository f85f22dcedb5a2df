/*
 * Empty marker interface, marked deprecated, with no methods.
 */
package location3;

@Deprecated
public interface LegacyLocationMarker {
}
