/*
 * Declares the single method through which a FindZoneHomeFragment has its dependencies injected.
 */
package dk.lanvenor.app.features.main.purchase.findzone;

public interface FindZoneHomeFragment_GeneratedInjector {
  void injectFindZoneHomeFragment(FindZoneHomeFragment findZoneHomeFragment);
}
