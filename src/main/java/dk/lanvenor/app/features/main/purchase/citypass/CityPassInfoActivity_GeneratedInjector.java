/*
 * Declares the single method a Hilt component implements to inject a CityPassInfoActivity.
 */
package dk.lanvenor.app.features.main.purchase.citypass;

public interface CityPassInfoActivity_GeneratedInjector {
  void injectCityPassInfoActivity(CityPassInfoActivity object);
}
