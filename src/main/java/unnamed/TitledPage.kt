package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A page with its title across the top and the given content below it, called the way compiled
 * composable code calls it (the composer and its change flags last). The callers pass only the
 * title and the content; the other values are left at their defaults.
 */
object TitledPage {
    private val page: @Composable (String, Function3<PaddingValues, Composer, Int, Unit>) -> Unit =
        { title, content ->
            Scaffold(topBar = {
                Text(title, modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.titleLarge)
            }) { padding -> content(padding, currentComposer, 0) }
        }

    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun show(
        title: String,
        navigationIcon: Any?,
        showBack: Boolean,
        background: Int,
        actions: Any?,
        content: Function3<PaddingValues, Composer, Int, Unit>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        (page as Function4<String, Function3<PaddingValues, Composer, Int, Unit>, Composer, Int, Unit>)
            .invoke(title, content, composer, 0)
    }
}
