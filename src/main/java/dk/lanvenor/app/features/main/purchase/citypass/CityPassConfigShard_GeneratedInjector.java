/*
 * Declares the single method a Hilt component implements to fill a CityPassConfigShard's injected
 * fields.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

public interface CityPassConfigShard_GeneratedInjector {
  void injectCityPassConfigShard(CityPassConfigShard object);
}
