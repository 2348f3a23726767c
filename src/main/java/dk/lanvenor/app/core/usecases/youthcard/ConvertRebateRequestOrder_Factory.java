/*
 * Produces ConvertRebateRequestOrder objects, which take no dependencies, so every get() builds a
 * new one while create() hands out one shared factory.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

public final class ConvertRebateRequestOrder_Factory implements Factory<ConvertRebateRequestOrder> {
  @Override
  public ConvertRebateRequestOrder get() {
    return newInstance();
  }

  public static ConvertRebateRequestOrder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ConvertRebateRequestOrder newInstance() {
    return new ConvertRebateRequestOrder();
  }

  /**
   * The holder defers building the shared factory until create() first touches it, and the JVM
   * initializes the class only once.
   */
  private static final class InstanceHolder {
    private static final ConvertRebateRequestOrder_Factory INSTANCE = new ConvertRebateRequestOrder_Factory();
  }
}
