/*
 * Dagger's factory for the dispatcher binding: get and the static provideCoroutineDispatcher both
 * call the method on the module instance they are given.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the CoroutineDispatcher of CoroutinesModule. Nothing is cached here.
 */
public final class CoroutinesModule_ProvideCoroutineDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final CoroutinesModule module;

  public CoroutinesModule_ProvideCoroutineDispatcherFactory(CoroutinesModule module) {
    this.module = module;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideCoroutineDispatcher(module);
  }

  public static CoroutinesModule_ProvideCoroutineDispatcherFactory create(CoroutinesModule module) {
    return new CoroutinesModule_ProvideCoroutineDispatcherFactory(module);
  }

  public static CoroutineDispatcher provideCoroutineDispatcher(CoroutinesModule instance) {
    // checkNotNullFromProvides throws if the @Provides method returns null, so a null dispatcher
    // fails here rather than at the code that uses it.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatcher());
  }
}
