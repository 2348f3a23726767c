/*
 * Supplies GetMessagesUseCase to Dagger by keeping a MessagesRepository provider and a
 * CoroutineDispatcher provider and combining their current values in get(), which delegates
 * construction to newInstance().
 */
package dk.lanvenor.app.core.usecases.messages;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class GetMessagesUseCase_Factory implements Factory<GetMessagesUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public GetMessagesUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public GetMessagesUseCase get() {
    // Both providers are queried on every call and newInstance() always uses new, so two calls
    // give two distinct use case objects even if the providers hand back the same repository.
    return newInstance(messagesRepositoryProvider.get(), coroutineDispatcherProvider.get());
  }

  public static GetMessagesUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new GetMessagesUseCase_Factory(messagesRepositoryProvider, coroutineDispatcherProvider);
  }

  /**
   * The parameter order here is the order the GetMessagesUseCase constructor receives its
   * arguments.
   */
  public static GetMessagesUseCase newInstance(MessagesRepository messagesRepository,
      CoroutineDispatcher coroutineDispatcher) {
    return new GetMessagesUseCase(messagesRepository, coroutineDispatcher);
  }
}
