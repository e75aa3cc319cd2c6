package app.contacts

/**
 * The contacts table's DAO as ContactRepository names it: the Room DAO interface that
 * ContactRepository2 holds (implemented by ContactDao, served by SNDatabase.getPageDao).
 */
typealias ContactsDAO = ContactRepository2
