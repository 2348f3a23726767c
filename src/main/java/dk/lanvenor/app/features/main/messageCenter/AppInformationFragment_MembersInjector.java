/*
 * Assigns the two dependencies of an AppInformationFragment, a Device and a CustomerManager, each
 * through its own static method. The methods write separate fields and do not depend on each
 * other, so they can be called in either order. Each annotation records the full name of the field
 * its method sets.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.InjectedFieldSignature;
import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.domain.model.Device;

public abstract class AppInformationFragment_MembersInjector {
	@InjectedFieldSignature("dk.lanvenor.app.features.main.messageCenter.AppInformationFragment.device")
	public static void injectDevice(AppInformationFragment instance, Device device) {
		// Direct field write, so device must stay visible to this package.
		instance.device = device;
	}

	@InjectedFieldSignature("dk.lanvenor.app.features.main.messageCenter.AppInformationFragment.customerManager")
	public static void injectCustomerManager(AppInformationFragment instance,
			CustomerManager customerManager) {
		// Direct field write, so customerManager must stay visible to this package.
		instance.customerManager = customerManager;
	}
}
