package com.ralmetia.loanApp.lo1003.data

/**
 * The 1003 form's data, as the component visits it (di/Visitor's visit(LO1003FormData), whose
 * injectMembers fills the fields marked @Inject). Its callers read no member of it.
 */
class LO1003FormData
