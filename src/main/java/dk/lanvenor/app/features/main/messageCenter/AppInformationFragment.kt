/*
 * Shows an information page with the customer's phone number, OS version, app version and device
 * model, read from the injected CustomerManager and Device once the view is created. The toolbar
 * title is set through the host activity only when that activity implements ToolbarBasedActivity.
 * Inset handling clears top and bottom padding and logs the received insets.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.ui.BaseFragment
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.databinding.FragmentAppInformationBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import javax.inject.Inject

/**
 * The information page about this app
 */
@AndroidEntryPoint
class AppInformationFragment : Hilt_AppInformationFragment(R.layout.fragment_app_information) {

	private val binding by viewBinding(FragmentAppInformationBinding::bind)

	@Inject lateinit var customerManager: CustomerManager
	@Inject lateinit var device: Device

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setUpInitialUI()
		setup()
	}

	/**
	 * Zeroes top and bottom padding on every inset pass, keeping left and right, and returns the
	 * insets unconsumed.
	 */
	override fun applyInsets(v: View) {
		ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
			view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)

			Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
			insets
		}
	}

	private fun setUpInitialUI() {
		(activity as? ToolbarBasedActivity)?.setActionBarTitle(Translation.appformationdialog.title)
	}

	private fun setup() {
		val manufacturer = Build.MANUFACTURER
		var model = Build.MODEL
		// Prefixes the manufacturer unless the model already starts with it, and the check is
		// case-sensitive: manufacturer "Acme" with model "X1" gives "Acme X1", while model "Acme
		// X1" stays as it is.
		if (!model.startsWith(manufacturer)) {
			model = "$manufacturer $model"
		}

		with(binding) {
			phoneNumberTv.text = "${customerManager.customer.countryCode} ${customerManager.customer.phone}"
			osVersionTv.text = device.osVersion
			appVersionTv.text = device.appVersion
			// Upper-cases only the first character, using the NStack language's locale, so "acme
			// x1" becomes "Acme x1".
			modelTv.text = model.replaceFirstChar {
				if (it.isLowerCase()) it.titlecase(NStack.language) else it.toString()
			}
		}
	}
}
