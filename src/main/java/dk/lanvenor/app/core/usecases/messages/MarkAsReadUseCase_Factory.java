/*
 * Supplies MarkAsReadUseCase to Dagger from three providers: a MessagesRepository, a
 * TrackingManager and a CoroutineDispatcher. The constructor or create() only records the
 * providers. get() later resolves all three and forwards them through newInstance() to the use
 * case constructor. The dependencies are therefore fetched when a use case is requested rather
 * than when the factory is built.
 */
package dk.lanvenor.app.core.usecases.messages;

import dagger.internal.Factory;

import dk.lanvenor.app.core.data.managers.TrackingManager;
import dk.lanvenor.app.core.data.repositories.tweaked.MessagesRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarkAsReadUseCase_Factory implements Factory<MarkAsReadUseCase> {
  private final Provider<MessagesRepository> messagesRepositoryProvider;

  private final Provider<TrackingManager> trackingManagerProvider;

  private final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public MarkAsReadUseCase_Factory(Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.messagesRepositoryProvider = messagesRepositoryProvider;
    this.trackingManagerProvider = trackingManagerProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public MarkAsReadUseCase get() {
    // Resolution runs repository, tracking manager, dispatcher, matching the parameter order of
    // newInstance(); a provider that throws stops the call before any use case exists.
    return newInstance(messagesRepositoryProvider.get(), trackingManagerProvider.get(), coroutineDispatcherProvider.get());
  }

  public static MarkAsReadUseCase_Factory create(
      Provider<MessagesRepository> messagesRepositoryProvider,
      Provider<TrackingManager> trackingManagerProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new MarkAsReadUseCase_Factory(messagesRepositoryProvider, trackingManagerProvider, coroutineDispatcherProvider);
  }

  public static MarkAsReadUseCase newInstance(MessagesRepository messagesRepository,
      TrackingManager trackingManager, CoroutineDispatcher coroutineDispatcher) {
    return new MarkAsReadUseCase(messagesRepository, trackingManager, coroutineDispatcher);
  }
}
