/*
 * Holds ready-made composable lambdas that draw single pieces of the notes UI from fixed sample
 * inputs, so they can be shown without real app state. Each one is a read-only property of a
 * singleton object, created once when the object is first accessed, and it composes its content
 * again every time it is invoked. Three of them call showNoteEditScreen with no-op callbacks and
 * differ only in the note passed: none, a short one, or a long multi-paragraph one. The others
 * show a themed icon, a resource string, or a caller-tinted progress icon sized from the current
 * density settings.
 */
package app.notes

import androidx.compose.material.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import app.R
import app.animation.EnumIconWithLabel
import app.animation.SnuiScaffoldState
import app.density.ScreenDensityInstructions
import app.design.ThemeAccessors
import app.model.LoanNote
import java.util.Date

/**
 * A Kotlin object has one shared instance, so every caller gets the same lambda instances.
 */
object PreviewSamples {
  /**
   * Fills a slot that takes a scaffold state but must stay empty: the state is ignored and nothing
   * is emitted.
   */
  val blankSlot: @Composable (SnuiScaffoldState) -> Unit = {
  }

  /**
   * Emits only the menu icon from the theme's icon set and no text, with a localized content
   * description for accessibility services.
   */
  val textPreview: @Composable () -> Unit = {
    Icon(
      ImageVector.vectorResource(ThemeAccessors.resources.icons.menu),
      stringResource(R.string.cal_menu_icon_description)
    )
  }

  /**
   * stringResource is called with no format arguments, so the text appears exactly as it is stored
   * in resources.
   */
  val placeholderTextPreview: @Composable () -> Unit = {
    Text(stringResource(R.string.text_with_placeholders))
  }

  /**
   * The caller chooses the tint. The size is read from ScreenDensityInstructions.forDensity() on
   * every composition, so it follows whatever settings that call returns.
   */
  val progressPreview: @Composable (Color) -> Unit = { color ->
    EnumIconWithLabel(
      ThemeAccessors.resources.progressIcon,
      color = color,
      size = ScreenDensityInstructions.forDensity().iconSize
    )
  }

  /**
   * The note argument is left out, so showNoteEditScreen uses its own default for it. All three
   * callbacks do nothing, so any clicks in the preview have no effect.
   */
  val dialogPreview: @Composable () -> Unit = {
    showNoteEditScreen(
      addEditNoteClicked = { },
      backClicked = { },
      exitClicked = {}
    )
  }

  /**
   * Nothing remembers the LoanNote or its Date(), so both are built again on each composition and
   * the timestamp is always the current time.
   */
  val noteCardPreview: @Composable () -> Unit = {
    showNoteEditScreen(
      note = LoanNote(
        "This is a note",
        Date()
      ),
      addEditNoteClicked = { },
      backClicked = { },
      exitClicked = {}
    )
  }


  /**
   * Uses the same call with five paragraphs of filler text to exercise wrapping and long content.
   * Each paragraph ends with "\n" and is followed by a separate "\n", which leaves one blank line
   * between paragraphs.
   */
  val longNoteCardPreview: @Composable () -> Unit = {
    showNoteEditScreen(
      note = LoanNote(
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Et leo duis ut diam. At elementum eu facilisis sed odio. Mattis aliquam faucibus purus in massa tempor nec feugiat nisl. Nisi scelerisque eu ultrices vitae auctor eu augue ut lectus. Fusce ut placerat orci nulla pellentesque dignissim enim sit. Cursus in hac habitasse platea dictumst. Tellus pellentesque eu tincidunt tortor aliquam. Aliquam ut porttitor leo a diam. Eleifend donec pretium vulputate sapien nec sagittis. Integer feugiat scelerisque varius morbi enim nunc faucibus. Etiam dignissim diam quis enim lobortis scelerisque. Nulla facilisi etiam dignissim diam. Odio eu feugiat pretium nibh ipsum consequat nisl vel pretium. Arcu vitae elementum curabitur vitae nunc sed velit dignissim sodales. Diam in arcu cursus euismod quis viverra nibh cras.\n" +
            "\n" +
            "Sed libero enim sed faucibus turpis in eu mi bibendum. Maecenas accumsan lacus vel facilisis volutpat est velit. Nisl tincidunt eget nullam non nisi est sit amet facilisis. Et netus et malesuada fames ac turpis egestas maecenas pharetra. Aliquet lectus proin nibh nisl condimentum id venenatis a condimentum. Viverra nibh cras pulvinar mattis nunc. Eget mauris pharetra et ultrices. Laoreet non curabitur gravida arcu ac tortor. Nunc pulvinar sapien et ligula ullamcorper. Malesuada bibendum arcu vitae elementum curabitur vitae nunc. Vulputate mi sit amet mauris commodo. Ut morbi tincidunt augue interdum.\n" +
            "\n" +
            "Tempus iaculis urna id volutpat lacus laoreet. Scelerisque viverra mauris in aliquam. Velit euismod in pellentesque massa placerat duis ultricies lacus sed. Venenatis lectus magna fringilla urna porttitor rhoncus. Scelerisque in dictum non consectetur a erat nam. Ut aliquam purus sit amet luctus venenatis lectus. Ac turpis egestas integer eget aliquet nibh praesent. Eget velit aliquet sagittis id consectetur purus. Cursus euismod quis viverra nibh cras pulvinar. Pretium aenean pharetra magna ac placerat vestibulum lectus mauris ultrices. Fusce id velit ut tortor pretium. Commodo sed egestas egestas fringilla phasellus faucibus.\n" +
            "\n" +
            "Pharetra magna ac placerat vestibulum lectus mauris ultrices. Sem viverra aliquet eget sit amet tellus cras. Lacus vestibulum sed arcu non odio. Donec enim diam vulputate ut pharetra sit amet. Sit amet mattis vulputate enim nulla aliquet porttitor lacus luctus. Tempus urna et pharetra pharetra massa massa ultricies mi quis. Commodo elit at imperdiet dui accumsan. Et tortor at risus viverra adipiscing at in tellus integer. Pulvinar elementum integer enim neque. Vulputate mi sit amet mauris commodo. Feugiat pretium nibh ipsum consequat nisl. Est velit egestas dui id ornare arcu odio. Sed odio morbi quis commodo odio aenean sed.\n" +
            "\n" +
            "Interdum varius sit amet mattis vulputate. Odio ut sem nulla pharetra diam sit amet nisl suscipit. Nec feugiat nisl pretium fusce id. Pharetra vel turpis nunc eget lorem. Lectus nulla at volutpat diam ut. Massa placerat duis ultricies lacus. Ultrices mi tempus imperdiet nulla malesuada. Sed adipiscing diam donec adipiscing tristique risus nec feugiat in. Leo integer malesuada nunc vel risus commodo viverra. Maecenas accumsan lacus vel facilisis volutpat est velit egestas. Tempus quam pellentesque nec nam aliquam sem et tortor. Volutpat diam ut venenatis tellus. Porta non pulvinar neque laoreet suspendisse interdum consectetur. Vel pharetra vel turpis nunc eget lorem dolor. Dolor magna eget est lorem ipsum dolor sit. Lectus mauris ultrices eros in cursus. Quis lectus nulla at volutpat diam ut venenatis tellus in. Ut tortor pretium viverra suspendisse potenti. Vitae proin sagittis nisl rhoncus mattis rhoncus urna neque viverra. Neque viverra justo nec ultrices dui.",
        Date()
      ),
      addEditNoteClicked = { },
      backClicked = { },
      exitClicked = {}
    )
  }
}
