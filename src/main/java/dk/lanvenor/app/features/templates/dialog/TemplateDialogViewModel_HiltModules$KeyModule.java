package dk.lanvenor.app.features.templates.dialog;

/**
 * Only the entry's presence matters; the boolean value carries no data.
 */
public abstract class TemplateDialogViewModel_HiltModules$KeyModule {
  // Marks TemplateDialogViewModel as present in the Hilt view model key map.
  public static boolean provide() {
    return true;
  }
}
