package splash.observers

/** [granted] is null until a permission result is known. */
data class PermissionState(val granted: Boolean? = null)
