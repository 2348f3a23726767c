package dk.lanvenor.app.core.utilities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injecting base of TimeChangeReceiver: the receiver is injected from the application's component
 * on its first onReceive, so subclasses call super.onReceive before they use injected fields.
 */
public abstract class Hilt_TimeChangeReceiver extends BroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  public Hilt_TimeChangeReceiver() {
    super();
  }

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
  }

  protected void inject(Context context) {
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((TimeChangeReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectTimeChangeReceiver(UnsafeCasts.<TimeChangeReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
