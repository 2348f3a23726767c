/*
 * Assembles the MitID onboarding use case by gathering seven collaborators through stored
 * providers and passing them to the constructor through newInstance. Four of these inputs are use
 * case types whose own factories in this package have the same shape: validate-and-get, connect,
 * log-out and get-token. Resolving this factory can therefore set off their providers as well,
 * depending on how the graph binds them. Adding or removing a collaborator means changing the
 * fields, the constructor, create, get and newInstance together, because they all list the inputs
 * in one fixed order.
 */
package dk.lanvenor.app.core.usecases.youthcard;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Composes the onboarding use case from a dispatcher, a SharedPrefsRepository, four other youth
 * card use cases and the refresh-customer use case. Each get() resolves all seven providers, so
 * every call may yield fresh sub use cases.
 */
public final class MitIdOnBoardingUseCase_Factory implements Factory<MitIdOnBoardingUseCase> {
  /**
   * Stored in first position because the constructor of MitIdOnBoardingUseCase takes the
   * dispatcher first.
   */
  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  private final Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider;

  /**
   * If this provider is backed by ValidateAndGetMitIdUseCase_Factory, each get() receives a newly
   * constructed instance, because that factory's get() always calls new.
   */
  private final Provider<ValidateAndGetMitIdUseCase> validateAndGetMitIdUseCaseProvider;

  /**
   * If backed by ConnectToSUSYUseCase_Factory, resolving it in turn resolves a MitID repository
   * and a shared preferences repository.
   */
  private final Provider<ConnectToSUSYUseCase> connectToSUSYUseCaseProvider;

  private final Provider<LogOutFromMitIdSessionUseCase> logOutFromMitIdSessionUseCaseProvider;

  /**
   * If backed by MitIdGetTokenUseCase_Factory, this provider in turn asks for an auth URL use case
   * and a MitID repository.
   */
  private final Provider<MitIdGetTokenUseCase> mitIdGetTokenUseCaseProvider;

  /**
   * This is the only collaborator taken from outside the youth card package.
   */
  private final Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider;

  /**
   * The constructor only stores the providers, so nothing is resolved until get() is called.
   */
  public MitIdOnBoardingUseCase_Factory(Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ValidateAndGetMitIdUseCase> validateAndGetMitIdUseCaseProvider,
      Provider<ConnectToSUSYUseCase> connectToSUSYUseCaseProvider,
      Provider<LogOutFromMitIdSessionUseCase> logOutFromMitIdSessionUseCaseProvider,
      Provider<MitIdGetTokenUseCase> mitIdGetTokenUseCaseProvider,
      Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider) {
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
    this.sharedPrefsRepositoryProvider = sharedPrefsRepositoryProvider;
    this.validateAndGetMitIdUseCaseProvider = validateAndGetMitIdUseCaseProvider;
    this.connectToSUSYUseCaseProvider = connectToSUSYUseCaseProvider;
    this.logOutFromMitIdSessionUseCaseProvider = logOutFromMitIdSessionUseCaseProvider;
    this.mitIdGetTokenUseCaseProvider = mitIdGetTokenUseCaseProvider;
    this.refreshCustomerUseCaseProvider = refreshCustomerUseCaseProvider;
  }

  @Override
  public MitIdOnBoardingUseCase get() {
    // The providers are queried left to right in constructor order, and a failure in one stops the
    // rest. All seven arguments must line up with newInstance's parameters.
    return newInstance(coroutineDispatcherProvider.get(), sharedPrefsRepositoryProvider.get(), validateAndGetMitIdUseCaseProvider.get(), connectToSUSYUseCaseProvider.get(), logOutFromMitIdSessionUseCaseProvider.get(), mitIdGetTokenUseCaseProvider.get(), refreshCustomerUseCaseProvider.get());
  }

  /**
   * This static entry point keeps the same seven-provider order as the constructor.
   */
  public static MitIdOnBoardingUseCase_Factory create(
      Provider<CoroutineDispatcher> coroutineDispatcherProvider,
      Provider<SharedPrefsRepository> sharedPrefsRepositoryProvider,
      Provider<ValidateAndGetMitIdUseCase> validateAndGetMitIdUseCaseProvider,
      Provider<ConnectToSUSYUseCase> connectToSUSYUseCaseProvider,
      Provider<LogOutFromMitIdSessionUseCase> logOutFromMitIdSessionUseCaseProvider,
      Provider<MitIdGetTokenUseCase> mitIdGetTokenUseCaseProvider,
      Provider<RefreshCustomerUseCase> refreshCustomerUseCaseProvider) {
    return new MitIdOnBoardingUseCase_Factory(coroutineDispatcherProvider, sharedPrefsRepositoryProvider, validateAndGetMitIdUseCaseProvider, connectToSUSYUseCaseProvider, logOutFromMitIdSessionUseCaseProvider, mitIdGetTokenUseCaseProvider, refreshCustomerUseCaseProvider);
  }

  /**
   * This path passes already built collaborators straight to the constructor, so none of the
   * cascading provider lookups happen here.
   */
  public static MitIdOnBoardingUseCase newInstance(CoroutineDispatcher coroutineDispatcher,
      SharedPrefsRepository sharedPrefsRepository,
      ValidateAndGetMitIdUseCase validateAndGetMitIdUseCase,
      ConnectToSUSYUseCase connectToSUSYUseCase,
      LogOutFromMitIdSessionUseCase logOutFromMitIdSessionUseCase,
      MitIdGetTokenUseCase mitIdGetTokenUseCase, RefreshCustomerUseCase refreshCustomerUseCase) {
    return new MitIdOnBoardingUseCase(coroutineDispatcher, sharedPrefsRepository, validateAndGetMitIdUseCase, connectToSUSYUseCase, logOutFromMitIdSessionUseCase, mitIdGetTokenUseCase, refreshCustomerUseCase);
  }
}
