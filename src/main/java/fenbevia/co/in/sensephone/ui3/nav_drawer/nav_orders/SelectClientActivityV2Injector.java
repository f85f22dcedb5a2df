/*
 * One static setter writes the client repository into the client picker's clientRepository field,
 * which its onCreate then queries.
 */
package fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders;

import app.sync.ClientDataRepository;

public final class SelectClientActivityV2Injector {
  public static void injectClientRepository(SelectClientActivityV2 selectClientActivityV2,
      ClientDataRepository clientRepository) {
    selectClientActivityV2.clientRepository = clientRepository;
  }
}
