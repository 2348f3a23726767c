package dk.lanvenor.app.features.templates.coordinatedTemplates;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class TemplateViewModel_HiltModules$KeyModule {
  // Marks TemplateViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
