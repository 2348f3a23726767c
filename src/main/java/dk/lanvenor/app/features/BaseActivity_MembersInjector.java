/*
 * Assigns a SharedPrefsRepository to a BaseActivity's prefManager field; the annotation records
 * the full name of the field that is set.
 */
package dk.lanvenor.app.features;

import dagger.internal.InjectedFieldSignature;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class BaseActivity_MembersInjector {
	@InjectedFieldSignature("dk.lanvenor.app.features.BaseActivity.prefManager")
	public static void injectPrefManager(BaseActivity instance, SharedPrefsRepository prefManager) {
		instance.prefManager = prefManager;
	}
}
