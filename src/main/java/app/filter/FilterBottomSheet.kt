/*
 * Shows a two-pane filter sheet. The left pane lists categories, with an animated side indicator
 * and a red badge that counts selected options. The right pane shows the selected category's
 * options as radio buttons or checkboxes, with an optional text search. FilterScreen keeps its own
 * snapshot list of categories, seeded from the caller's list. Each tap builds a copied category,
 * swaps it into that list and writes the new options back into the caller's category at the same
 * index, while CategoryItem, FilterOptionItem and SearchBar stay stateless and report clicks and
 * text through callbacks.
 */
package app.filter

import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex

import kotlinx.coroutines.launch

import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.model.filter.FilterCategory
import fenbevia.co.`in`.sensephone.model.filter.FilterOption

/**
 * Holds all sheet state. The filters list is both input and output, since option selections are
 * written back into its categories; activeFilters and filters must keep the same order so the
 * index-based write-back reaches the right category. onFilterApplied fires on Apply and after
 * Clear All. onScrollStateChanged receives true only when both lists show their first item with no
 * offset.
 */
@Composable
fun FilterScreen(
    filters: List<FilterCategory>,
    onFilterApplied: () -> Unit,
    onClose: () -> Unit,
    onScrollStateChanged: (Boolean) -> Unit
) {
    // State management
    var selectedCategoryIndex by remember { mutableIntStateOf(0) }

    // Animated position of the indicator next to the selected category
    val indicatorPosition by animateFloatAsState(
        targetValue = selectedCategoryIndex.toFloat(),
        animationSpec = tween(durationMillis = 300, easing = LinearOutSlowInEasing),
        label = "indicatorPosition"
    )

    // Track filters state
    val activeFilters = remember { mutableStateListOf<FilterCategory>().apply { addAll(filters) } }

    // Shared by all categories and kept only while one category stays selected.
    var searchQuery by remember { mutableStateOf("") }

    // Runs the suspending scroll calls from click handlers, which cannot suspend themselves.
    val coroutineScope = rememberCoroutineScope()

    // Held here rather than inside the lists so the at-top checks below and the category click
    // handler can read and drive them.
    val categoryListState = rememberLazyListState()
    val optionsListState = rememberLazyListState()

    // True only at item 0 with zero scroll offset, so a partly scrolled first item still counts as
    // not at top.
    val isCategoryListAtTop =
        categoryListState.firstVisibleItemIndex == 0 && categoryListState.firstVisibleItemScrollOffset == 0
    val isOptionsListAtTop =
        optionsListState.firstVisibleItemIndex == 0 && optionsListState.firstVisibleItemScrollOffset == 0

    // Notify whether both lists are scrolled to the top
    LaunchedEffect(isCategoryListAtTop, isOptionsListAtTop) {
        // Keyed on both flags, so it reruns only when one of them flips, not on every scroll
        // frame.
        onScrollStateChanged(isCategoryListAtTop && isOptionsListAtTop)
    }

    // Reset the search query whenever a new category is selected
    LaunchedEffect(selectedCategoryIndex) {
        // Also runs on first composition, when the query is already empty.
        searchQuery = ""
    }

    // Single-selection categories without a selection get their first option selected
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition. The options flipped here are the same
        // objects held by the caller's categories, so the caller sees these defaults too.
        activeFilters.forEach { category ->
            if (category.singleSelection && category.options.isNotEmpty() &&
                category.options.none { it.isSelected }
            ) {
                // Empty categories are skipped by the isNotEmpty check, so first() cannot throw
                // here.
                category.options.first().isSelected = true
            }
        }
        // Flag changes on the options are not tracked as state, so the entries are re-added to
        // make the list observers recompose with the defaults.
        val currentFilters = activeFilters.toList()
        activeFilters.clear()
        activeFilters.addAll(currentFilters)
    }

    // The middle Row's weight(1f) lets the two lists take whatever height the header and footer
    // leave.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
    ) {

        // Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        ) {
            Text(
                text = "Filters",
                modifier = Modifier.align(Alignment.CenterStart),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            // Closing only calls onClose; selections already written back into filters stay there.
            IconButton(
                onClick = onClose,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "Close"
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color.LightGray)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            // Category selection
            Box(
                modifier = Modifier
                    .weight(0.35f)
                    .fillMaxHeight()
            ) {
                // Indicator moved down by one item height per category index
                Box(
                    modifier = Modifier
                        .width(4.dp)
                        .height(52.dp)
                        .offset { IntOffset(0, (52.dp * indicatorPosition).roundToPx()) }
                        .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 28.dp, bottomEnd = 28.dp, bottomStart = 0.dp))
                        .background(Color(0xFF2B70E4))
                        .zIndex(1f)
                )

                // Category rows are fixed at 52 dp so the indicator offset lines up with them:
                // index 2 places the indicator 104 dp from the pane top, and a mid-animation value
                // of 1.5 places it 78 dp down. Changing the row height needs the same change in
                // the indicator height and offset.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = categoryListState
                ) {
                    // Keys by category id so a row keeps its identity when its category is
                    // replaced by an updated copy with the same id.
                    itemsIndexed(
                        items = activeFilters,
                        key = { _, category -> category.id }
                    ) { index, category ->
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(52.dp)
                        ) {
                            // The badge count is recomputed from the option flags on each
                            // composition, and a row refreshes when its category entry is
                            // replaced.
                            CategoryItem(
                                title = category.title,
                                isSelected = index == selectedCategoryIndex,
                                badgeCount = category.options.count { it.isSelected },
                                onClick = {
                                    selectedCategoryIndex = index // Update selected category index
                                    coroutineScope.launch {
                                        // Resets the options list for the new category, since the
                                        // same list state is reused and would otherwise keep the
                                        // previous scroll position.
                                        optionsListState.scrollToItem(0) // Start from top
                                    }
                                }
                            )
                        }
                    }
                }
            }

            Box(
                modifier = Modifier
                    .width(0.5.dp)
                    .fillMaxHeight()
                    .background(Color.LightGray)
            )

            // Options list
            Box(
                modifier = Modifier
                    .weight(0.65f)
                    .fillMaxHeight()
            ) {
                // Null when the list is empty or the index is past the end, in which case the
                // right pane stays blank.
                val currentCategory = activeFilters.getOrNull(selectedCategoryIndex)
                if (currentCategory != null) {
                    Column(
                        modifier = Modifier
                            .padding(horizontal = 8.dp)
                            .fillMaxSize()
                    ) {
                        // Search bar
                        if (currentCategory.showSearch) {
                            SearchBar(
                                query = searchQuery,
                                onQueryChanged = { newQuery -> searchQuery = newQuery },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 8.dp, vertical = 8.dp)
                            )
                        }

                        // Apply search filtering
                        val filteredOptions = if (currentCategory.showSearch && searchQuery.isNotEmpty()) {
                            // Case-insensitive substring match, so "red" matches "Dark Red". The
                            // query only applies in categories that show the search bar.
                            currentCategory.options.filter { option ->
                                option.name.contains(searchQuery, ignoreCase = true)
                            }
                        } else {
                            // Without search, or with an empty query, every option is shown.
                            currentCategory.options
                        }

                        LazyColumn(
                            modifier = Modifier.fillMaxWidth(),
                            state = optionsListState
                        ) {
                            // Keying by option id keeps rows matched to their options as the
                            // filtered subset changes while the query is typed.
                            items(
                                items = filteredOptions,
                                key = { option -> option.id }
                            ) { option ->
                                val categoryIndex = selectedCategoryIndex
                                // categoryIndex is read at composition and captured by the
                                // callback, so it points at the category whose options are on
                                // screen.
                                FilterOptionItem(
                                    option = option,
                                    isSelected = option.isSelected, // Use the selected state from the filtered list
                                    singleSelection = currentCategory.singleSelection,
                                    onOptionSelected = { newSelection ->
                                        val updatedOptions = currentCategory.options.map {
                                            // Single selection rebuilds every option so exactly
                                            // the tapped one is selected. For example, with A
                                            // selected, tapping C gives A false, B false, C true.
                                            if (currentCategory.singleSelection) {
                                                it.copy(isSelected = it.id == option.id)
                                            } else {
                                                // Multi selection copies only the tapped option with
                                                // the new flag and keeps the other instances as they
                                                // are. For example, turning B on in [A on, B off]
                                                // yields [A on, B on].
                                                if (it.id == option.id) it.copy(isSelected = newSelection) else it
                                            }
                                        } as MutableList<FilterOption>

                                        val updatedCategory = currentCategory.copy(options = updatedOptions)
                                        activeFilters[categoryIndex] = updatedCategory

                                        // Update the original filters list
                                        filters.getOrNull(categoryIndex)?.let { originalCategory ->
                                            originalCategory.options.clear()
                                            // The caller's category keeps its own list object but
                                            // now holds the copied option instances, the same ones
                                            // as the new activeFilters entry. Later in-place flag
                                            // changes such as Clear All therefore reach both.
                                            originalCategory.options.addAll(updatedOptions)
                                        }
                                    }
                                )
                            }
                            // Shows the message only for a non-empty query with no match, not for
                            // a category that simply has no options.
                            if (filteredOptions.isEmpty() && currentCategory.showSearch && searchQuery.isNotEmpty()) {
                                item {
                                    Text(text = "No results found")
                                }
                            }
                        }
                    }
                }
            }
        }

        Box(
            modifier = Modifier
                .height(0.5.dp)
                .fillMaxWidth()
                .background(Color.LightGray)
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Resets every category in place: single-selection categories fall back to their first
            // option and the others to none. The list is then reloaded from the caller's filters
            // so the rows recompose, and the callback fires as Apply would.
            Text(
                text = "Clear All",
                modifier = Modifier
                    .clickable {
                        activeFilters.forEach { category ->
                            if (category.singleSelection) {
                                category.options.forEach { it.isSelected = false }
                                if (category.options.isNotEmpty()) {
                                    // Empty single-selection categories are skipped, so index 0 is
                                    // read only when it exists.
                                    category.options[0].isSelected = true
                                }
                            } else {
                                category.options.forEach { it.isSelected = false }
                            }
                        }
                        activeFilters.clear()
                        // Reloading from filters shows the reset flags because the caller's
                        // categories share option objects with the entries just reset.
                        activeFilters.addAll(filters)
                        onFilterApplied()
                    }
                    .padding(vertical = 16.dp),
                color = Color(0xFF2B70E4),
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.weight(1f))

            // Apply only invokes the callback, since each tap has already written its selection
            // back into filters.
            Button(
                onClick = onFilterApplied,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(48.dp),
                shape = RoundedCornerShape(8.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2B70E4))
            ) {
                Text(text = "Apply")
            }
        }
    }
}

/**
 * Draws one 52 dp category row. The selected row is shown in bold blue, and a badge appears only
 * when badgeCount is positive.
 */
@Composable
fun CategoryItem(
    title: String,
    isSelected: Boolean,
    badgeCount: Int,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(52.dp) // Set a fixed height for the item
            .padding(start = 16.dp, end = 8.dp)
    ) {
        // The 36 dp end padding leaves room for the 16 dp badge at the row end; without a badge
        // only 8 dp is kept.
        Text(
            text = title,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(end = if (badgeCount > 0) 36.dp else 8.dp),
            color = if (isSelected) Color(0xFF2B70E4) else Color.Black,
            fontWeight = if (isSelected) FontWeight.ExtraBold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3
        )

        if (badgeCount > 0) {
            // Red circle with count
            Box(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .size(16.dp)
                    .clip(CircleShape)
                    .background(colorResource(R.color.red)),
                contentAlignment = Alignment.Center
            ) {
                // Counts above 99 show as "99+" to fit the 16 dp circle. The tight line height and
                // disabled font padding keep the digits inside it.
                Text(
                    text = if (badgeCount > 99) "99+" else badgeCount.toString(),
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.labelSmall.copy(
                        lineHeight = 9.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }
    }
}

/**
 * Draws one option row, with a radio button when singleSelection is true and a checkbox otherwise.
 * It reads isSelected from the parameter rather than from option and only reports the wanted new
 * state.
 */
@Composable
fun FilterOptionItem(
    option: FilterOption,
    isSelected: Boolean,
    singleSelection: Boolean = false,
    onOptionSelected: (Boolean) -> Unit
) {
    // Both the whole row and the control itself are clickable, and both pass the same value to the
    // callback.
    Row(
        modifier = Modifier.fillMaxWidth()
            .clickable {
                // In single selection, a tap on an already selected option does nothing, so a
                // radio choice can be changed but never cleared.
                if (singleSelection) {
                    // Handle single-selection logic
                    if (!isSelected) {
                        onOptionSelected(true) // Select the current option
                    }
                } else {
                    // Handle multi-selection logic
                    onOptionSelected(!isSelected) // Toggle selection
                }
            }
            .padding(vertical = 2.dp),
        verticalAlignment = Alignment.Top
    ) {
        Box {
            // Radio button for single selection
            if (singleSelection) {
                RadioButton(
                    selected = isSelected,
                    onClick = {
                        if (!isSelected) {
                            // Follows the same rule as the row click, so tapping the radio itself
                            // behaves like tapping the row.
                            onOptionSelected(true) // Select the current option
                        }
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = Color(0xFF2B70E4),
                        unselectedColor = Color.Gray
                    )
                )
            } else {
                // Checkbox for multi-selection
                Checkbox(
                    checked = isSelected,
                    onCheckedChange = { onOptionSelected(it) },
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(0xFF2B70E4),
                        uncheckedColor = Color.Gray
                    )
                )
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        // Because the row aligns its children to the top, this padding moves the label's first
        // line down relative to the control.
        Text(
            text = option.name,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 14.dp),
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

/**
 * Stateless text field: the caller owns the query and receives every edit, including the empty
 * string sent by the clear button.
 */
@Composable
fun SearchBar(
    query: String,
    onQueryChanged: (String) -> Unit,
    modifier: Modifier = Modifier,
) {

    // singleLine keeps the field one row tall however long the query gets.
    OutlinedTextField(
        value = query,
        onValueChange = onQueryChanged,
        modifier = modifier.padding(top = 4.dp),
        placeholder = {
            Text(
                text = stringResource(R.string.search),
                fontSize = 12.sp
            )
        },
        leadingIcon = {
            IconButton(
                modifier = Modifier,
                enabled = false,
                onClick = {}) {
                // The search icon sits in a disabled button with an empty handler, so it is only
                // decorative.
                Icon(
                    imageVector = Icons.Default.Search,
                    contentDescription = "Search",
                    modifier = Modifier.size(16.dp)
                )
            }
        },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // The clear button appears only while the query has text.
                IconButton(onClick = {
                    // Clear the search query when the close icon is clicked
                    onQueryChanged("")
                }) {
                    Icon(
                        imageVector = Icons.Default.Close,
                        contentDescription = "Close Search",
                        modifier = Modifier.size(16.dp)
                    )
                }
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(8.dp),
        colors = OutlinedTextFieldDefaults.colors(
            focusedBorderColor = Color(0xFF2B70E4),
            unfocusedBorderColor = Color.LightGray
        )
    )
}
