/*
 * Declares the method a component implements to fill the injected fields of a HomeShortcutShard.
 */
package dk.lanvenor.app.features.main.home;

public interface HomeShortcutShard_GeneratedInjector {
  void injectHomeShortcutShard(HomeShortcutShard homeShortcutShard);
}
