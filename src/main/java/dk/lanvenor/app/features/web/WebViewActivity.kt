/*
 * Shows one web page in a full activity. onCreate inflates the binding and sets slide transitions,
 * then fills the toolbar from the "title" extra. It calls setupWebView and only then loads the
 * "url" extra, so settings and the page client are in place before the first load. setupWebView
 * fades the progress bar in, and onPageFinished fades it out. The activity reports only
 * RESULT_CANCELED to its caller.
 */
package dk.lanvenor.app.features.web

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import dk.lanvenor.app.databinding.ActivityWebViewBinding
import dk.lanvenor.app.features.BaseActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

class WebViewActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityWebViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(LayoutInflater.from(this))

        setContentView(binding.root)

        // The same transition is used for entering and leaving, so the screen slides in and out
        // the same way.
        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition

        // Set up front, so every way of finishing returns RESULT_CANCELED, including system back,
        // and not only the toolbar button.
        setResult(Activity.RESULT_CANCELED)

        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            // supportFinishAfterTransition plays the window exit transition before the activity
            // finishes, where the platform supports it.
            supportFinishAfterTransition()
        }

        binding.toolbarTitle.text = intent?.getStringExtra("title")
        // Adds the accessibility header word to the title, so screen readers read the title as a
        // heading.
        binding.toolbarTitle.contentDescription = intent?.getStringExtra("title") + " " + Translation.accessibility.header
        binding.toolbar.setNavigationContentDescription(Translation.defaultSection.back)

        setupWebView()

        // Without a "url" extra no page is loaded. The progress bar then stays visible, because
        // onPageFinished is the only code that hides it.
        intent?.let { intent ->
            intent.getStringExtra("url")?.let { url ->
                binding.webView.loadUrl(url)
            }
        }
    }

    fun setupWebView() {
        // withStartAction sets alpha to 0 and makes the bar visible before the 250 ms animation
        // runs to alpha 1. The result is a fade-in from fully transparent.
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
        // Returning true consumes every long click, so the WebView's default long-press handling
        // never runs.
        binding.webView.setOnLongClickListener { true }
        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                Timber.i("onLoadFinished: $url")
                // Skips the fade-out when the activity is already finishing.
                if (!isFinishing) {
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
}
