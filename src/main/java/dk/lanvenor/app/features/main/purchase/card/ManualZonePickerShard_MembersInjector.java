/*
 * Sets the serverData field on a ManualZonePickerShard that was created elsewhere. injectMembers
 * asks the provider for ServerData on every call. The static injectServerData lets a caller pass a
 * ServerData it already holds, without going through a provider.
 */
package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.domain.model.ServerData;

import javax.inject.Provider;

public final class ManualZonePickerShard_MembersInjector implements MembersInjector<ManualZonePickerShard> {
  private final Provider<ServerData> serverDataProvider;

  public ManualZonePickerShard_MembersInjector(Provider<ServerData> serverDataProvider) {
    this.serverDataProvider = serverDataProvider;
  }

  public static MembersInjector<ManualZonePickerShard> create(
      Provider<ServerData> serverDataProvider) {
    return new ManualZonePickerShard_MembersInjector(serverDataProvider);
  }

  @Override
  public void injectMembers(ManualZonePickerShard instance) {
    injectServerData(instance, serverDataProvider.get());
  }

  public static void injectServerData(ManualZonePickerShard instance, ServerData serverData) {
    instance.serverData = serverData;
  }
}
