/*
 * The one kind of error MainEvent.ShowError carries: a denied permission.
 */
package errors

enum class ErrorType {
    PermissionDenied
}
