/*
 * Declares the single method a Hilt component implements to inject a CityPassTypeShard.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

public interface CityPassTypeShard_GeneratedInjector {
  void injectCityPassTypeShard(CityPassTypeShard object);
}
