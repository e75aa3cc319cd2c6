package Rb

/**
 * The session repository that app.component.SessionComponent hands out. Its one user, that
 * component's getter, calls none of its members, so none are written here.
 */
interface SessionRepository
