/*
 * The legal notice screen. The base activity's hooks bind, unbind and retry through the injected
 * LegalNoticePresenter, and getIntent builds the intent carrying the network EID that the base
 * class requires.
 */
package com.vallelix.feature.legaldocuments

import android.content.Context
import android.content.Intent
import com.vallelix.ui.activities.Extra
import javax.inject.Inject

/** Shows the legal notice of a network (from the settings). */
class LegalNoticeActivity : LegalDocumentActivity() {

    @Inject
    lateinit var presenter: LegalNoticePresenter

    override fun bindPresenter(networkEid: String) {
        presenter.bind(this, networkEid)
    }

    override fun unbindPresenter() {
        presenter.unbind()
    }

    override fun onRetryClicked() {
        presenter.onRetryClicked()
    }

    companion object {
        @JvmStatic
        fun getIntent(context: Context, networkEid: String): Intent =
            Intent(context, LegalNoticeActivity::class.java).putExtra(Extra.NETWORK_EID, networkEid)
    }
}
