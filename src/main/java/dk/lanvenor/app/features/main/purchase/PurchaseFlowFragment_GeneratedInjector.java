/*
 * Installs an entry point in Hilt's fragment component, which implements it to inject
 * PurchaseFlowFragment.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PurchaseFlowFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface PurchaseFlowFragment_GeneratedInjector {
  /**
   * Fills the fragment's injected members from the fragment component's bindings.
   */
  void injectPurchaseFlowFragment(PurchaseFlowFragment purchaseFlowFragment);
}
