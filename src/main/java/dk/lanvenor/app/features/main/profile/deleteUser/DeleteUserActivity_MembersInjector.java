/*
 * Injects a DeleteUserActivity's fields through one SharedPrefsRepository provider. injectMembers
 * hands the work to the base activity's injector, so the field is set the same way as in other
 * activities that share that base.
 */
package dk.lanvenor.app.features.main.profile.deleteUser;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

/**
 * Fills the injected fields of a DeleteUserActivity: only the pref manager declared on the base activity.
 */
public final class DeleteUserActivity_MembersInjector implements MembersInjector<DeleteUserActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  public DeleteUserActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<DeleteUserActivity> create(Provider<SharedPrefsRepository> prefManagerProvider) {
    return new DeleteUserActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(DeleteUserActivity instance) {
    // Asks the provider for a value on each call, so injecting the same activity twice sets the
    // field again.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
