package dk.lanvenor.app.features.main.profile.refund;

/**
 * The Hilt component uses this entry point to fill the injected fields of
 * CommuterCardSelectActivity.
 */
public interface CommuterCardSelectActivity_GeneratedInjector {
  void injectCommuterCardSelectActivity(CommuterCardSelectActivity commuterCardSelectActivity);
}
