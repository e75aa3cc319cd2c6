package app.loan2

/** The guid of a loan document or assignment, as the document lists hand it to their click handlers. */
typealias AssignmentId = String
