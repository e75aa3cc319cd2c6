package app.animation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui2.contentCard
import app.ui2.showPagerTabs

@Composable
fun drawTabScreen(
  initialPage: Int,
  visible: Boolean,
  modifier: Modifier = Modifier,
  // initialPage is used as the pager's page count
  pagerState: PagerState = rememberPagerState { initialPage },
  title: (@Composable () -> Unit),
  navigationIcon: (@Composable (Color) -> Unit),
  tabs: (@Composable () -> Unit),
  pages: @Composable (Int) -> Unit,
) {
  Scaffold(topBar = {
    contentCard(
      visible = visible,
      navigationIcon = {
        navigationIcon(it)
      },
      title = {
        title()
      },
      subtitle = {
        AnimatedVisibility(
          visible = visible,
          enter = expandVertically(animationSpec = tween(300)),
          exit = shrinkVertically(animationSpec = tween(300))) {
            // With visible false, the tab row shrinks away over 300 ms and grows back over the
            // same time.
            Column(
              modifier = Modifier.fillMaxWidth(),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.CenterHorizontally) {
              // Sharing this pagerState with the HorizontalPager below keeps tab selection and
              // swiped page in step; a separate state would let them drift apart.
              showPagerTabs(pagerState = pagerState) {
                tabs()
              }
            }
          }
      })
  }, modifier = modifier) {
    // Applying the Scaffold's inner padding keeps pages from drawing under the top bar. pages
    // receives indices from 0 up to, but not including, the page count.
    HorizontalPager(state = pagerState, modifier = Modifier.padding(it)) { page ->
      pages(page)
    }
  }
}
