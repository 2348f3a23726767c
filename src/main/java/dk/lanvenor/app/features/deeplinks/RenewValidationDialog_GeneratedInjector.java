/*
 * Declares the single entry point that injects dependencies into a RenewValidationDialog.
 */
package dk.lanvenor.app.features.deeplinks;

public interface RenewValidationDialog_GeneratedInjector {
  void injectRenewValidationDialog(RenewValidationDialog renewValidationDialog);
}
