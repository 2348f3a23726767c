/*
 * Draws a flat top bar with a horizontal row of text tabs and marks the selected tab with a small
 * filled triangle instead of an underline. The caller owns the selection. The bar only reads
 * selectedTabIndex and reports clicks through onTabSelected, so the highlight moves only when the
 * caller passes a new index. Each title picks its style by comparing its own index with the
 * selected one. The tab row's indicator slot places the private triangle using the measured
 * position of the selected tab.
 */
package dk.lanvenor.app.core.designsystem.components.toplayout

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.Theme

/**
 * selectedTabIndex must lie in 0 until tabsNames.size, because the indicator looks up that entry
 * in the list of tab positions.
 */
@Composable
fun AppTopNavBar(
    selectedTabIndex: Int,
    onTabSelected: (Int) -> Unit,
    tabsNames: List<String>,
    modifier: Modifier = Modifier,
    backgroundColor: Color = Theme.colors.background
) {
    // Zero elevation drops the app bar's shadow so the bar blends with the screen background.
    TopAppBar(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Box(modifier = Modifier.horizontalContentPadding()) {
            // The row is transparent and has an empty divider, so only the bar color shows behind
            // the tabs. Both tab content colors are set to the bar background, and the visible
            // text colors come from explicit styles, because a color set in a Text style takes
            // precedence over the content color.
            TabRow(
                selectedTabIndex = selectedTabIndex,
                backgroundColor = Color.Transparent,
                contentColor = Theme.colors.onSecondary,
                indicator = { positions ->
                    TriangleIndicator(
                        modifier =
                        Modifier
                            .tabIndicatorOffset(positions[selectedTabIndex]),
                        color = Theme.colors.primary
                    )
                },
                divider = {},
                tabs = {
                    tabsNames.forEachIndexed { index, title ->
                        Tab(
                            selected = index == selectedTabIndex,
                            onClick = { onTabSelected(index) },
                            text = {
                                val styleSelected = Theme.typography.headline1.copy(
                                    color = Theme.colors.primary, fontSize = 16.sp
                                )

                                val styleUnselected =
                                    Theme.typography.caption.copy(color = Color(0xFF53535B), fontSize = 16.sp)

                                Text(
                                    title,
                                    modifier = Modifier.padding(bottom = 6.dp),
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Ellipsis,
                                    style = if (index == selectedTabIndex) styleSelected else styleUnselected
                                )
                            },
                            selectedContentColor = backgroundColor,
                            unselectedContentColor = backgroundColor
                        )
                    }
                }
            )
        }
    }
}

/**
 * Draws the indicator as a triangle whose base lies on the top edge and whose apex sits at the
 * bottom center, spanning the width given by the modifier.
 */
@Composable
private fun TriangleIndicator(
    modifier: Modifier = Modifier,
    color: Color
) {
    // tabIndicatorOffset sets the offset and width to the selected tab, so fillMaxWidth fills only
    // that tab's width.
    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(8.dp)
    ) {
        // For example, with a 100px-wide tab at density 2, the base is 32px wide. The apex is at
        // (50, 16) and the base corners are at (34, 0) and (66, 0).
        val width = 16.dp.toPx()
        val path = Path()
        path.moveTo(size.width / 2, size.height)
        path.lineTo(size.width / 2 - width / 2, 0f)
        path.lineTo(size.width / 2 + width / 2, 0f)
        // Closing the path joins the last base corner back to the apex, so the fill covers the
        // whole triangle.
        path.close()
        drawPath(path = path, color = color)
    }
}
