package dk.lanvenor.app;

/**
 * Implemented by the singleton component; Hilt_App calls it once, before App.onCreate runs on.
 */
public interface App_GeneratedInjector {
  void injectApp(App app);
}
