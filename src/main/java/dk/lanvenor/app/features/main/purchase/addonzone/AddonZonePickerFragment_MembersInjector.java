/*
 * Writes the tracking manager into AddonZonePickerFragment; it is the only field this injector
 * sets.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dk.lanvenor.app.core.data.managers.TrackingManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AddonZonePickerFragment_MembersInjector {
  // Assigns the field directly, so trackingManager must not be private, and a second call replaces
  // the earlier value.
  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment.trackingManager")
  public static void injectTrackingManager(AddonZonePickerFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
