/*
 * Sets MapContainerFragment's customer field directly, as an injector for that one member.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import dk.lanvenor.app.core.data.managers.CustomerManager;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class MapContainerFragment_MembersInjector {
  // @InjectedFieldSignature names the target field, which must not be private because this method
  // assigns it directly.
  @InjectedFieldSignature("dk.lanvenor.app.features.main.purchase.MapContainerFragment.customer")
  public static void injectCustomer(MapContainerFragment instance, CustomerManager customer) {
    instance.customer = customer;
  }
}
