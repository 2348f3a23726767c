/*
 * Holds MitIDAuthViewModel's fully qualified class name as the string key for its lazy binding.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public abstract class MitIDAuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.youthCard.MitIDAuthViewModel";
}
