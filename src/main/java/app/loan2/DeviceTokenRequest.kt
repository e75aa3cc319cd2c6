/*
 * Carries a device id and token, which toMap flattens into "device_id" and "token" keys for
 * JsonBodyUtils.mapRequestConverter.
 */
package app.loan2

import app.network2.JsonBodyUtils

class DeviceTokenRequest(
    val deviceId: String,
    val token: String
) {
    companion object {
        private fun toMap(obj: DeviceTokenRequest): Map<String, String> {
            return mapOf("device_id" to obj.deviceId, "token" to obj.token)
        }
        val mapSerializer = JsonBodyUtils.mapRequestConverter(::toMap)
    }
}
