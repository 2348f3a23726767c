/*
 * Creates MessageViewModel instances for Dagger from providers of a GetMessagesUseCase and a
 * MarkAsReadUseCase. create() stores the providers, and get() draws one value from each and passes
 * them to newInstance, which calls the constructor.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.Factory;

import dk.lanvenor.app.core.usecases.messages.GetMessagesUseCase;
import dk.lanvenor.app.core.usecases.messages.MarkAsReadUseCase;

import javax.inject.Provider;

public final class MessageViewModel_Factory implements Factory<MessageViewModel> {
  private final Provider<GetMessagesUseCase> getMessagesUseCaseProvider;

  private final Provider<MarkAsReadUseCase> markAsReadUseCaseProvider;

  public MessageViewModel_Factory(Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    this.getMessagesUseCaseProvider = getMessagesUseCaseProvider;
    this.markAsReadUseCaseProvider = markAsReadUseCaseProvider;
  }

  @Override
  public MessageViewModel get() {
    // Both providers are queried on every call, in constructor order, so each view model receives
    // what they return at that moment.
    return newInstance(getMessagesUseCaseProvider.get(), markAsReadUseCaseProvider.get());
  }

  public static MessageViewModel_Factory create(
      Provider<GetMessagesUseCase> getMessagesUseCaseProvider,
      Provider<MarkAsReadUseCase> markAsReadUseCaseProvider) {
    return new MessageViewModel_Factory(getMessagesUseCaseProvider, markAsReadUseCaseProvider);
  }

  /**
   * Static, so code that already holds both use cases can build the view model directly; argument
   * order must match the constructor.
   */
  public static MessageViewModel newInstance(GetMessagesUseCase getMessagesUseCase,
      MarkAsReadUseCase markAsReadUseCase) {
    return new MessageViewModel(getMessagesUseCase, markAsReadUseCase);
  }
}
