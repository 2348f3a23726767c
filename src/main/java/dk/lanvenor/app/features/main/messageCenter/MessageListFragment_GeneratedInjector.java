package dk.lanvenor.app.features.main.messageCenter;

/**
 * Implemented by the component that injects MessageListFragment; the injecting base calls it once.
 */
public interface MessageListFragment_GeneratedInjector {
  void injectMessageListFragment(MessageListFragment messageListFragment);
}
