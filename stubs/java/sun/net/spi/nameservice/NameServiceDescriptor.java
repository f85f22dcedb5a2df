// Stand-in for the JDK 8 internal interface that Java 17 and Android lack, written from its one
// user (app/dns/CustomNameService), which implements it and adds no members: the interface names
// a provider of host-name lookups.
package sun.net.spi.nameservice;

/**
 * Declares an empty interface, whereas the JDK 8 interface declares createNameService,
 * getProviderName and getType.
 */
public interface NameServiceDescriptor {
}
