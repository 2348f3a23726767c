package dk.lanvenor.app.features.main.purchase.card;

/**
 * Implemented by the component that injects CardRouteOptionsActivity; the injecting base calls it once.
 */
public interface CardRouteOptionsActivity_GeneratedInjector {
  void injectCardRouteOptionsActivity(CardRouteOptionsActivity cardRouteOptionsActivity);
}
