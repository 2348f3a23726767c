/*
 * Declares the one callback that injects dependencies into a MoreTicketsFlowFragment instance.
 */
package dk.lanvenor.app.features.main.othertickets;

public interface MoreTicketsFlowFragment_GeneratedInjector {
  void injectMoreTicketsFlowFragment(MoreTicketsFlowFragment moreTicketsFlowFragment);
}
