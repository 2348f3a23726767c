package dk.lanvenor.app.features.main.messageCenter;

/**
 * Implemented by the component that injects MessageDetailFragment; the injecting base calls it once.
 */
public interface MessageDetailFragment_GeneratedInjector {
  void injectMessageDetailFragment(MessageDetailFragment messageDetailFragment);
}
