package com.cyleto.zmtv.fail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.config.AppConfig
import base.BaseDialogFragment
import com.tv.zaiko.R

/** Takes a server address from the user and adds it to the hosts that the login tries. */
class ManualUrlDialog : BaseDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_manual_url, container, false)

    override fun onViewCreated(view: View) {
        val input = view.findViewById<EditText>(R.id.url_input)
        // Focus starts on the field, so typing can begin at once.
        input.requestFocus()
        view.findViewById<View>(R.id.add).setOnClickListener {
            // Trimmed first, so a blank entry counts as empty. It adds nothing and leaves the
            // dialog open.
            val url = input.text.toString().trim()
            if (url.isNotEmpty()) {
                AppConfig.hostUrls.add(url)
                dismiss(false, false)
            }
        }
    }
}
