package dk.lanvenor.app.features.main.messageCenter;

/**
 * Implemented by the component that injects MessageCenterFragment; the injecting base calls it once.
 */
public interface MessageCenterFragment_GeneratedInjector {
  void injectMessageCenterFragment(MessageCenterFragment messageCenterFragment);
}
