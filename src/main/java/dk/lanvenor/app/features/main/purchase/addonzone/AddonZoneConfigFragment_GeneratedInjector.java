package dk.lanvenor.app.features.main.purchase.addonzone;

/**
 * Implemented by the component that injects AddonZoneConfigFragment; the injecting base calls it once.
 */
public interface AddonZoneConfigFragment_GeneratedInjector {
  void injectAddonZoneConfigFragment(AddonZoneConfigFragment addonZoneConfigFragment);
}
