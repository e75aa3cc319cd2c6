/*
 * Immutable state for an authentication screen, changed only by returning copies. withAuthAttempt
 * replaces the attempt, title, all button texts, back-button flag and fields in one step, and it
 * always sets showLoading to false. withShowLoading changes only the loading flag and keeps
 * everything else. A default state has no attempt, empty texts and showLoading true, so the screen
 * starts out loading until an attempt is applied. Callers must keep the returned value, because
 * the receiver itself never changes.
 */
package app.auth

import app.auth.AuthenticationField

/**
 * 表示当前显示的认证尝试的屏幕状态。
 */
// 定义一个data class，表示认证屏幕的状态
data class AuthenticationScreenState(
    val authAttempt: AuthenticationAttempt? = null,
    val title: String = "",
    val primaryButtonText: String = "",
    val secondaryButtonText: String = "",
    val additionalActionButtonText: List<AuthenticationField>? = emptyList<AuthenticationField>(),
    val showBackButton: Boolean = false,
    val showLoading: Boolean = true,
    val fields: List<AuthenticationField>? = emptyList<AuthenticationField>(),
) {

    /**
     * 返回一个更新后的屏幕状态。
     *
     * @param authAttempt 认证尝试，必须不为空
     * @param title 标题，必须不为空
     * @param primaryButtonText 主按钮的文本，必须不为空
     * @param secondaryButtonText 次按钮的文本，必须不为空（可以为空字符串）
     * @param additionalActionButtons 附加操作按钮的文本列表，可以为空
     * @param showBackButton 是否显示返回按钮，必须不为空
     * @param fields 要显示的认证字段列表，可以为空
     * @return 更新后的屏幕状态
     */
    fun withAuthAttempt(
        authAttempt: AuthenticationAttempt,
        title: String,
        primaryButtonText: String,
        secondaryButtonText: String,
        additionalActionButtons: List<AuthenticationField>?,
        showBackButton: Boolean,
        fields: List<AuthenticationField>?,
    ): AuthenticationScreenState {
        // 复制一份当前状态并更新属性
        return copy(
            authAttempt = authAttempt,
            title = title,
            primaryButtonText = primaryButtonText,
            secondaryButtonText = secondaryButtonText,
            additionalActionButtonText = additionalActionButtons,
            showBackButton = showBackButton,
            showLoading = false,
            fields = fields
        )
    }

    /**
     * 返回一个更新后的屏幕状态。
     *
     * @param loading 是否正在加载，必须不为空
     * @return 更新后的屏幕状态
     */
    fun withShowLoading(loading: Boolean): AuthenticationScreenState {
        // 复制一份当前状态并更新属性
        return copy(showLoading = loading)
    }

    // 定义toString()方法，返回当前状态的字符串表示
    override fun toString(): String {
        // Lists all eight properties in declaration order, in the same layout a data class would
        // produce. Because the class is a data class, equals, hashCode and copy still come from
        // the generated code.
        return "AuthenticationScreenState(" +
                "authAttempt=$authAttempt, " +
                "title=$title, " +
                "primaryButtonText=$primaryButtonText, " +
                "secondaryButtonText=$secondaryButtonText, " +
                "additionalActionButtonText=$additionalActionButtonText, " +
                "showBackButton=$showBackButton, " +
                "showLoading=$showLoading, " +
                "fields=$fields" +
                ")"
    }
}
