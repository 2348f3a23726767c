/*
 * Produces ValidateAndGetMitIdUseCase objects with no dependencies, so every get() constructs a
 * new one while create() returns one shared factory.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

public final class ValidateAndGetMitIdUseCase_Factory implements Factory<ValidateAndGetMitIdUseCase> {
  @Override
  public ValidateAndGetMitIdUseCase get() {
    return newInstance();
  }

  public static ValidateAndGetMitIdUseCase_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidateAndGetMitIdUseCase newInstance() {
    return new ValidateAndGetMitIdUseCase();
  }

  /**
   * The holder delays building the shared factory until create() first reads it, and class
   * initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final ValidateAndGetMitIdUseCase_Factory INSTANCE = new ValidateAndGetMitIdUseCase_Factory();
  }
}
