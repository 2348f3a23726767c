/*
 * Creates the MyOrdersRepository by forwarding Api, a ConvertRebateRequestOrder use case,
 * CustomerManager, OrderStorage and SharedPrefsRepository to
 * NetworkModule.provideOrderRepositoryNew, in that order.
 */
package dk.lanvenor.app.injection;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.network.Api;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository;
import dk.lanvenor.app.core.data.storage.OrderStorage;
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder;

public abstract class NetworkModule_ProvideOrderRepositoryNewFactory implements Provider {
  /**
   * All five inputs are passed by position. The non-null check applies only to the returned
   * repository, not to these arguments.
   */
  public static MyOrdersRepository provideOrderRepositoryNew(NetworkModule module, Api api,
      ConvertRebateRequestOrder youthConvertOrderUseCase, CustomerManager customerManager,
      OrderStorage orderStorage, SharedPrefsRepository sharedPrefsRepository) {
    return Preconditions.checkNotNullFromProvides(module.provideOrderRepositoryNew(api, youthConvertOrderUseCase, customerManager, orderStorage, sharedPrefsRepository));
  }
}
