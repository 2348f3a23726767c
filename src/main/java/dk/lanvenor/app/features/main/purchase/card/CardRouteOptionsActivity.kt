/*
 * Shows the travel routes that a card product offers for a search and lets the user open one of
 * them in detail. onCreate reads the product id and SearchTerms from the intent and asks
 * CardRouteOptionsViewModel for results; setupFlows collects the results and the errors. Results
 * are copied into the shared routes list, which RouteAdapter reads directly, and the totals are
 * shown in two summary fields. Each row draws the route's travel types as icons in a FlowLayout,
 * cut to a few icons plus "..." when they wrap. Its details button passes the whole CardResult on
 * to CardRouteDetailActivity.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewErrorFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.databinding.ActivityRouteOptionsBinding
import dk.lanvenor.app.databinding.ViewholderRouteOptionBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayout
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import java.io.Serializable

/**
 * Activity that hosts the route list; rows are bound by its inner RouteAdapter.
 */
@SuppressLint("SetTextI18n", "NotifyDataSetChanged")
@AndroidEntryPoint
class CardRouteOptionsActivity : Hilt_CardRouteOptionsActivity() {

    private lateinit var binding: ActivityRouteOptionsBinding
    private val viewModel: CardRouteOptionsViewModel by viewModels()
    /**
     * The adapter holds this same list instance, so clearing and refilling it followed by a notify
     * is how new results reach the RecyclerView.
     */
    private val routes = mutableListOf<CardResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRouteOptionsBinding.inflate(inflator)
        setContentView(binding.root)
        // The second assignment below replaces this one, so the bottom slide with the status and
        // navigation bar backgrounds excluded is the transition that takes effect.
        window.enterTransition = slideRightTransition
        Slide(Gravity.BOTTOM).let { t ->
            t.excludeTarget(android.R.id.statusBarBackground, true)
            t.excludeTarget(android.R.id.navigationBarBackground, true)
            window.enterTransition = t
        }

        binding.routeOptionsTb.title = Translation.routeOptions.title
        binding.routeOptionsTb.setNavigationOnClickListener { finish() }
        binding.routeOptionsRv.layoutManager = LinearLayoutManager(this)
        binding.routeOptionsRv.adapter = RouteAdapter(routes)
        // Both extras are required: a missing or blank "prodid", or a "search" extra that is not
        // SearchTerms, closes the screen without searching.
        val prodId = intent.getStringExtra("prodid")
        val searchTerms = intent.getSerializableExtra("search") as? SearchTerms
        if (prodId.isNullOrBlank() || searchTerms == null) {
            finish()
        } else {
            // Spinner on and "-" placeholders stay until the results flow or the error flow
            // answers.
            binding.routeOptionsPb.visibility = View.VISIBLE
            binding.routeOptionsDeparturesTv.text = "-"
            binding.routeOptionsRoutesTv.text = "-"
            viewModel.findCardRoutes(searchOptions = searchTerms, productId = prodId)
        }

        setupFlows()
    }

    private fun setupFlows() {

        // Null emissions are skipped, so the spinner and placeholders remain until a non-null list
        // arrives.
        collectFlow(viewModel.cardSearchOptions) { cardResults ->
            cardResults?.let {
                Timber.d("Found: ${it.size}")
                binding.routeOptionsPb.visibility = View.GONE

                binding.routeOptionsRv.adapter?.notifyDataSetChanged()
                routes.clear()
                routes.addAll(it)
                binding.routeOptionsRv.adapter?.notifyDataSetChanged()
                // Departures are the sum of the routes' frequencies and routes are the count; for
                // frequencies 3 and 5 this shows "8" and "2".
                binding.routeOptionsDeparturesTv.text = routes.sumOf { it.info.frequency }.toString()
                binding.routeOptionsRoutesTv.text = routes.size.toString()
            }
        }

        // Any error hides the spinner, and the dialog's OK button also finishes the activity, so
        // an error ends the screen.
        collectFlow(viewModel.viewErrorFlow) {
            binding.routeOptionsPb.visibility = View.GONE
            BasePromptDialog(this).setTitle(it.title)
                .setMessage(it.message)
                .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss(); finish() }
                .safeShow(this)
        }
    }

    //region ADAPTER

    inner class RouteAdapter(private val routes: List<CardResult>) : RecyclerView.Adapter<RouteAdapter.RouteViewHolder>() {

        inner class RouteViewHolder(val vhBinding: ViewholderRouteOptionBinding) :
            RecyclerView.ViewHolder(vhBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
            return RouteViewHolder(
                ViewholderRouteOptionBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        override fun getItemCount() = routes.size

        /**
         * Rows are recycled, so every bind clears the old icons and the old layout listener before
         * it builds the row again.
         */
        override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
            val result = routes[position]
            holder.vhBinding.apply {
                optionTitleTv.text = Translation.ticketsuggestionpicker.routeLabel + " • " + result.getZoneLabel()
                optionSubtitleTv.text =
                    Translation.routeOptions.frequencyLabel.replace("[count]", "" + result.info.frequency)
                // The listener is kept in the view's tag so that a later bind of the same holder
                // can find it and remove it, so listeners don't pile up on a reused row.
                optionTravelTypesLl.removeAllViews()
                (optionTravelTypesLl.tag as? View.OnLayoutChangeListener)?.let { optionTravelTypesLl.removeOnLayoutChangeListener(it) }

                // When the travel types wrap onto more than one line, replace the overflow with "..."
                optionTravelTypesLl.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    // Runs after each layout of the icon row. Once numLines reports more than one
                    // line it builds one "..." view, hands it to pruneAndAdd through post so the
                    // change happens after this layout callback, and removes itself so this is
                    // done only once per bind.
                    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        Timber.d("IsFlowlayout overflowing: ${optionTravelTypesLl.numLines}")
                        if (optionTravelTypesLl.numLines > 1) {
                            val t = TextView(holder.vhBinding.root.context).apply {
                                // The width stays 8 in mdp units while the height is replaced by
                                // 28 in the block below.
                                val flp = FlowLayout.LayoutParams(8.mdp, 8.mdp).apply {
                                    horizontalSpacing = 4.mdp
                                    height = 28.mdp
                                }
                                gravity = Gravity.CENTER
                                layoutParams = flp
                                isFocusable = true
                                contentDescription = Translation.accessibility.SeeMoreZonesButton
                                typeface = ResourcesCompat.getFont(context, R.font.dmsans_medium)
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                                setTextColor(context.getColor(R.color.label3))
                                setPadding(4.mdp, 2.mdp, 4.mdp, 2.mdp)
                                text = "..."
                            }
                            optionTravelTypesLl.post { optionTravelTypesLl.pruneAndAdd(t) }
                            optionTravelTypesLl.removeOnLayoutChangeListener(this)
                        }
                    }
                }.also { optionTravelTypesLl.tag = it })

                // Entries whose type is "waypoint" are dropped, so neither icons nor separators
                // are drawn for them.
                val no_sep = result.waypoints.filter { it.type != "waypoint" }

                // Show at most three travel types; the fourth is drawn as a placeholder circle
                run break_flow@{
                    // Every icon but the last gets a separator after it. With five types the row
                    // is three icons, each followed by a separator, then the placeholder circle;
                    // with three types it is three icons and two separators; with four it is three
                    // icons, three separators and the circle.
                    no_sep.forEachIndexed { i, it ->
                        if (i != 3) {
                            addTravelTypeView(it, optionTravelTypesLl)
                            if (i < no_sep.size - 1) {
                                addTravelTypeView(null, optionTravelTypesLl)
                            }
                        } else {
                            // The waypoint's type is set to "TBC" only for this call so that
                            // addTravelTypeView draws the circle, then restored, since the same
                            // Waypoint object stays in the result that later binds and the detail
                            // screen use.
                            val type = it.type
                            it.type = "TBC"
                            addTravelTypeView(it, optionTravelTypesLl)
                            it.type = type
                            return@break_flow
                        }
                    }
                }

                optionDetailsBtn.setOnClickListener {
                    val intent = Intent(this@CardRouteOptionsActivity, CardRouteDetailActivity::class.java)
                    // The CardResult is cast to Serializable and sent under "journey"; the cast
                    // throws if the type is not Serializable.
                    intent.putExtra("journey", result as Serializable)
                    startActivity(intent)
                }
            }
        }

        /**
         * Adds one 32 by 32 icon view to parentView and returns it. A null waypoint means a
         * separator, and type codes outside the listed ones return null.
         */
        private fun addTravelTypeView(waypoint: Waypoint?, parentView: ViewGroup): TextView? {

            val v = TextView(parentView.context)
            // The view is added first so that the parent gives it layout params; the cast below
            // assumes the parent is a FlowLayout whose params are of that type.
            parentView.addView(v)
            v.layoutParams = (v.layoutParams as FlowLayout.LayoutParams).apply {
                width = 32.mdp
                height = 32.mdp
            }
            v.apply {
                typeface = ResourcesCompat.getFont(this@CardRouteOptionsActivity, R.font.dmsans_medium)
                setPadding(0.mdp, 16.mdp, 0.mdp, 16.mdp)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                // Each type code picks its own drawable; only "S" also sets a colour and shows the
                // waypoint's line as text, and "SEP" uses wider padding.
                when (waypoint?.type ?: "SEP") {
                    "B" -> setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(parentView.context, R.drawable.ic_bus_big), null, null, null
                    )
                    "T" -> setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(parentView.context, R.drawable.ic_rtrain_big), null, null, null
                    )
                    "M" -> setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(parentView.context, R.drawable.ic_metro_big), null, null, null
                    )
                    "W" -> setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(parentView.context, R.drawable.ic_walk_big), null, null, null
                    )
                    "S" -> {
                        setTextColor(ContextCompat.getColor(parentView.context, R.color.rejseGuidePrimary))
                        setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(parentView.context, R.drawable.ic_strain_big), null, null, null
                        )
                        this.text = waypoint?.line
                    }
                    "TBC" -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(parentView.context, R.drawable.ic_circle_big), null, null, null
                        )
                    }
                    "SEP" -> {
                        setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(parentView.context, R.drawable.ic_travel_type_seperator_commuter),
                            null, null, null
                        )
                        setPadding(20.mdp, 20.mdp, 20.mdp, 20.mdp)
                    }
                    else -> return null
                }
            }
            return v
        }
    }
}
