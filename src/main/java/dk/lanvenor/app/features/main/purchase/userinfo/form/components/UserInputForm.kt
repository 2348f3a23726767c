/*
 * Renders a stateless Compose form for first name, last name, e-mail and birthday. The caller
 * holds every value and passes it back in after each change callback. Each row is drawn by the
 * private InputField. Three rows are editable single-line text fields. The birthday row is a
 * bordered box that only reports taps, so the caller can open its own date picker. The e-mail row
 * shows an error state when validateEmail rejects the current text, and its info icon opens an
 * explanatory dialog.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowRight
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.appdialog.rememberAppDialogState
import dk.lanvenor.app.core.designsystem.modifiers.RippleType
import dk.lanvenor.app.core.designsystem.modifiers.clickableWithRipple
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.main.purchase.userinfo.form.validateEmail
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

import java.time.LocalDate

@Composable
fun UserInputForm(
    firstName: String,
    onFirstNameChanged: (String) -> Unit,
    lastName: String,
    onLastNameChanged: (String) -> Unit,
    email: String,
    onEmailChanged: (String) -> Unit,
    date: LocalDate?,
    onBirthdayClicked: () -> Unit
) {
    // The 8.dp spacing separates the four field blocks, each of which is a label row stacked over
    // its input.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // The placeholder reuses the label text, so an empty field shows its own name faded inside
        // the box. ImeAction.Next puts a next key on the keyboard for moving on to the following
        // field.
        InputField(
            label = Translation.userinfofields.firstnameLabel,
            value = firstName,
            onValueChange = onFirstNameChanged,
            placeholder = Translation.userinfofields.firstnameLabel,
            required = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        InputField(
            label = Translation.userinfofields.lastnameLabel,
            value = lastName,
            onValueChange = onLastNameChanged,
            placeholder = Translation.userinfofields.lastnameLabel,
            required = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next
            )
        )
        // Validation is recomputed from the current text on every recomposition, so the error
        // outline follows each keystroke. ImeAction.Done marks this as the last typed field.
        InputField(
            label = Translation.userinfofields.emailLabel,
            value = email,
            onValueChange = onEmailChanged,
            placeholder = Translation.userinfofields.emailLabel,
            required = true,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            ),
            trailingIcon = { InformationButton() },
            isValid = validateEmail(email)
        )
        // When no date is chosen, the label text stands in as the shown value. The lambda ignores
        // the string it receives and just forwards the tap to onBirthdayClicked. No
        // keyboardOptions are passed because the clickable branch never opens a keyboard.
        InputField(
            label = Translation.userinfofields.birthdayLabel,
            value = date?.dayMonthYearFormat() ?: Translation.userinfofields.birthdayLabel,
            onValueChange = {  onBirthdayClicked() },
            placeholder = Translation.userinfofields.birthdayLabel,
            required = true,
            trailingIcon = { Icon(imageVector = Icons.Default.ArrowRight, contentDescription = null) },
            clickable = true
        )
    }
}

/**
 * Info icon beside the e-mail field; a tap tells why the e-mail is asked for.
 */
@Composable
private fun InformationButton() {
    // Each InformationButton remembers its own dialog state. The icon tap calls show() on that
    // state, and AppDialog receives the same state object.
    val dialogState = rememberAppDialogState()
    Icon(
        imageVector = Icons.Default.Info,
        contentDescription = Translation.userinfofields.emailLabel,
        modifier = Modifier.clickableWithRipple(rippleType = RippleType.Unbounded) { dialogState.show() }
    )
    AppDialog(
        state = dialogState,
        title = Translation.userinfofields.emailLabel,
        body = Translation.userinfobuycommutercard.info,
        positiveButtonText = Translation.defaultSection.ok
    )
}

/**
 * Draws a label row with an optional required marker above one of two inputs, chosen by clickable.
 * With false, the input is an OutlinedTextField wired to onValueChange. With true, it is a
 * read-only box that shows value as plain text and calls onValueChange("") on tap. In the
 * clickable branch keyboardOptions, isValid and placeholder have no effect.
 */
@Composable
private fun InputField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: String,
    required: Boolean,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    trailingIcon: @Composable (() -> Unit)? = null,
    isValid: Boolean = true,
    clickable: Boolean = false
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Horizontal padding of 10.dp keeps the label away from the input edges. SpaceBetween
        // pushes the required marker to the far end of the row.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = label,
                style = Theme.typography.headline1.copy(fontSize = 16.sp)
            )
            // required only adds this marker. Nothing here blocks an empty value, so any
            // enforcement has to happen in the caller.
            if (required) {
                Icon(
                    contentDescription = Translation.accessibility.requiredField,
                    tint = Color(0xffd91736),
                    painter = painterResource(R.drawable.material_star)
                )
            }
        }

        // One base style is shared by the typed text, the placeholder (at half alpha) and the
        // clickable box's text, so both input kinds look the same.
        val style = Theme.typography.overline.copy(fontSize = 16.sp)
        if (clickable) {
            Box(
                modifier = Modifier.clickableWithRipple( rippleType = RippleType.Bounded) {
                    // An empty string is sent because the only clickable caller treats the call as
                    // a tap signal and discards the argument.
                    onValueChange("")
                }
                    .fillMaxWidth()
                    .border(width = 1.dp, color = Color(0xff53535b),),
                contentAlignment = Alignment.TopStart
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = value,
                            style = style
                        )
                    }
                    // The weighted spacer takes all leftover width, which keeps the trailing icon
                    // at the right edge however short the text is.
                    Spacer(Modifier.weight(1f))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // If no trailingIcon is given, the right column stays empty.
                        trailingIcon?.invoke()
                    }
                }
            }
        } else {
            // label is null because the label is already drawn in the row above. isError is the
            // inverse of isValid, so fields that do not pass isValid are never shown as errors.
            // singleLine keeps names and e-mail on one line.
            OutlinedTextField(
                modifier = Modifier.fillMaxWidth(),
                value = value,
                onValueChange = onValueChange,
                label = null,
                textStyle = style,
                placeholder = {
                    Text(
                        text = placeholder,
                        style = style.copy(color = style.color.copy(alpha = 0.5f))
                    )
                },
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    unfocusedBorderColor = Color(0xff53535b),
                    trailingIconColor = Color(0xff33333f)
                ),
                trailingIcon = trailingIcon,
                keyboardOptions = keyboardOptions,
                isError = !isValid,
                singleLine = true
            )
        }
    }
}
