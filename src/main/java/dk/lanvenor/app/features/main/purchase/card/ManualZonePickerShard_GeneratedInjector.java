/*
 * A component implements this method to inject ManualZonePickerShard fields.
 */
package dk.lanvenor.app.features.main.purchase.card;

public interface ManualZonePickerShard_GeneratedInjector {
  void injectManualZonePickerShard(ManualZonePickerShard manualZonePickerShard);
}
