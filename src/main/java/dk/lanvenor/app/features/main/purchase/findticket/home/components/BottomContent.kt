/*
 * Builds the bottom panel of a ticket-search screen with Jetpack Compose: two tappable location
 * fields beside a vertical step indicator, a swap button laid over the fields, and a continue
 * button. BottomContent holds no state of its own. It reads everything from FindTicketsState and
 * passes each tap to a FindTicketActions callback. The panel's measured height goes back through
 * onDrawerSizeHintChanged, hooked up with onGloballyPositionedOnResume and the current lifecycle
 * owner. LocationInputField, StepIndicator, DashedLine and ReverseButton are stateless pieces
 * driven only by their parameters.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner

import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.modifiers.onGloballyPositionedOnResume
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.theme.label2
import dk.lanvenor.app.core.designsystem.theme.rejseGuidePrimary
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketActions
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketsState
import dk.lanvenor.app.features.main.purchase.findticket.home.FocusMode
import dk.lanvenor.app.features.nstack.Translation

@Composable
internal fun BottomContent(
    state: FindTicketsState,
    actions: FindTicketActions
) {
    // Filling the whole area with BottomCenter alignment keeps the panel at the bottom edge
    // whatever height the parent gives.
    Box(
        modifier = Modifier
            .fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            modifier =
            Modifier.horizontalContentPadding()
                .wrapContentHeight()
                .fillMaxWidth()
                .onGloballyPositionedOnResume(LocalLifecycleOwner.current) {
                    // The height is in pixels, not dp, and covers the whole Column, including both
                    // 30dp spacers, so the caller gets the full panel height.
                    actions.onDrawerSizeHintChanged(it.size.height)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // Both children are weighted, so the row width splits 1:9; on a 360dp row the
                // indicator gets 36dp and the field box 324dp.
                StepIndicator(
                    modifier = Modifier.weight(0.1f)
                )
                Box(
                    modifier = Modifier.weight(0.9f),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The 24dp end padding keeps the fields clear of most of the swap button. The
                    // button is 40dp wide and sits 5dp from the right edge, so it spans 5dp to
                    // 45dp from that edge and overlaps the fields by 21dp.
                    Column(
                        modifier = Modifier
                            .padding(end = 24.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // orEmpty turns a null name into "" so the field shows its hint. Focus is
                        // taken from the single focusMode value, so at most one field is
                        // highlighted.
                        LocationInputField(
                            value = state.sourceName.orEmpty(),
                            onClick = actions.onSourceClicked,
                            hint = Translation.buyTicketTab.chooseLocation,
                            focused = state.focusMode == FocusMode.SOURCE,
                            isStart = true
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        LocationInputField(
                            value = state.destName.orEmpty(),
                            onClick = actions.onDestClicked,
                            hint = Translation.buyTicketTab.chooseLocation,
                            focused = state.focusMode == FocusMode.DEST,
                            isStart = false
                        )
                    }

                    // matchParentSize takes the size the Column gave the Box without adding to its
                    // measurement. CenterEnd then centres the button vertically between the two
                    // fields.
                    Box(
                        modifier = Modifier
                            .matchParentSize()
                            .padding(end = 5.dp),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        ReverseButton(actions.onSwapToFrom)
                    }
                }
            }
            Spacer(modifier = Modifier.height(30.dp))
            // Enabled and loading states come straight from state. The click only calls
            // clickContinueButton.
            AppTextButton(
                text = Translation.defaultSection.continy,
                enabled = state.isContinueEnabled,
                isLoading = state.isLoading,
                icon = Icons.materialArrowRight,
                onClick = {
                    actions.clickContinueButton()
                }
            )
            Spacer(modifier = Modifier.height(30.dp))
        }
    }
}

@Composable
fun LocationInputField(
    modifier: Modifier = Modifier,
    value: String,
    onClick: () -> Unit,
    hint: String,
    focused: Boolean,
    isStart: Boolean
) {
    // A focused field gets a 3dp border in the primary colour; an unfocused one gets a 1dp label2
    // border.
    val borderColor = if (focused) rejseGuidePrimary else label2
    val borderWidth = if (focused) 3.dp else 1.dp
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = Color.White,
                shape = RoundedCornerShape(4.dp)
            )
            .border(
                width = borderWidth,
                color = borderColor,
                shape = RoundedCornerShape(4.dp)
            )
            .clickableWithRipple(rippleType = RippleType.Bounded, onClick = onClick)
            .padding(16.dp)
            .semantics(mergeDescendants = false) {
                // A filled start field is described with the start-location text and a filled
                // destination field with the end-location text. An empty field gets an empty
                // description. With mergeDescendants false, the inner Text keeps its own semantics
                // node.
                contentDescription = if (value.isNotEmpty()) {
                    if (isStart) {
                        Translation.buyTicketTab.chooseStartLocationAccessibility
                    } else {
                        Translation.buyTicketTab.chooseEndLocationAccessibility
                    }
                } else {
                    ""
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The hint and the value share the same 16sp/24sp style, so the field keeps the same
        // height when a value replaces the hint.
        if (value.isEmpty()) {
            Text(
                text = hint,
                color = Color(0xFFB0B0B0),
                style = Theme.typography.overline.copy(fontSize = 16.sp, lineHeight = 24.sp)
            )
        } else {
            Text(
                text = value,
                style = Theme.typography.overline.copy(fontSize = 16.sp, lineHeight = 24.sp)
            )
        }
    }
}

@Composable
fun StepIndicator(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The empty descriptions leave these images without accessibility text; the location
        // fields carry the meaning.
        Image(
            imageVector = Icons.sourceIconFindTicket,
            contentDescription = ""
        )
        DashedLine()
        Image(
            imageVector = Icons.destIconFindTicket,
            contentDescription = ""
        )
    }
}

@Composable
fun DashedLine() {
    // The line colour is fixed here rather than taken from the theme.
    val lineColor = Color(0xFF53535B)

    Box(
        modifier = Modifier
            .height(46.dp)
            .width(2.dp)
            .drawWithContent {
                // drawContent runs first, so the line is drawn above whatever the Box itself
                // holds.
                drawContent()

                // The line runs at half the width, 1dp inside the 2dp box, for the full 46dp
                // height. strokeWidth and the dash intervals are raw pixels: 10px on, 8px off,
                // starting at phase 0.
                val x = size.width
                drawLine(
                    color = lineColor,
                    start = Offset(x / 2f, 0f),
                    end = Offset(x / 2f, size.height),
                    strokeWidth = 4f,
                    pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 8f), 0f)
                )
            }
    )
}

@Composable
fun ReverseButton(submitAction: () -> Unit) {
    // The 40dp circle background is drawn behind the 20dp icon. Tapping calls submitAction, which
    // BottomContent wires to onSwapToFrom.
    IconButton(
        onClick = submitAction,
        modifier = Modifier
            .size(40.dp)
            .background(
                color = Color(0xFF084507),
                shape = CircleShape
            )
    ) {
        Icon(
            imageVector = Icons.arrowUpwardsFindTicket,
            contentDescription = Translation.accessibility.reverseButton,
            modifier = Modifier.size(20.dp)
        )
    }
}
