/*
 * Entry point whose implementation fills YouthCardConfigFragment's injected fields when handed the
 * instance.
 */
package dk.lanvenor.app.features.main.purchase.youthCard;

public interface YouthCardConfigFragment_GeneratedInjector {
  void injectYouthCardConfigFragment(YouthCardConfigFragment youthCardConfigFragment);
}
