package app.account.inject

/**
 * The receiver of a card's content slot (app.jalrilin.PreviewHolder's empty preview content). Its
 * callers read no member of it.
 */
interface CardScope
