/*
 * k56: R8's holder of the settings screens' frame: a settings row (d) and a settings page with
 * its top bar (e). Top-level functions under the class name k56: as object members the receiver
 * would take a changed-bits slot and the Java callers' changed words would no longer match.
 */
@file:JvmName("k56")

package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

/**
 * A settings row: the title, an optional value under it (in valueColor when given, a packed
 * colour, 0 for the theme's), an optional leading icon and trailing content, clickable when
 * onClick is given. destructive shows the title in the error colour; selected highlights the
 * row (a search result's focus). focusKey names the row for the settings search.
 */
@Composable
@Suppress("UNCHECKED_CAST")
fun d(
    title: String,
    value: String? = null,
    tag: String,
    icon: ImageVector? = null,
    destructive: Boolean = false,
    valueColor: Long = 0L,
    trailing: Any? = null,
    selected: Boolean = false,
    focusKey: String? = null,
    onClick: (() -> Unit)?,
) {
    val trailingContent = trailing as (@Composable () -> Unit)?
    val base = Modifier.testTag(focusKey ?: tag)
    ListItem(
        headlineContent = {
            Text(title, color = if (destructive) MaterialTheme.colorScheme.error else Color.Unspecified)
        },
        modifier = if (onClick != null) base.clickable(onClick = onClick) else base,
        supportingContent = value?.let {
            { Text(it, color = if (valueColor != 0L) Color(valueColor.toULong()) else MaterialTheme.colorScheme.onSurfaceVariant) }
        },
        leadingContent = icon?.let { { Icon(it, contentDescription = null) } },
        trailingContent = trailingContent,
        colors = if (selected) {
            ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.secondaryContainer)
        } else {
            ListItemDefaults.colors()
        },
    )
}

/**
 * A settings page: a top bar with the title and a back button, then the page's rows in a
 * scrolling column tagged "settings-page-" and the page's id. navigator is the screen's
 * navigation, which the rows reach through their own callbacks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun e(page: SettingsPage, title: String, onBack: () -> Unit, navigator: Any?, content: Any) {
    val rows = content.asFunction<@Composable ColumnScope.() -> Unit>()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("settings-back")) {
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).fillMaxSize().verticalScroll(rememberScrollState())
                .testTag("settings-page-" + page.id),
        ) {
            rows()
        }
    }
}
