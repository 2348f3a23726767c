/*
 * Supplies OrderViewModel to Dagger and Hilt from eight providers: seven order-making use cases
 * and ResetPurchaseTokenUseCase. The constructor, or create, only stores the providers. Each get
 * call asks every provider for an instance and passes the results to newInstance, which calls the
 * OrderViewModel constructor. The only state kept is the providers, so every get returns a new
 * view model.
 */
package dk.lanvenor.app.features.main.purchase;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.order.purchase.BicycleMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.CommuterFlexMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.CommuterMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.RelationalMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.ResetPurchaseTokenUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.SpecialTicketMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.YouthCardMakeOrderUseCase;
import dk.lanvenor.app.core.usecases.order.purchase.ZoneMakeOrderUseCase;

import javax.inject.Provider;

public final class OrderViewModel_Factory implements Factory<OrderViewModel> {
  /**
   * Providers are held instead of instances, so a use case is requested only when get runs, and
   * its binding scope decides whether separate view models share it.
   */
  private final Provider<BicycleMakeOrderUseCase> bicycleMakeOrderUseCaseProvider;

  private final Provider<CommuterMakeOrderUseCase> commuterMakeOrderUseCaseProvider;

  private final Provider<CommuterFlexMakeOrderUseCase> commuterFlexMakeOrderUseCaseProvider;

  private final Provider<RelationalMakeOrderUseCase> relationalMakeOrderUseCaseProvider;

  private final Provider<SpecialTicketMakeOrderUseCase> specialTicketMakeOrderUseCaseProvider;

  private final Provider<YouthCardMakeOrderUseCase> youthCardMakeOrderUseCaseProvider;

  private final Provider<ZoneMakeOrderUseCase> zoneMakeOrderUseCaseProvider;

  private final Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider;

  /**
   * Every parameter has a distinct type, so passing arguments in the wrong order fails to compile
   * rather than silently swapping use cases.
   */
  public OrderViewModel_Factory(Provider<BicycleMakeOrderUseCase> bicycleMakeOrderUseCaseProvider,
      Provider<CommuterMakeOrderUseCase> commuterMakeOrderUseCaseProvider,
      Provider<CommuterFlexMakeOrderUseCase> commuterFlexMakeOrderUseCaseProvider,
      Provider<RelationalMakeOrderUseCase> relationalMakeOrderUseCaseProvider,
      Provider<SpecialTicketMakeOrderUseCase> specialTicketMakeOrderUseCaseProvider,
      Provider<YouthCardMakeOrderUseCase> youthCardMakeOrderUseCaseProvider,
      Provider<ZoneMakeOrderUseCase> zoneMakeOrderUseCaseProvider,
      Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider) {
    this.bicycleMakeOrderUseCaseProvider = bicycleMakeOrderUseCaseProvider;
    this.commuterMakeOrderUseCaseProvider = commuterMakeOrderUseCaseProvider;
    this.commuterFlexMakeOrderUseCaseProvider = commuterFlexMakeOrderUseCaseProvider;
    this.relationalMakeOrderUseCaseProvider = relationalMakeOrderUseCaseProvider;
    this.specialTicketMakeOrderUseCaseProvider = specialTicketMakeOrderUseCaseProvider;
    this.youthCardMakeOrderUseCaseProvider = youthCardMakeOrderUseCaseProvider;
    this.zoneMakeOrderUseCaseProvider = zoneMakeOrderUseCaseProvider;
    this.resetPurchaseTokenUseCaseProvider = resetPurchaseTokenUseCaseProvider;
  }

  @Override
  public OrderViewModel get() {
    // Arguments are evaluated left to right, so the bicycle use case is requested first and the
    // reset-token use case last. If any provider throws, no OrderViewModel is built and the
    // exception reaches the caller of get.
    return newInstance(bicycleMakeOrderUseCaseProvider.get(), commuterMakeOrderUseCaseProvider.get(), commuterFlexMakeOrderUseCaseProvider.get(), relationalMakeOrderUseCaseProvider.get(), specialTicketMakeOrderUseCaseProvider.get(), youthCardMakeOrderUseCaseProvider.get(), zoneMakeOrderUseCaseProvider.get(), resetPurchaseTokenUseCaseProvider.get());
  }

  public static OrderViewModel_Factory create(Provider<BicycleMakeOrderUseCase> bicycleMakeOrderUseCaseProvider,
      Provider<CommuterMakeOrderUseCase> commuterMakeOrderUseCaseProvider,
      Provider<CommuterFlexMakeOrderUseCase> commuterFlexMakeOrderUseCaseProvider,
      Provider<RelationalMakeOrderUseCase> relationalMakeOrderUseCaseProvider,
      Provider<SpecialTicketMakeOrderUseCase> specialTicketMakeOrderUseCaseProvider,
      Provider<YouthCardMakeOrderUseCase> youthCardMakeOrderUseCaseProvider,
      Provider<ZoneMakeOrderUseCase> zoneMakeOrderUseCaseProvider,
      Provider<ResetPurchaseTokenUseCase> resetPurchaseTokenUseCaseProvider) {
    // create adds no checks over the constructor. A null provider is accepted here and fails only
    // later, when get dereferences it.
    return new OrderViewModel_Factory(bicycleMakeOrderUseCaseProvider, commuterMakeOrderUseCaseProvider, commuterFlexMakeOrderUseCaseProvider, relationalMakeOrderUseCaseProvider, specialTicketMakeOrderUseCaseProvider, youthCardMakeOrderUseCaseProvider, zoneMakeOrderUseCaseProvider, resetPurchaseTokenUseCaseProvider);
  }

  /**
   * Arguments follow the constructor's order; callers may pass instances directly and skip the providers.
   */
  public static OrderViewModel newInstance(BicycleMakeOrderUseCase bicycleMakeOrderUseCase,
      CommuterMakeOrderUseCase commuterMakeOrderUseCase,
      CommuterFlexMakeOrderUseCase commuterFlexMakeOrderUseCase,
      RelationalMakeOrderUseCase relationalMakeOrderUseCase,
      SpecialTicketMakeOrderUseCase specialTicketMakeOrderUseCase,
      YouthCardMakeOrderUseCase youthCardMakeOrderUseCase,
      ZoneMakeOrderUseCase zoneMakeOrderUseCase,
      ResetPurchaseTokenUseCase resetPurchaseTokenUseCase) {
    // The use cases are passed straight through in constructor order. Any change to
    // OrderViewModel's constructor signature has to be matched here, in get, in create and in the
    // constructor of this factory.
    return new OrderViewModel(bicycleMakeOrderUseCase, commuterMakeOrderUseCase, commuterFlexMakeOrderUseCase, relationalMakeOrderUseCase, specialTicketMakeOrderUseCase, youthCardMakeOrderUseCase, zoneMakeOrderUseCase, resetPurchaseTokenUseCase);
  }
}
