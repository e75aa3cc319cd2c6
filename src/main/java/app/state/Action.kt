package app.state

/** An action that carries a request (RequestAction, SubmitAction). */
interface Action
