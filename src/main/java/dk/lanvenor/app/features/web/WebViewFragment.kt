/*
 * Shows one web page inside a fragment. onViewCreated calls setupWebView first, then reads title
 * and url through WebViewFragmentArgs.fromBundle. It sets the host activity's action bar title and
 * loads the URL. setupWebView sets the WebView options and a client that fades the progress bar
 * out once the page finishes. applyInsets replaces the base fragment's inset handling.
 */
package dk.lanvenor.app.features.web

import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.ViewCompat
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.ui.ToolbarBasedActivity
import dk.lanvenor.app.databinding.FragmentWebViewBinding
import dk.lanvenor.app.features.BaseFragment
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {

    /**
     * The delegate binds FragmentWebViewBinding to the fragment's own view, which is inflated from
     * R.layout.fragment_web_view.
     */
    private val binding: FragmentWebViewBinding by viewBinding(FragmentWebViewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()

        // With null arguments nothing loads and the title stays as it is. The as? cast lets a host
        // that is not a ToolbarBasedActivity skip the title and still load the page.
        arguments?.let { bundle ->
            WebViewFragmentArgs.fromBundle(bundle).let { args ->
                (activity as? ToolbarBasedActivity)?.setActionBarTitle(args.title)
                Timber.d("Webview onLoadStarted: ${args.url}")
                binding.webView.loadUrl(args.url)
            }
        }
    }

    /**
     * On every inset pass, top and bottom padding are set to 0 while left and right padding are
     * kept. The insets are returned unchanged rather than consumed.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    fun setupWebView() {
        // The bar is made visible at alpha 0 when the animation starts, then fades to alpha 1 over
        // 250 ms.
        binding.webPb.animate().alpha(1f).setDuration(250L).withStartAction {
            try {
                binding.webPb.alpha = 0F
                binding.webPb.visibility = View.VISIBLE
            } catch (e: Exception) {
            }
        }.start()

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.useWideViewPort = false
        binding.webView.settings.allowFileAccess = true
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        CookieManager.getInstance().setAcceptCookie(true)
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.databaseEnabled = true
        binding.webView.settings.builtInZoomControls = false
        binding.webView.settings.displayZoomControls = false
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.overScrollMode = View.OVER_SCROLL_ALWAYS
        binding.webView.isScrollbarFadingEnabled = false
        binding.webView.isVerticalScrollBarEnabled = true
        // Returning true consumes long clicks, so the WebView's default long-press behaviour is
        // suppressed.
        binding.webView.setOnLongClickListener { true }
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.d("Webview onLoadFinished: $url")
                // The check is isVisible rather than isFinishing. The fade-out runs only while the
                // fragment is added, not hidden and its view is shown. Otherwise the bar stays as
                // it was.
                if (this@WebViewFragment.isVisible) {
                    binding.webPb.animate().alpha(0F).setDuration(250L).withEndAction {
                        try {
                            binding.webPb.visibility = View.GONE
                        } catch (e: Exception) {
                        }
                    }.start()
                }
            }
        }
    }

    companion object
}
