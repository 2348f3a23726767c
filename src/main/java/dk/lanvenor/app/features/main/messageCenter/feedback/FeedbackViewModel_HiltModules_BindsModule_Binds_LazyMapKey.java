/*
 * Stores FeedbackViewModel's fully qualified class name as the lazy class key name string.
 */
package dk.lanvenor.app.features.main.messageCenter.feedback;

public abstract class FeedbackViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
    public static String lazyClassKeyName = "dk.lanvenor.app.features.main.messageCenter.feedback.FeedbackViewModel";
}
