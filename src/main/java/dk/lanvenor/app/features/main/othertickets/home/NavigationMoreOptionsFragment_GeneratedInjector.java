/*
 * Declares one void method that receives a NavigationMoreOptionsFragment, so an implementing
 * component can supply that fragment's members.
 */
package dk.lanvenor.app.features.main.othertickets.home;

public interface NavigationMoreOptionsFragment_GeneratedInjector {
  void injectNavigationMoreOptionsFragment(
      NavigationMoreOptionsFragment navigationMoreOptionsFragment);
}
