/*
 * Converts UpdateUserRecentActivityMutation.Update_recent_activity in both directions through its
 * success and msg fields. success uses A3.d_2.f and msg uses A3.d_2.i, and write emits both fields
 * every time.
 */
package app.graphql.adapter

import app.graphql.UpdateUserRecentActivityMutation.Update_recent_activity

/**
 * Reads and writes the success flag and message of [UpdateRecentActivity].
 */
object SuccessMessageAdapter : A3.b_2<Update_recent_activity> {
    const val VERSION = 8

    /**
     * Branch 0 in b is success and branch 1 is msg, matching the order of this list.
     */
    private val RESPONSE_NAMES = listOf(
        "success",
        "msg",
    )

    override fun a(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Update_recent_activity,
    ) {
        write(writer, customScalarAdapters, value)
    }

    override fun b(
        reader: E3.f_2,
        customScalarAdapters: A3.o_2,
    ): Update_recent_activity {
        var __success: Boolean? = null
        var _msg: String? = null

        loop@ while (true) {
            when (reader.X0(RESPONSE_NAMES)) {
                0 -> __success =
                    A3.d_2.f.b(reader, customScalarAdapters)

                1 -> _msg =
                    A3.d_2.i.b(reader, customScalarAdapters)

                else -> break@loop
            }
        }
        // success is required. If branch 0 never ran, or it stored null, !! throws
        // NullPointerException. msg is optional and passes through as null when it never arrives.
        val _success = __success!!
        return Update_recent_activity(
            success = _success,
            msg = _msg,
        )
    }

    fun write(
        writer: E3.g_2,
        customScalarAdapters: A3.o_2,
        value: Update_recent_activity,
    ) {
        writer.n1("success")
        A3.d_2.f.a(writer, customScalarAdapters, value.success)
        writer.n1("msg")
        A3.d_2.i.a(writer, customScalarAdapters, value.msg)
    }
}
