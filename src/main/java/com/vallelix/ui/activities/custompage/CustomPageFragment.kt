/*
 * Displays a dynamic page as rich HTML in an Aztec text view and routes taps on its images, links
 * and videos. When the view is created, the fragment gets its view model, registers itself as the
 * observer of the UI state, and loads the page from the network id in shared storage plus the
 * pageEid argument. If no network id is stored, it leaves the screen instead. Each PageState
 * redraws the body and title, then consumes its one-shot events in order: storage permission,
 * navigation, then error. The tap listeners pass networkEid and pageEid to the view model, so they
 * depend on networkEid having been assigned in onCreateView.
 */
package com.vallelix.ui.activities.custompage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.vallelix.error.ErrorHandler
import com.vallelix.extensions.getSrcUrl
import com.vallelix.extensions.startActivityOrInform
import com.vallelix.feature.file.detail.FullscreenImageActivity
import com.vallelix.ui.activities.VideoActivity
import com.vallelix.ui.navigation.NavigateToImagesScreen
import com.vallelix.ui.navigation.toIntent
import com.vallelix.util.PermissionUtil
import com.vallelix.util.SharedStorageUtils
import com.vallelix.util.argument
import com.vallelix.viewmodel.ViewBindingDelegate
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import nl.vallelix.vallelix.databinding.FragmentCustomPageBinding
import org.wordpress.aztec.AztecAttributes
import org.wordpress.aztec.AztecText

/**
 * The fragment is its own state observer, so every render goes through onChanged.
 */
class CustomPageFragment : Fragment(), Observer<PageState> {

    @Inject
    lateinit var sharedStorageUtils: SharedStorageUtils

    @Inject
    lateinit var viewModelsFactory: ViewModelProvider.Factory

    private val binding by ViewBindingDelegate(FragmentCustomPageBinding::inflate)

    private lateinit var viewModel: CustomPageViewModel

    private var pageEid: String by argument()
    /**
     * This is assigned only in onCreateView, and only when shared storage holds a network id.
     */
    private lateinit var networkEid: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so the factory and storage fields exist before onCreateView
        // reads them.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewModel = ViewModelProvider(this, viewModelsFactory).get(CustomPageViewModel::class.java)
        // Tying the observer to the view lifecycle stops updates once the view is destroyed, even
        // while the fragment itself lives on.
        viewModel.observeUiState(viewLifecycleOwner, this)

        val networkEid = sharedStorageUtils.networkEid
        if (networkEid != null) {
            this.networkEid = networkEid
            viewModel.loadDynamicPage(networkEid, pageEid)
        } else {
            // Without a network id there is nothing to load, so the fragment pops itself off the
            // back stack.
            findNavController().popBackStack()
        }

        setClickListeners()

        return binding.root
    }

    override fun onChanged(pageState: PageState) {
        val activity = requireActivity()
        binding.page.setFileMapping(pageState.attachmentNameToMimeTypeMap)
        binding.page.setHtml(pageState.body)
        (activity as? AppCompatActivity)?.supportActionBar?.title = pageState.title

        // One-shot events are consumed by passing the state that owns them
        if (pageState.askForStoragePermission.get(pageState) != null) {
            // This request fires once per event, because a consumed event returns null on later
            // reads.
            PermissionUtil.ensureStoragePermission(activity)
        }

        pageState.navigateTo.get(pageState)?.let { navigateTo ->
            when (navigateTo) {
                is NavigateToImagesScreen -> {
                    // Image navigation opens the fullscreen slider directly instead of going
                    // through toIntent.
                    navigateToSliderScreen(navigateTo.initialPagePosition, navigateTo.imageUrls, navigateTo.imageTitles)
                }
                else -> {
                    // toIntent can return null, and in that case nothing is started.
                    navigateTo.toIntent(activity, networkEid)?.let {
                        activity.startActivityOrInform(it)
                    }
                }
            }
        }

        pageState.error.get(pageState)?.let {
            ErrorHandler.handleError(activity, it)
        }
    }

    private fun navigateToSliderScreen(position: Int, imageUrls: List<String>, imageNames: List<String>) {
        val intent = FullscreenImageActivity.getStartIntent(requireContext(), position, imageUrls, imageNames)
        startActivity(intent)
    }

    private fun setClickListeners() {
        binding.page.isLinkTapEnabled = true
        binding.page.setOnImageTappedListener(object : AztecText.OnImageTappedListener {
            override fun onImageTapped(attrs: AztecAttributes, naturalWidth: Int, naturalHeight: Int) {
                viewModel.onImageClicked(networkEid, pageEid, attrs.getSrcUrl())
            }
        })
        binding.page.setOnLinkTappedListener(object : AztecText.OnLinkTappedListener {
            override fun onLinkTapped(widget: View, url: String) {
                viewModel.onLinkClicked(networkEid, url)
            }
        })
        binding.page.setOnVideoTappedListener(object : AztecText.OnVideoTappedListener {
            override fun onVideoTapped(attrs: AztecAttributes) {
                val context = requireContext()
                // The last non-empty path segment of the source URL is used as the video name
                val title = attrs.getSrcUrl().split("/").last { it.isNotEmpty() }
                context.startActivityOrInform(VideoActivity.getStartIntentForVideo(context, attrs.getSrcUrl(), title))
            }
        })
    }
}
