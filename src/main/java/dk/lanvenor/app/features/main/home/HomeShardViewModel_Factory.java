/*
 * Builds HomeShardViewModel objects for Dagger by passing the YouthCardFlowUseCase from the stored
 * Provider to the view model's constructor. Every get call makes a new view model. newInstance
 * lets a caller pass the use case directly.
 */
package dk.lanvenor.app.features.main.home;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase;

import javax.inject.Provider;

public final class HomeShardViewModel_Factory implements Factory<HomeShardViewModel> {
  private final Provider<YouthCardFlowUseCase> youthCardFlowUseCaseProvider;

  public HomeShardViewModel_Factory(Provider<YouthCardFlowUseCase> youthCardFlowUseCaseProvider) {
    this.youthCardFlowUseCaseProvider = youthCardFlowUseCaseProvider;
  }

  @Override
  public HomeShardViewModel get() {
    // The use case is asked for each time a view model is built, so whether view models share it
    // depends on how that binding is scoped.
    return newInstance(youthCardFlowUseCaseProvider.get());
  }

  public static HomeShardViewModel_Factory create(
      Provider<YouthCardFlowUseCase> youthCardFlowUseCaseProvider) {
    return new HomeShardViewModel_Factory(youthCardFlowUseCaseProvider);
  }

  public static HomeShardViewModel newInstance(YouthCardFlowUseCase youthCardFlowUseCase) {
    return new HomeShardViewModel(youthCardFlowUseCase);
  }
}
