/*
 * Declares the one callback that injects dependencies into a MyTicketsFlowFragment instance.
 */
package dk.lanvenor.app.features.main.myTickets;

public interface MyTicketsFlowFragment_GeneratedInjector {
  void injectMyTicketsFlowFragment(MyTicketsFlowFragment myTicketsFlowFragment);
}
