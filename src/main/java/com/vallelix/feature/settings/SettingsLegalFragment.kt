/*
 * Shows the current network's name and three rows, each starting a legal document activity for the
 * stored network eid. The terms row's text comes from a TermsOfUseViewModel owned by this
 * fragment. Loading is requested on each view creation, and the row's title is set only once the
 * state is Loaded.
 */
package com.vallelix.feature.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.vallelix.feature.legaldocuments.LegalNoticeActivity
import com.vallelix.feature.legaldocuments.PrivacyStatementActivity
import com.vallelix.feature.legaldocuments.TermsOfUseAcceptanceActivity
import com.vallelix.feature.legaldocuments.TermsOfUseViewModel
import com.vallelix.usecase.GetNetworkUseCase
import com.vallelix.util.SharedStorageUtils
import dagger.android.support.AndroidSupportInjection
import nl.vallelix.mytao.R
import javax.inject.Inject

/** Legal: the network's terms of use, privacy statement and legal notice, read from the server. */
class SettingsLegalFragment : Fragment() {

    @Inject lateinit var getNetworkUseCase: GetNetworkUseCase
    @Inject lateinit var sharedStorageUtils: SharedStorageUtils
    @Inject lateinit var viewModelsFactory: ViewModelProvider.Factory

    override fun onAttach(context: android.content.Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_settings_legal, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // An empty eid when no network is stored; every row below still passes it on.
        val networkEid = sharedStorageUtils.networkEid.orEmpty()
        view.findViewById<TextView>(R.id.legalNetworkName).text = getNetworkUseCase.getNetwork(networkEid)?.name
        val termsViewModel = ViewModelProvider(this, viewModelsFactory)[TermsOfUseViewModel::class.java]
        termsViewModel.loadTermsIfNeeded(networkEid)
        val terms = view.findViewById<TextView>(R.id.legalTerms)
        // States other than Loaded leave the text as the layout set it.
        termsViewModel.state.observe(viewLifecycleOwner) { state ->
            if (state is TermsOfUseViewModel.TermsState.Loaded) terms.text = state.title
        }
        // Reads the state at click time, so before the terms have loaded the name is null and the
        // activity receives null.
        terms.setOnClickListener {
            val termsName = (termsViewModel.state.value as? TermsOfUseViewModel.TermsState.Loaded)?.terms?.name
            startActivity(TermsOfUseAcceptanceActivity.getIntent(requireContext(), networkEid, termsName, false))
        }
        view.findViewById<View>(R.id.legalPrivacyStatement).setOnClickListener {
            startActivity(PrivacyStatementActivity.getIntent(requireContext(), networkEid, false))
        }
        view.findViewById<View>(R.id.legalNotice).setOnClickListener {
            startActivity(LegalNoticeActivity.getIntent(requireContext(), networkEid))
        }
    }
}
