/*
 * Adapts the showErrorDialog function from StdErrorControllerKt into a one-argument function of a
 * StdError, bound to a receiver. That receiver must be a PurchaseHistoryActivity, since the typed
 * invoke casts it to one. The generic invoke casts its argument to StdError and returns Unit.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory;

import dk.lanvenor.app.core.domain.model.StdError;
import dk.lanvenor.app.core.ui.errorhandling.StdErrorControllerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.AdaptedFunctionReference;

final class ShowErrorDialogReference extends AdaptedFunctionReference implements Function1 {
    ShowErrorDialogReference(Object obj) {
        super(1, obj, StdErrorControllerKt.class, "showErrorDialog", "showErrorDialog(Landroid/app/Activity;Ldk/lanvenor/app/core/domain/model/StdError;Lkotlin/jvm/functions/Function0;)V", 1);
    }

    public Object invoke(Object obj) {
        invoke((StdError) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(StdError stdError) {
        // Leaves the Function0 argument at its default value
        StdErrorControllerKt.showErrorDialog$default((PurchaseHistoryActivity) this.receiver, stdError, null, 2, null);
    }
}
