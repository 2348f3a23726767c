/*
 * Dagger calls injectMembers on an activity that already exists. Each call takes one
 * SharedPrefsRepository from the provider and passes it to BaseActivity_MembersInjector's static
 * injector, which sets the base activity's field. This class writes no field of its own.
 */
package dk.lanvenor.app.features.main.profile.updateProfile;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a UserInfoCardActivity: only the pref manager declared on the base activity.
 */
public final class UserInfoCardActivity_MembersInjector implements MembersInjector<UserInfoCardActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  public UserInfoCardActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<UserInfoCardActivity> create(Provider<SharedPrefsRepository> prefManagerProvider) {
    return new UserInfoCardActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(UserInfoCardActivity instance) {
    // get() runs on every injection, so the provider's binding scope decides whether activities
    // share one repository or each get a fresh one.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
