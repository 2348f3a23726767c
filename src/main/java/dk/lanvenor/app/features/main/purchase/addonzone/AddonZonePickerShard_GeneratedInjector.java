/*
 * A component implements this method to inject AddonZonePickerShard fields.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

public interface AddonZonePickerShard_GeneratedInjector {
  void injectAddonZonePickerShard(AddonZonePickerShard addonZonePickerShard);
}
