/*
 * Hilt's component implements this to inject a SourceDestPicker's fields.
 */
package dk.lanvenor.app.features.main.purchase;

public interface SourceDestPicker_GeneratedInjector {
  void injectSourceDestPicker(SourceDestPicker sourceDestPicker);
}
