/*
 * Assigns a CustomerManager to a MessageListFragment's customerManager field; the annotation names
 * the exact field being set.
 */
package dk.lanvenor.app.features.main.messageCenter;

import dagger.internal.InjectedFieldSignature;
import dk.lanvenor.app.core.data.managers.CustomerManager;

public abstract class MessageListFragment_MembersInjector {
	@InjectedFieldSignature("dk.lanvenor.app.features.main.messageCenter.MessageListFragment.customerManager")
	public static void injectCustomerManager(MessageListFragment instance,
			CustomerManager customerManager) {
		// Writes the field directly, so it must stay accessible from this package.
		instance.customerManager = customerManager;
	}
}
