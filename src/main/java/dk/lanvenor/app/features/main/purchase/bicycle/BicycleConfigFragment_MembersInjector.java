/*
 * Injects BicycleConfigFragment's trackingManager field, the only member this injector sets.
 */
package dk.lanvenor.app.features.main.purchase.bicycle;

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
public abstract class BicycleConfigFragment_MembersInjector {
  // The annotation records which field is written, and the method stores the reference it is given
  // with no null check.
  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment.trackingManager")
  public static void injectTrackingManager(BicycleConfigFragment instance,
      TrackingManager trackingManager) {
    instance.trackingManager = trackingManager;
  }
}
