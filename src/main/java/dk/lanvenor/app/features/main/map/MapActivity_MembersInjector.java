/*
 * Assigns a SharedPrefsRepository to a MapActivity's sharedPrefRepository field; the annotation
 * names the exact field being set.
 */
package dk.lanvenor.app.features.main.map;

import dagger.internal.InjectedFieldSignature;
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository;

public abstract class MapActivity_MembersInjector {
	@InjectedFieldSignature("dk.lanvenor.app.features.main.map.MapActivity.sharedPrefRepository")
	public static void injectSharedPrefRepository(MapActivity instance,
			SharedPrefsRepository sharedPrefRepository) {
		// Writes the field directly, so the field must stay accessible from this package.
		instance.sharedPrefRepository = sharedPrefRepository;
	}
}
