/*
 * Wraps both lambdas above in ComposableLambda instances, each keyed by the same number its field
 * name carries.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone.components

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

internal object ZoneScrollPickerSingletons {
    private val `lambda$-47804461`: ComposableLambda = composableLambdaInstance(-47804461, false,
            ZoneScrollPickerLambda1.`-47804461`)

    /**
     * Built once, when this object is first accessed, then reused.
     */
    val `lambda$-847089640`: ComposableLambda = composableLambdaInstance(-847089640, false,
            ZoneScrollPickerLambda2.`-847089640`)
}
