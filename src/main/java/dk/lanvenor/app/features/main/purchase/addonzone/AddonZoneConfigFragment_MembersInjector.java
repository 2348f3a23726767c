/*
 * Assigns the dependencies that AddonZoneConfigFragment receives by field injection, with one
 * static method per field. Each method writes only its own field of the given instance, so the
 * methods share no state and may run in any order. The fields are assigned directly, so they must
 * stay visible to this package.
 */
package dk.lanvenor.app.features.main.purchase.addonzone;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class AddonZoneConfigFragment_MembersInjector {
  // Stores the argument as given, with no null check, so a null argument leaves customerManager
  // null.
  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment.customerManager")
  public static void injectCustomerManager(AddonZoneConfigFragment instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment.prefManager")
  public static void injectPrefManager(AddonZoneConfigFragment instance,
      SharedPrefsRepository prefManager) {
    instance.prefManager = prefManager;
  }

  // Follows the same pattern: the repository passed in replaces whatever serverData held before.
  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment.serverData")
  public static void injectServerData(AddonZoneConfigFragment instance, ServerDataRepository serverData) {
    instance.serverData = serverData;
  }

  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment.trackingManager")
  public static void injectTrackingManager(AddonZoneConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
