/*
 * Holds BirthdayDialogViewModel's fully qualified class name, used as the string key for its lazy
 * binding.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.birthday;

public abstract class BirthdayDialogViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "dk.lanvenor.app.features.main.purchase.userinfo.birthday.BirthdayDialogViewModel";
}
