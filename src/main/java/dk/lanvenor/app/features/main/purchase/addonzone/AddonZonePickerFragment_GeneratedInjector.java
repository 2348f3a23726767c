package dk.lanvenor.app.features.main.purchase.addonzone;

/**
 * Implemented by the component that injects AddonZonePickerFragment; the injecting base calls it once.
 */
public interface AddonZonePickerFragment_GeneratedInjector {
  void injectAddonZonePickerFragment(AddonZonePickerFragment addonZonePickerFragment);
}
