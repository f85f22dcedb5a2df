/*
 * Declares a public class implementing the JDK's internal NameServiceDescriptor interface.
 */
package app.dns;

import sun.net.spi.nameservice.NameServiceDescriptor;

public class CustomNameService implements NameServiceDescriptor {

}
