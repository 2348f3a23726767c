package dk.lanvenor.app.features.main.home;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import dk.lanvenor.app.features.BaseShard;

/**
 * Injecting base of HomeShortcutShard: the view is injected from the view component of its
 * activity while it is constructed.
 */
public abstract class Hilt_HomeShortcutShard extends BaseShard implements GeneratedComponentManagerHolder {
  private ViewComponentManager componentManager;

  private boolean injected;

  public Hilt_HomeShortcutShard(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected ViewComponentManager createComponentManager() {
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
      injected = true;
      ((HomeShortcutShard_GeneratedInjector) this.generatedComponent()).injectHomeShortcutShard(UnsafeCasts.<HomeShortcutShard>unsafeCast(this));
    }
  }
}
