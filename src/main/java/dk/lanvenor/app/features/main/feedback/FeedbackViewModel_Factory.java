/*
 * Builds FeedbackViewModel objects for Dagger by passing a CustomerRepository from the stored
 * Provider to the view model's constructor. Every get call makes a new view model. newInstance
 * lets a caller pass the repository directly.
 */
package dk.lanvenor.app.features.main.feedback;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.CustomerRepository;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  private final Provider<CustomerRepository> repositoryProvider;

  public FeedbackViewModel_Factory(Provider<CustomerRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // The repository is fetched when get runs, not when the factory is created.
    return newInstance(repositoryProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<CustomerRepository> repositoryProvider) {
    return new FeedbackViewModel_Factory(repositoryProvider);
  }

  public static FeedbackViewModel newInstance(CustomerRepository repository) {
    return new FeedbackViewModel(repository);
  }
}
