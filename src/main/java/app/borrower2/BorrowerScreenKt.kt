/*
 * Renders a borrowers screen inside a scaffold with a toolbar, a card for the main borrower, and
 * then either a co-borrower card or, when isFirst is set and there is no co-borrower, a button to
 * add one. Removing a co-borrower goes through a confirmation dialog whose visibility is local
 * state: the co-borrower card's delete row sets it, and the dialog's callbacks clear it. Each card
 * lays out a circular progress indicator, the name, an optional error badge and a chevron with
 * ConstraintLayout, using the constraint objects of this package. The indicator clamps its input
 * to 0..100, animates to it, and draws a track circle plus a fill arc.
 */
package app.borrower2

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.R
import app.buttons.ActionButton
import app.dialogs.DeleteCoBorrowerDialog
import app.format.formatPercent
import app.scaffold.ScreenConfig
import app.scaffold.ScreenScaffold
import app.theme.AppTheme
import app.theme.progressFill
import app.theme.progressTrack
import app.theme.screenBackground
import com.ralmetia.loanApp.lo1003.data.LO1003Borrower
import com.ralmetia.snui.widget.ToolbarConfig

@Composable
fun renderCoBorrowerSectionPublic(
    borrower: LO1003Borrower,
    borrowerIndex: Int = 0,
    coBorrower: LO1003Borrower?,
    coBorrowerIndex: Int = 0,
    isFirst: Boolean = false,
    onBorrowerClicked: (LO1003Borrower) -> Unit,
    onAddCoBorrowerClicked: () -> Unit,
    onDeleteCoBorrowerClicked: () -> Unit,
    onBackClicked: (() -> Unit)? = null,
    onExitClicked: () -> Unit
) {
    // Remembered so the dialog's visibility survives recomposition; it starts hidden.
    var showDeleteCoBorrowerDialog by remember { mutableStateOf(false) }

    // The first lambda hides the dialog and then forwards the deletion; the second only hides it.
    DeleteCoBorrowerDialog(
        showDeleteCoBorrowerDialog,
        {
            // Cleared before the callback so the dialog is not shown again on the next
            // composition.
            showDeleteCoBorrowerDialog = false
            onDeleteCoBorrowerClicked()
        },
        { showDeleteCoBorrowerDialog = false }
    )

    val title = stringResource(R.string.borrowers_title)
    // With a back action the toolbar shows a back icon and a separate exit button, else a close icon
    val navigationIcon = onBackClicked?.let { ImageVector.vectorResource(AppTheme.icons.back.resId) }
        ?: ImageVector.vectorResource(AppTheme.icons.close.resId)
    // The navigation icon goes back when a back action exists and exits otherwise, so exit stays
    // reachable in both layouts.
    val onNavigationClick = onBackClicked ?: onExitClicked
    // The extra close button is only needed when the navigation icon is taken by back; otherwise
    // no actions are shown.
    val actions: @Composable RowScope.() -> Unit = if (onBackClicked != null) {
        {
            IconButton(onClick = onExitClicked) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    } else {
        {}
    }
    val toolbar = ToolbarConfig(
        showNavigationIcon = true,
        navigationIcon = navigationIcon,
        onNavigationClick = onNavigationClick,
        title = title,
        showDivider = true,
        actions = actions
    )
    val screenConfig = ScreenConfig(toolbar = toolbar)

    // The scaffold's padding is applied before the screen's own padding, so the content starts
    // below the toolbar.
    ScreenScaffold(config = screenConfig) { paddingValues ->
        Column(
            modifier = Modifier
                .background(screenBackground)
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp, vertical = 32.dp)
        ) {
            // The main borrower card relies on the default isFirst of false, so it never gets a
            // delete row.
            renderBorrowerCard(borrower, borrowerIndex, { onBorrowerClicked(borrower) })
            Spacer(modifier = Modifier.height(16.dp))

            // renderBorrowerCard returns Unit, so this value is non-null exactly when a
            // co-borrower card was drawn and works as a presence flag.
            val coBorrowerShown = coBorrower?.let {
                renderBorrowerCard(
                    borrower = it,
                    index = coBorrowerIndex,
                    onClick = { onBorrowerClicked(it) },
                    isFirst = isFirst,
                    onDelete = { showDeleteCoBorrowerDialog = true }
                )
            }

            // For example, with isFirst true and no co-borrower the add button appears; once a
            // co-borrower exists, its card with the delete row appears instead.
            if (coBorrowerShown == null && isFirst) {
                ActionButton(
                    text = { Text(text = stringResource(R.string.add_co_borrower)) },
                    modifier = Modifier.fillMaxWidth(),
                    icon = { Icon(imageVector = Icons.Default.Add, contentDescription = null) },
                    onClick = onAddCoBorrowerClicked
                )
            }
        }
    }
}

/**
 * Draws one borrower card: a tappable row with progress, name, an error badge and a chevron, and,
 * when isFirst is set, a delete row below a divider.
 */
@Composable
private fun renderBorrowerCard(
    borrower: LO1003Borrower,
    index: Int,
    onClick: () -> Unit,
    isFirst: Boolean = false,
    onDelete: () -> Unit = {}
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.surface),
        shape = AppTheme.shapes.medium,
        elevation = AppTheme.dimensions.cardElevation
    ) {
        Column {
            // The whole row is clickable, and the chevron button calls the same onClick through
            // ActionDelegate, so both targets behave alike.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClick() }
                    .padding(16.dp)
            ) {
                val (progressRef, nameRef, badgeRef, chevronRef) = createRefs()
                // Read once so the badge and the name's end constraint agree on whether a badge
                // exists.
                val errorCount = borrower.errorCount

                // The card's index value is what drives the progress indicator.
                renderProgressIndicator(
                    progress = index,
                    modifier = Modifier.constrainAs(progressRef, ConstrainToParent)
                )
                // The name fills the space between the progress indicator and either the badge or
                // the chevron.
                Text(
                    text = borrower.fullName,
                    modifier = Modifier.constrainAs(
                        nameRef,
                        ConstrainLabelRow(progressRef, errorCount, badgeRef, chevronRef)
                    )
                )
                // A zero or negative count draws no badge; badgeRef then stays unused and the name
                // ends at the chevron.
                if (errorCount > 0) {
                    Text(
                        text = errorCount.toString(),
                        modifier = Modifier.constrainAs(badgeRef, ConstrainTrailing(chevronRef))
                    )
                }
                IconButton(
                    onClick = ActionDelegate(onClick),
                    modifier = Modifier.constrainAs(chevronRef, ConstrainStartEnd)
                ) {
                    Icon(imageVector = Icons.Default.KeyboardArrowRight, contentDescription = null)
                }
            }

            // Only cards rendered with isFirst get the delete row, which opens the confirmation
            // dialog through onDelete.
            if (isFirst) {
                Divider(modifier = Modifier.padding(horizontal = 8.dp))
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onDelete() }
                        .padding(16.dp)
                ) {
                    val (iconRef, labelRef) = createRefs()
                    Icon(
                        imageVector = ImageVector.vectorResource(AppTheme.icons.delete.resId),
                        contentDescription = stringResource(R.string.delete_co_borrower_icon),
                        modifier = Modifier.constrainAs(iconRef, ConstrainCenterTop),
                        tint = AppTheme.colors.error
                    )
                    Text(
                        text = stringResource(R.string.delete_co_borrower),
                        modifier = Modifier.constrainAs(
                            labelRef,
                            remember(iconRef) { ConstrainBelowLabel(iconRef) }
                        ),
                        color = AppTheme.colors.error,
                        style = AppTheme.typography.body1
                    )
                }
            }
        }
    }
}

/**
 * Shows a 40dp ring whose arc and centered percentage text both follow an animated progress value.
 */
@Composable
private fun renderProgressIndicator(progress: Int, modifier: Modifier = Modifier) {
    val density = LocalDensity.current
    // The 2dp stroke in pixels: at density 3 it is 6px wide, with rounded ends.
    val stroke = Stroke(width = with(density) { 2.dp.toPx() }, cap = StrokeCap.Round)
    // Clamps to 0..100, for example -5 becomes 0, 150 becomes 100 and 42 stays 42.
    val progressValue = when {
        progress < 0 -> 0
        progress in 0..100 -> progress
        else -> 100
    }
    // Whenever the target changes, the value moves to it linearly over 500 ms.
    val animatedProgress = animateFloatAsState(
        targetValue = progressValue.toFloat(),
        animationSpec = tween(durationMillis = 500, easing = LinearEasing)
    )

    Box(modifier = modifier.size(40.dp)) {
        // The text uses the animated value, so the label counts up together with the arc.
        Text(
            text = formatPercent(animatedProgress.value),
            modifier = Modifier.align(Alignment.Center),
            style = AppTheme.typography.caption
        )
        Canvas(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxHeight()
                .fillMaxWidth()
        ) {
            // The State object is passed rather than its value, so the value is read during
            // drawing.
            drawProgressArc(stroke, animatedProgress, this)
        }
    }
}

/**
 * Draws a full track circle and then a fill arc over it, both inset so the stroke stays inside the
 * canvas.
 */
private fun drawProgressArc(stroke: Stroke, animatedProgress: State<Float>, canvas: DrawScope) {
    // The stroke is centered on the path, so the stroke width is taken off the diameter: a 120px
    // canvas with a 6px stroke gives a diameter of 114, a radius of 57 and a top-left of (3, 3).
    val diameter = canvas.size.minDimension - stroke.width
    val radius = diameter / 2
    val topLeft = Offset(canvas.size.width / 2 - radius, canvas.size.height / 2 - radius)
    val size = Size(radius * 2, radius * 2)
    // Maps percent to degrees, for example 25 gives a 90 degree sweep and 100 a full circle.
    val sweep = animatedProgress.value / 100 * 360f

    canvas.drawArc(progressTrack, 0f, 360f, false, topLeft, size, style = stroke)
    // The fill starts at -90 degrees, which is the top, and a positive sweep runs clockwise over
    // the track.
    canvas.drawArc(progressFill, -90f, sweep, false, topLeft, size, style = stroke)
}
