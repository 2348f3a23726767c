/*
 * Entry point whose implementation fills YouthCardImportFragment's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public interface YouthCardImportFragment_GeneratedInjector {
  void injectYouthCardImportFragment(YouthCardImportFragment youthCardImportFragment);
}
