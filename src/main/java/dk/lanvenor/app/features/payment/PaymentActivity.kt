package dk.lanvenor.app.features.payment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.databinding.ActivityPaymentBinding
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import timber.log.Timber

/**
 * An activity that displays a WebView.
 * The activity will display the checkout page of Reepay.
 * On success the Reepay solution will redirect to localhost/accept.php and the activity
 * will finish itself and return a RESULT_OK.
 * On cancel/failure the Reepay solution will redirect to localhost/cancel.php and it will result in a RESULT_CANCELED.
 */
@AndroidEntryPoint
class PaymentActivity : Hilt_PaymentActivity() {

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var serverData: ServerDataRepository

    private lateinit var binding: ActivityPaymentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaymentBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        window.enterTransition = slideBottomTransition
        window.exitTransition = fadeTransition

        // setup toolbar
        binding.toolbarInclude.toolbarTitle.text = Translation.cardedit.title
        binding.toolbarInclude.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        binding.toolbarInclude.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        setupWebView()

        // The caller must pass "orderUrl". Without it nothing is loaded.
        val orderUrl = intent.getStringExtra("orderUrl")
        orderUrl?.let { binding.webView.loadUrl(it) }
    }

    fun onLoadFinished(view: WebView?, url: String?) {
        // Fades out the progress overlay when the loaded page contains the order URL. Without the
        // extra, the checkout base URL is matched instead.
        if (url != null && url.contains(intent.getStringExtra("orderUrl") ?: "https://checkout.reepay.com/#/")) {
            Timber.w("ReePayment waiting")
            binding.progressFl.animate()
                .alpha(0f)
                .setDuration(250)
                .start()
        }

        // A prefix match, so query parameters after accept.php still count as success.
        if (url != null && url.startsWith("https://localhost/accept.php")) {
            Timber.w("Payment Success!")
            // The result is set before finishing so the caller receives it.
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
            return
        }

        if (url != null && url.startsWith("https://localhost/cancel.php")) {
            setResult(Activity.RESULT_CANCELED)
            Timber.w("Payment cancelled")
            finishAfterTransition()
            return
        }
    }

    /**
     * Determines wether the front-end app or the WebView requesting the redirect
     *
     * @return The returned boolean defines if the hosted app (the web page currently loaded in the WebView) will handle the url or if the client application should handle the url.
     * If a WebViewClient is not provided, a navigation to a new web page is performed.
     */
    fun onOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning true keeps the WebView from loading the localhost accept and cancel addresses.
        // Any other URL gets the default handling.
        if ((url != null && url.startsWith("https://localhost/accept.php")) ||
            (url != null && url.startsWith("https://localhost/cancel.php"))) {
            onLoadFinished(view, url) // the page never loads, so the result is set here
            return true // do not load url
        }

        return false
    }

    private fun setupWebView() {
        val settings: WebSettings = binding.webView.settings
        settings.javaScriptEnabled = true                       // Enable JS
        settings.useWideViewPort = false                        // Do not use wide viewport
        settings.allowFileAccess = true                         // Allow file access
        settings.cacheMode = WebSettings.LOAD_DEFAULT           // Enable to use cache

        // Cookies must be accepted for the checkout session to keep its state across pages.
        CookieManager.getInstance().setAcceptCookie(true)       // Enable Default and Third Party cookies
        // Third-party cookie acceptance is set per WebView, so it must target this instance.
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true)

        settings.domStorageEnabled = true                       // Enable Local Storage (localStorage)
        settings.databaseEnabled = true                         // Enable Local SQL (SQLite)
        settings.saveFormData = false                           // Disable saving user inputs (global)
        settings.builtInZoomControls = false                    // Disable zoom controls
        settings.displayZoomControls = false                    // Disable zoom controls

        binding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        binding.webView.overScrollMode = View.OVER_SCROLL_ALWAYS
        binding.webView.isScrollbarFadingEnabled = false
        binding.webView.isVerticalScrollBarEnabled = true
        // Consuming the long press suppresses the context menu and text selection.
        binding.webView.setOnLongClickListener { true }         // Disable long click (e.g. images or links)

        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // A true from onOverrideUrlLoading stops the load before the default is asked.
                return this@PaymentActivity.onOverrideUrlLoading(view, url) || super.shouldOverrideUrlLoading(view, url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                onLoadFinished(view, url)
            }
        }
    }

    companion object

}
