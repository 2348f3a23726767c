/*
 * Static setters that copy a repository, a customer manager and a device into a FeedbackDialog's
 * fields. Each method sets one field, so the order of calls doesn't matter. There are no checks,
 * so a null argument is stored as it is.
 */
package dk.lanvenor.app.features.main.messageCenter.feedback;

import dk.lanvenor.app.core.data.managers.CustomerManager;
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository;
import dk.lanvenor.app.core.domain.model.Device;

public abstract class FeedbackDialog_MembersInjector {
  public static void injectRepository(FeedbackDialog instance, CustomerRepository repository) {
    instance.repository = repository;
  }

  public static void injectCustomerManager(FeedbackDialog instance,
      CustomerManager customerManager) {
    instance.customerManager = customerManager;
  }

  public static void injectDevice(FeedbackDialog instance, Device device) {
    instance.device = device;
  }
}
