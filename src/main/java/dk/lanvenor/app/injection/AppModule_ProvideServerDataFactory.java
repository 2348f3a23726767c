/*
 * Supplies ServerData from AppModule with no further dependencies, so get() and the static provide
 * method differ only in whether a factory instance is needed.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import dk.lanvenor.app.core.domain.model.ServerData;

public final class AppModule_ProvideServerDataFactory implements Factory<ServerData> {
  private final AppModule module;

  public AppModule_ProvideServerDataFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public ServerData get() {
    return provideServerData(module);
  }

  public static AppModule_ProvideServerDataFactory create(AppModule module) {
    return new AppModule_ProvideServerDataFactory(module);
  }

  public static ServerData provideServerData(AppModule instance) {
    // The module result passes through checkNotNullFromProvides, which throws a
    // NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(instance.provideServerData());
  }
}
