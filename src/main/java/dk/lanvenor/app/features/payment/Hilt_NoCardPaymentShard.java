/*
 * Injects the view from a Hilt view component during construction; the component manager is built
 * at the first generatedComponent call, and inject calls the injector only once.
 */
package dk.lanvenor.app.features.payment;

import android.content.Context;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dk.lanvenor.app.features.BaseShard;

/**
 * Injecting base of NoCardPaymentShard: the view is injected from the view component of its
 * activity while it is constructed.
 */
public abstract class Hilt_NoCardPaymentShard extends BaseShard implements GeneratedComponentManagerHolder {
  /**
   * Made on first use and kept afterwards; no lock or volatile guards its creation, unlike in the
   * activity and fragment bases.
   */
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_NoCardPaymentShard(Context context) {
    super(context);
    // Runs only after BaseShard's constructor has completed, so injected fields stay unset for the
    // whole of that constructor.
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
    // False requests no fragment bindings, matching injection from the activity's view component.
    return new ViewComponentManager(this, false /* hasFragmentBindings */);
  }

  @Override
  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected void inject() {
    if (!injected) {
      // Setting the flag first means a failed injection is not attempted again; the component must
      // implement NoCardPaymentShard_GeneratedInjector, or the cast throws ClassCastException.
      injected = true;
      ((NoCardPaymentShard_GeneratedInjector) this.generatedComponent()).injectNoCardPaymentShard(UnsafeCasts.<NoCardPaymentShard>unsafeCast(this));
    }
  }
}
