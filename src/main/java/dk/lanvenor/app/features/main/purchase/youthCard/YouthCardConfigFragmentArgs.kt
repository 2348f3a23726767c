/*
 * Converts the youth card config screen's navigation arguments to and from a Bundle. Both
 * arguments, an optional rebate and an optional URI string, default to null. toBundle writes them
 * under the keys "rebate" and "uri", and fromBundle reads the same keys back, so the keys must
 * stay in step. A missing key comes back as null.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate

import java.io.Serializable

data class YouthCardConfigFragmentArgs(
    val rebate: YouthCardRebate? = null,
    val uri: String? = null
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The rebate is stored as Parcelable if its class implements that interface, otherwise as
        // Serializable. If it implements neither, nothing is written under "rebate".
        if (Parcelable::class.java.isAssignableFrom(YouthCardRebate::class.java)) {
            result.putParcelable("rebate", this.rebate as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(YouthCardRebate::class.java)) {
            result.putSerializable("rebate", this.rebate as Serializable?)
        }
        result.putString("uri", this.uri)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): YouthCardConfigFragmentArgs {
            // The class loader is set before any read so the Bundle can unparcel the app's own
            // rebate class.
            bundle.classLoader = YouthCardConfigFragmentArgs::class.java.classLoader
            var _arg: YouthCardRebate? = null
            if (bundle.containsKey("rebate")) {
                if (Parcelable::class.java.isAssignableFrom(YouthCardRebate::class.java)
                    || Serializable::class.java.isAssignableFrom(YouthCardRebate::class.java)
                ) {
                    _arg = bundle.get("rebate") as YouthCardRebate?
                } else {
                    throw UnsupportedOperationException(YouthCardRebate::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
            return YouthCardConfigFragmentArgs(
                rebate = _arg,
                uri = if (bundle.containsKey("uri")) bundle.getString("uri") else null
            )
        }
    }
}
