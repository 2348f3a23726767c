/*
 * Offers one static provide method that always returns true and holds no state.
 */
package dk.lanvenor.app.features.userconsent.means;

public abstract class MeansConsentViewModel_HiltModules$KeyModule {
  public static boolean provide() {
    return true;
  }
}
