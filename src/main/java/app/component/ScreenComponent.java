/*
 * Component contract extending ComponentBase that exposes a ScreenViewModel through getViewModel.
 */
package app.component;

import app.compose.nav.ScreenViewModel;

public interface ScreenComponent extends ComponentBase {
   ScreenViewModel getViewModel();
}
