/*
 * Injects a ProfileActivity. The only step is to request a SharedPrefsRepository from the provider
 * and pass it to the static method of BaseActivity_MembersInjector, which writes it into the
 * activity.
 */
package dk.lanvenor.app.features.main.profile;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a ProfileActivity: only the pref manager declared on the base activity.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  public ProfileActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<ProfileActivity> create(Provider<SharedPrefsRepository> prefManagerProvider) {
    return new ProfileActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // Because the assignment is delegated to the base activity's injector, any change to how that
    // field is set there applies to this activity too. The provider is queried anew on each
    // injection.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
