package dk.lanvenor.app.features.main.messageCenter.feedback;

public abstract class FeedbackViewModel_HiltModules$KeyModule {
  /**
   * The true value only marks FeedbackViewModel as present in Hilt's view model key set.
   */
  public static boolean provide() {
    return true;
  }
}
