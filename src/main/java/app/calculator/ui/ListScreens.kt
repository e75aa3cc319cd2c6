/*
 * Two composables draw fixed loading skeletons inside a LazyColumn, built from grey blocks made by
 * the aliased skeletonPlaceholder modifier plus themed dividers. Neither takes data or keeps
 * state, so each recomposition yields the same layout. The caller's modifier reaches only the
 * outer list, where fillMaxSize is added to it. Each block's size and spacing come from the order
 * of its modifier chain.
 */
package app.calculator.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.design.ThemeAccessors
import app.forms3.snuiPlaceholder as skeletonPlaceholder

// Loading skeleton: a list of placeholder blocks.
@Composable
internal fun showSectionOne(
    modifier: Modifier = Modifier,
) {
    // A shared inset of 16dp on each side. Every block chains onto it, which builds a new modifier
    // each time and leaves this value as it is.
    val itemModifier = Modifier.padding(horizontal = 16.dp)

    // Each item below is one group of blocks, so the lazy list composes it as a unit when it
    // scrolls into view.
    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        
        // Padding comes before height here, so it sits outside the placeholder and only the 48dp
        // band is drawn. With fillMaxWidth after the inset, a 360dp-wide list gives a 328dp-wide
        // block.
        item {
            Box(
                modifier = itemModifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }
        
        // A fixed 194dp width keeps this block shorter than the full-width ones, whatever the
        // screen size.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .height(40.dp)
                    .width(194.dp)
                    .skeletonPlaceholder()
            )
        }
        
        // A 110dp-wide, 24dp-high block sits above a taller full-width one. The same pair repeats
        // in later items, so the groups look alike.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(110.dp)
                    .skeletonPlaceholder()
            )
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .height(72.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }
        
        // Within this item the bottom paddings step 8dp, 16dp and then 24dp. That leaves the
        // widest gap after the last block, before the next group.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(110.dp)
                    .skeletonPlaceholder()
            )
            
            Box(
                modifier = itemModifier
                    .padding(bottom = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .height(18.dp)
                    .width(194.dp)
                    .skeletonPlaceholder()
            )
        }
        
        // This group ends with a divider, so it closes the section made by the items above.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(110.dp)
                    .skeletonPlaceholder()
            )
            
            Box(
                modifier = itemModifier
                    .padding(bottom = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            // The divider uses a bare Modifier rather than itemModifier, so it spans the full list
            // width with no 16dp inset. Its colour comes from the theme's divider entry.
            HorizontalDivider(
                modifier = Modifier.padding(top = 32.dp, bottom = 24.dp),
                color = ThemeAccessors.colors.divider,
            )
        }
        
        // This item repeats the 40dp by 194dp block from the second item.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .height(40.dp)
                    .width(194.dp)
                    .skeletonPlaceholder()
            )
        }
        
        // This item repeats the three-block group above, without the closing divider.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .width(110.dp)
                    .skeletonPlaceholder()
            )
            
            Box(
                modifier = itemModifier
                    .padding(bottom = 16.dp)
                    .height(48.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            Box(
                modifier = itemModifier
                    .padding(bottom = 8.dp)
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }
        
        // Two columns sit side by side in one row inside the 16dp side inset, and both start at
        // the top.
        item {
            Row(
                modifier = itemModifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // fillParentMaxWidth takes 45% of the LazyColumn's width, not of the row's. On a
                // 360dp list this column is 162dp, and its end padding of 16dp falls inside that,
                // so its blocks are 146dp wide. The two columns total 324dp against 328dp of row
                // space.
                Column(
                    modifier = Modifier
                        .fillParentMaxWidth(0.45f)
                        .padding(end = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .height(24.dp)
                            .width(110.dp)
                            .skeletonPlaceholder()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .height(48.dp)
                            .fillMaxWidth()
                            .skeletonPlaceholder()
                    )
                }
                // This column has the same 45% width but no end padding, so its full-width block
                // is wider than the one in the first column.
                Column(
                    modifier = Modifier.fillParentMaxWidth(0.45f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Box(
                        modifier = Modifier
                            .padding(bottom = 8.dp)
                            .height(24.dp)
                            .width(110.dp)
                            .skeletonPlaceholder()
                    )
                    Box(
                        modifier = Modifier
                            .padding(bottom = 16.dp)
                            .height(48.dp)
                            .fillMaxWidth()
                            .skeletonPlaceholder()
                    )
                }
            }
        }
    }
}

// Loading skeleton with a circular chart placeholder and divided rows.
@Composable
internal fun showSectionTwo(
    modifier: Modifier = Modifier,
) {
    // The same horizontal inset as in showSectionOne. It is declared again because each function
    // keeps its own local.
    val itemModifier = Modifier.padding(horizontal = 16.dp)

    LazyColumn(
        modifier = modifier.fillMaxSize(),
    ) {
        
        // The 300dp width is fixed, so on lists narrower than 332dp this block can be squeezed or
        // clipped by the row space.
        item {
            Box(
                modifier = itemModifier
                    .padding(top = 8.dp, bottom = 24.dp)
                    .height(40.dp)
                    .width(300.dp)
                    .skeletonPlaceholder()
            )
        }
        
        // The outer full-width box only centres the circle. It is not a placeholder itself.
        item {
            Box(
                modifier = itemModifier.fillMaxWidth().padding(bottom = 24.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Passing CircleShape to the placeholder gives a round 258dp block in place of the
                // default shape.
                Box(
                    modifier = Modifier
                        .size(258.dp)
                        .skeletonPlaceholder(shape = CircleShape)
                )
            }
            
            Box(
                modifier = itemModifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            // Dividers use vertical padding of 16dp on both sides and a bare Modifier, so they run
            // edge to edge between the inset 24dp rows.
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = ThemeAccessors.colors.divider,
            )
            
            Box(
                modifier = itemModifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = ThemeAccessors.colors.divider,
            )
            
            Box(
                modifier = itemModifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            HorizontalDivider(
                modifier = Modifier.padding(vertical = 16.dp),
                color = ThemeAccessors.colors.divider,
            )
            
            Box(
                modifier = itemModifier
                    .height(24.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
            
            // This block uses a bare Modifier, so unlike the rows above it spans the full width
            // with no side inset. The 32dp bottom padding separates it from the next item.
            Box(
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 32.dp)
                    .height(64.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }
        
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .height(40.dp)
                    .fillMaxWidth()
                    .skeletonPlaceholder()
            )
        }
        
        // Here fillMaxWidth comes before height, but since neither pads, the placeholder is the
        // same 324dp-tall inset block either way.
        item {
            Box(
                modifier = itemModifier
                    .padding(bottom = 24.dp)
                    .fillMaxWidth()
                    .height(324.dp)
                    .skeletonPlaceholder()
            )
        }
    }
}
