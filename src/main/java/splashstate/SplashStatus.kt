package splashstate

/** Where the start (login) stands; the splash screen shows each. */
sealed class SplashStatus {
    /**
     * The status while the login is still running, before any result.
     */
    object Loading : SplashStatus()
    /** Logged in on an activated device. */
    object Completed : SplashStatus()
    /** Logged in, but the device is not activated: the account screen follows. */
    object Finished : SplashStatus()
    /**
     * message may be null; a failure without text is still Failed.
     */
    data class Failed(val message: String?) : SplashStatus()
    object PermissionRequired : SplashStatus()
    data class UpdateAvailable(val lastVersion: String, val appUrl: String) : SplashStatus()
    data class InstallRequired(val filePath: String) : SplashStatus()
    object Unknown : SplashStatus()
    object Other : SplashStatus()
}

/** The main state: the start's status and the home data the login brought. */
data class SplashState(val status: SplashStatus, val data: home.HomeScreenData)
