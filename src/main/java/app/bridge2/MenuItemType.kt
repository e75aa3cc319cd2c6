package app.bridge2

/** The destinations of the bottom navigation bar, in the bar's order. */
enum class MenuItemType {
    HomeItem,
    CalculatorItem,
    LoansItem,
    DocsItem,
    ScannerItem,
    ContactsItem,
    ChatItem,
    AccountItem,
}
