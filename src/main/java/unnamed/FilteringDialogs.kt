/*
 * Provides three modal dialogs built on Compose's Dialog: a one-line text editor with a length
 * limit and a character counter, a progress spinner that cannot be dismissed, and a message dialog
 * with optional cancel and confirm buttons. None of them keeps its own state. The edit dialog
 * shows the value it is given and reports edits, confirm, clear and dismiss through callbacks, so
 * the caller owns the text. The caller also decides when each dialog leaves composition. The edit
 * and message dialogs both turn off the platform default width and draw a fixed 310dp column with
 * the surface colour and the medium shape.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Text-entry dialog whose label is optional (a null label leaves the title bar holding only the
 * close icon). maxLength both limits edits and is shown as the counter's upper bound.
 */
@Composable
fun EditDialog(
    label: String? = null,
    value: String = "",
    supportingText: String = "",
    confirmText: String = stringResource(sak.ipa.rty.R.string.iguana_confirm),
    maxLength: Int = 15,
    onConfirm: () -> Unit = {},
    onClear: () -> Unit = {},
    onValueChange: (String) -> Unit,
    onDismiss: () -> Unit = {}
) {
    // Turning off usePlatformDefaultWidth lets the 310dp width below take effect instead of the
    // platform's default dialog width. A back press or a tap outside calls onDismiss.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(
        usePlatformDefaultWidth = false
    )) {
        Column(
            modifier = Modifier
                .width(310.dp)
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
                .padding(
                    start = dialogHorizontalPadding,
                    top = 12.dp,
                    end = dialogHorizontalPadding,
                    bottom = 20.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Title bar with the close button at its end
            Surface(
                modifier = Modifier
                    .padding(bottom = 7.5.dp)
                    .fillMaxWidth()
                    .height(32.dp)
            ) {
                if (label != null) {
                    Text(
                        text = label,
                        style = MaterialTheme.typography.titleMedium,
                        modifier = Modifier.wrapContentHeight(Alignment.CenterVertically),
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.Bold,
                    )
                }
                // The close icon calls onClear only. It neither empties the field nor closes the
                // dialog by itself, so what it does is up to the caller's onClear.
                Image(
                    painter = painterResource(id = sak.ipa.rty.R.drawable.iguana_close_69),
                    contentDescription = "",
                    modifier = Modifier
                        .size(24.dp)
                        .wrapContentWidth(Alignment.End)
                        .clickable { onClear() }
                )
            }
            // The field is fully controlled: it always shows the value passed in. Typing changes
            // nothing on screen unless the caller writes the reported text back into value and
            // recomposes.
            TextField(
                value = value,
                onValueChange = {
                    // Input longer than maxLength is dropped
                    if (it.length <= maxLength) {
                        // A too-long edit is rejected whole, not trimmed. With maxLength 15 and 14
                        // characters in the field, pasting 3 more gives 17, so nothing is passed
                        // on and the field keeps its 14 characters.
                        onValueChange(it)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .heightIn(min = 50.dp)
                    .background(Color(0xFFF5F5F9), MaterialTheme.shapes.medium),
                textStyle = MaterialTheme.typography.textFieldStyle.copy(
                    color = MaterialTheme.colorScheme.onSurface
                ),
                colors = TextFieldDefaults.textFieldColors(
                    backgroundColor = Color.Transparent,
                    cursorColor = DialogCursorColor,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                ),
                placeholder = {
                    Text(
                        text = supportingText,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.textFieldStyle,
                    )
                },
            )
            // Character counter
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 7.5.dp),
                contentAlignment = Alignment.TopEnd
            ) {
                // Fills the string resource with value.length and maxLength. For value "cat" and
                // the default limit the arguments are 3 and 15. It counts the value passed in, so
                // it matches the field only while the caller keeps value updated.
                Text(
                    text = stringResource(sak.ipa.rty.R.string.iguana_num_num, value.length, maxLength),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.counterStyle,
                )
            }
            // onConfirm receives no text, so the caller reads the current text from its own state.
            PrimaryButton(
                text = confirmText,
                modifier = Modifier
                    .padding(start = dialogHorizontalPadding, top = 30.dp, end = dialogHorizontalPadding)
                    .height(44.dp)
                    .fillMaxWidth(),
                onClick = { onConfirm() }
            )
        }
    }
}

@Composable
fun LoadingDialog() {
    // An empty onDismissRequest means back presses and outside taps do nothing. The only way to
    // hide the spinner is for the caller to stop composing LoadingDialog.
    Dialog(
        onDismissRequest = {},
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Message dialog with an optional title. Passing null for cancelText or confirmText hides that
 * button, and otherwise each defaults to a string resource. The button callbacks do not close the
 * dialog; the caller must do that.
 */
@Composable
fun HorizontalConfirmDialog(
    content: String,
    title: String? = null,
    cancelText: String? = stringResource(sak.ipa.rty.R.string.iguana_cancel),
    confirmText: String? = stringResource(sak.ipa.rty.R.string.iguana_confirm),
    onCancel: () -> Unit = {},
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            usePlatformDefaultWidth = false
        ),
    ) {
        Column(
            modifier = Modifier
                .width(310.dp)
                .wrapContentHeight()
                .background(MaterialTheme.colorScheme.surface, MaterialTheme.shapes.medium)
                .padding(
                    start = dialogHorizontalPadding,
                    top = 30.dp,
                    end = dialogHorizontalPadding,
                    bottom = 30.dp
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null title drops the heading entirely, so the content text starts at the top
            // padding.
            if (title != null) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(bottom = 7.dp),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.Bold,
                )
            }
            Text(
                text = content,
                style = MaterialTheme.typography.bodyLarge,
                color = MaterialTheme.colorScheme.onSurface,
            )
            Row(
                modifier = Modifier
                    .padding(start = dialogHorizontalPadding, top = 20.dp, end = dialogHorizontalPadding)
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Both buttons have weight 1f. When both are shown, each takes half of the row
                // width left after the 9dp spacer. When only one is shown, it fills the row. When
                // both texts are null, an empty row with its top padding remains.
                if (cancelText != null) {
                    SecondaryButton(
                        text = cancelText,
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        onClick = onCancel
                    )
                }
                // Gap between the two buttons, only when both are shown
                if (cancelText != null && confirmText != null) {
                    Spacer(
                        modifier = Modifier
                            .width(9.dp)
                            .height(1.dp)
                    )
                }
                if (confirmText != null) {
                    // onConfirm is passed straight through, so the dialog stays up after a tap
                    // until the caller removes it.
                    PrimaryButton(
                        text = confirmText,
                        modifier = Modifier
                            .weight(1f)
                            .height(44.dp),
                        onClick = onConfirm
                    )
                }
            }
        }
    }
}
