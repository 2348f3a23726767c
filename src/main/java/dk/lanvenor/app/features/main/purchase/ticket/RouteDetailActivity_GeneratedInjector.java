package dk.lanvenor.app.features.main.purchase.ticket;

/**
 * Implemented by the component that injects RouteDetailActivity; the injecting base calls it once.
 */
public interface RouteDetailActivity_GeneratedInjector {
  void injectRouteDetailActivity(RouteDetailActivity routeDetailActivity);
}
