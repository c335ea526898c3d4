/*
 * Its one case carries whether a requested permission was granted.
 */
package actions

sealed class SplashAction {
    data class PermissionResult(val granted: Boolean) : SplashAction()
}
