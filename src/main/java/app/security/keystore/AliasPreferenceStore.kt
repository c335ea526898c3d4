package app.security.keystore

import android.content.Context

/** The store for one alias; DI creates it with the application context. */
class AliasPreferenceStore(context: Context, override val alias: String) : EncryptedPreferenceStore(context)
