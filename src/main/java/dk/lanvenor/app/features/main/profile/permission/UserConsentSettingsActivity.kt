/*
 * Shows the user consent settings screen from its view binding and reports RESULT_OK to the caller
 * as soon as it is created, before any user interaction.
 */
package dk.lanvenor.app.features.main.profile.permission

import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.databinding.ActivityUserconsentSettingsBinding

@AndroidEntryPoint
class UserConsentSettingsActivity: Hilt_UserConsentSettingsActivity() {
    private var _binding: ActivityUserconsentSettingsBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding: ActivityUserconsentSettingsBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityUserconsentSettingsBinding.inflate(inflator)
        setContentView(binding.root)
        setResult(RESULT_OK)
    }
}
