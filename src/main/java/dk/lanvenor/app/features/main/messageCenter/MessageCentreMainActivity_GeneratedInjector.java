/*
 * Declares the single entry point that injects dependencies into a MessageCentreMainActivity.
 */
package dk.lanvenor.app.features.main.messageCenter;

public interface MessageCentreMainActivity_GeneratedInjector {
  void injectMessageCentreMainActivity(MessageCentreMainActivity messageCentreMainActivity);
}
