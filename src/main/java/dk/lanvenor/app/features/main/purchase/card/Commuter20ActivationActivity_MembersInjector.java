package dk.lanvenor.app.features.main.purchase.card;

import dagger.MembersInjector;

import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;
import dk.lanvenor.app.features.BaseActivity_MembersInjector;

import javax.inject.Provider;

public final class Commuter20ActivationActivity_MembersInjector implements MembersInjector<Commuter20ActivationActivity> {
  private final Provider<SharedPrefsRepository> prefManagerProvider;

  public Commuter20ActivationActivity_MembersInjector(Provider<SharedPrefsRepository> prefManagerProvider) {
    this.prefManagerProvider = prefManagerProvider;
  }

  public static MembersInjector<Commuter20ActivationActivity> create(Provider<SharedPrefsRepository> prefManagerProvider) {
    return new Commuter20ActivationActivity_MembersInjector(prefManagerProvider);
  }

  @Override
  public void injectMembers(Commuter20ActivationActivity instance) {
    // Fills the inherited preference field through the base activity's injector, so that field is
    // set the same way as in other subclasses.
    BaseActivity_MembersInjector.injectPrefManager(instance, prefManagerProvider.get());
  }
}
