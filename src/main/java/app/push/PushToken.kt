package app.push

/** The device's push token, as Firebase gives it and the server registers it; empty when none. */
data class PushToken(val value: String = "") {
    fun isValid(): Boolean = value.isNotBlank()
}
