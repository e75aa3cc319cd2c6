package app.bridge2

import androidx.annotation.StringRes
import app.R
import app.design.IconType

/** The destinations of the bottom navigation bar, in the bar's order, with their text and icon. */
enum class MenuItemType(@StringRes val title: Int, val icon: IconType) {
    HomeItem(R.string.ui_kit_nav_home, IconType.HomeDoor),
    CalculatorItem(R.string.ui_kit_nav_calculator, IconType.Calculator),
    LoansItem(R.string.ui_kit_nav_loans, IconType.HomeFinance),
    DocsItem(R.string.ui_kit_nav_docs, IconType.Document),
    ScannerItem(R.string.ui_kit_nav_scanner, IconType.Camera),
    ContactsItem(R.string.ui_kit_nav_contacts, IconType.PeopleMultiple),
    ChatItem(R.string.ui_kit_nav_chat, IconType.Chat),
    AccountItem(R.string.ui_kit_nav_account, IconType.Person),
}
