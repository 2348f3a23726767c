/*
 * Holds the same name string as the lazy key of YouthCardImportViewModel's key-set entry.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public abstract class YouthCardImportViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportViewModel";
}
