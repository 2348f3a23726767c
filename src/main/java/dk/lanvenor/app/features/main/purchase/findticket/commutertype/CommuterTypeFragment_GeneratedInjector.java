/*
 * Declares one method that takes a CommuterTypeFragment to have its members injected.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype;

public interface CommuterTypeFragment_GeneratedInjector {
  void injectCommuterTypeFragment(CommuterTypeFragment commuterTypeFragment);
}
