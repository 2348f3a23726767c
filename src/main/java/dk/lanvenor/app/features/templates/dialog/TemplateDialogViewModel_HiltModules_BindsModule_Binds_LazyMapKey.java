package dk.lanvenor.app.features.templates.dialog;

/**
 * Must equal TemplateDialogViewModel's fully qualified name; update it if the class moves.
 */
public abstract class TemplateDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  // Class name used as the lazy map key.
  public static String lazyClassKeyName = "dk.lanvenor.app.features.templates.dialog.TemplateDialogViewModel";
}
