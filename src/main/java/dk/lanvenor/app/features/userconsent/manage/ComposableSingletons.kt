/*
 * Holds two composable lambdas as top-level values: an empty-state placeholder meant for a lazy
 * list item, and a sample that renders ManageConsentMainScreen from a ManageConsentState built
 * over three hard-coded targets. The sample's ids come from UUID.randomUUID() inside the lambda
 * without remember, so each composition produces new ids.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.features.nstack.Translation
import java.util.UUID

/**
 * The LazyItemScope receiver lets this be passed directly as item content; it fills the width and
 * a fixed 300.dp height, centering the message.
 */
val noAvailableDataItem: @Composable (LazyItemScope.() -> Unit) = {
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(300.dp), contentAlignment = Alignment.Center) {
        // The text is read from Translation.error.noAvailableData rather than being a literal.
        Text(text = Translation.error.noAvailableData)
    }
}

// Screen filled with sample targets and no-op actions
val manageConsentMainScreenSample: @Composable (() -> Unit) = {
    val elements = listOf(
        ManageTargetElement(
            "Test name",
            "Test shortName",
            "consent.example/privatlivspolitik",
            UUID.randomUUID().toString(),
            true
        ),
        ManageTargetElement(
            "Test name2",
            "Test shortName2",
            "consent.example/privatlivspolitik",
            UUID.randomUUID().toString(),
            true
        ),
        ManageTargetElement(
            "Test name3",
            "Test shortName3",
            "https://consent.example/privatlivspolitik",
            UUID.randomUUID().toString(),
            false
        )
    )
    val state = ManageConsentState(
        elements,
        false
    )
    ManageConsentMainScreen(
        state,
        ManageConsentActions(
            {},
            { _, _ -> },
            {},
            {},
            {},
            {},
            {},
            {}
        )
    )
}
