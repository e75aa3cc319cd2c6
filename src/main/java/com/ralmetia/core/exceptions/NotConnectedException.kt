package com.ralmetia.core.exceptions

import java.io.IOException

/** A request that was not sent because the device has no network connection. */
class NotConnectedException : IOException("No network connection")
