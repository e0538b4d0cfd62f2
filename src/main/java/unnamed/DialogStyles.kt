package unnamed

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The looks shared by the app's Compose dialogs (FilteringDialogs). */

/** Space between a dialog's edges and its content, on both sides. */
val dialogHorizontalPadding: Dp = 20.dp

/** The text cursor's colour in a dialog's text field. */
val DialogCursorColor: Color = Color(0xFF7A4DFF)

/** Text typed into a dialog's text field. */
val Typography.textFieldStyle: TextStyle
    get() = bodyLarge.copy(fontSize = 15.sp)

/** The character counter under a dialog's text field. */
val Typography.counterStyle: TextStyle
    get() = bodySmall.copy(fontSize = 12.sp)

/** A dialog's main action: filled, white text. */
@Composable
fun PrimaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(22.dp),
        colors = ButtonDefaults.buttonColors(containerColor = DialogCursorColor, contentColor = Color.White)
    ) {
        Text(text = text)
    }
}

/** A dialog's other action (cancel): outlined, in the main colour. */
@Composable
fun SecondaryButton(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(22.dp),
        colors = ButtonDefaults.outlinedButtonColors(contentColor = DialogCursorColor)
    ) {
        Text(text = text)
    }
}
