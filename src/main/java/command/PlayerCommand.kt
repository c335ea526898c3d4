package command

/** What the VOD player is asked to do. */
sealed class PlayerCommand {
    object Play : PlayerCommand()
    object Seek : PlayerCommand()
    object SetSource : PlayerCommand()
}
