package app.borrower.share

/** The share form field whose text searches the phone's contacts. */
enum class SearchFieldType {
    Name,
    Phone,
    Email,
}
