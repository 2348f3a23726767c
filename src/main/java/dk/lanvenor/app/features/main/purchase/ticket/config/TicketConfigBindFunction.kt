/*
 * Function object that binds an existing view to FragmentTicketConfigBinding. It carries reference
 * data (arity 1, owner class, name bind and JVM signature), and invoking it just delegates to
 * FragmentTicketConfigBinding.bind.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import android.view.View
import dk.lanvenor.app.databinding.FragmentTicketConfigBinding
import kotlin.jvm.internal.FunctionReferenceImpl

internal object TicketConfigBindFunction : FunctionReferenceImpl(
    1,
    FragmentTicketConfigBinding::class.java,
    "bind",
    "bind(Landroid/view/View;)Ldk/lanvenor/app/databinding/FragmentTicketConfigBinding;",
    0
), Function1<View, FragmentTicketConfigBinding> {
    override fun invoke(p1: View): FragmentTicketConfigBinding {
        return FragmentTicketConfigBinding.bind(p1)
    }
}
