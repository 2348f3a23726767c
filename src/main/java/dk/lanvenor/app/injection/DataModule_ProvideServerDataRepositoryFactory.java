/*
 * Builds a ServerDataRepository by passing the Api and three storages, for ticket type info, daily
 * zone prices and payment settings, in that order, to the DataModule's
 * provideServerDataRepository. The caller supplies all four inputs, since this method creates none
 * of them. Preconditions.checkNotNullFromProvides throws if the module returns null.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.ServerDataRepository;
import dk.lanvenor.app.core.data.storage.DailyZonePriceStorage;
import dk.lanvenor.app.core.data.storage.PaymentSettingsStorage;
import dk.lanvenor.app.core.data.storage.TicketTypeInfoStorage;

public abstract class DataModule_ProvideServerDataRepositoryFactory implements Provider {
  public static ServerDataRepository provideServerDataRepository(DataModule instance, Api api,
      TicketTypeInfoStorage ticketTypeInfoStorage, DailyZonePriceStorage dailyZonePriceStorage,
      PaymentSettingsStorage paymentSettingsStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideServerDataRepository(api, ticketTypeInfoStorage, dailyZonePriceStorage, paymentSettingsStorage));
  }
}
