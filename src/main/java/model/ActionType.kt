package model

/** What a settings row holds: a switch, or nothing but the action its choice runs. */
sealed class ActionType {
    /**
     * isChecked can change in place, but switchedIn builds a new instance instead.
     */
    class WithSwitch(var isChecked: Boolean) : ActionType()

    object Button : ActionType()
}
