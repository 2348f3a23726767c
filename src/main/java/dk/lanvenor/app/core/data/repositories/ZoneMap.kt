/*
 * Loads fare zones from a KML asset, registers each zone's polygon in a native polygon set, draws
 * label bitmaps for each zone, and answers point-in-zone, neighbour and removability queries.
 * `init` opens the asset and creates the native set, then runs the SAX parse. The inner handler
 * fills `zones` through the shared parser fields while `parseCoordinates` feeds the class-wide
 * bounds builder. Afterwards a WorkManager job gets the set id. `zoneAtPos` and `findNeighbourIds`
 * depend on `init` having succeeded. `updateSelection` builds a temporary native set for a chosen
 * zone selection, collects addable neighbours and removable zones from it, then deletes it again.
 */
package dk.lanvenor.app.core.data.repositories

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.lanvenor.app.arch.extensions.getMdp
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.utilities.MapUtils
import dk.lanvenor.app.features.main.purchase.ZonePolygon
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.PrecomputeNeighbourhoodWorker
import dk.lanvenor.app.util.NativePolyUtils
import dk.rejsekort.rejsebillet.R
import javax.xml.parsers.SAXParserFactory
import org.xml.sax.Attributes
import org.xml.sax.InputSource
import org.xml.sax.XMLReader
import org.xml.sax.helpers.DefaultHandler
import timber.log.Timber

class ZoneMap(val context: Context, private val kmlUrl: String) {
    /**
     * Filled in document order as each Placemark closes; ids are not checked for duplicates, and
     * `getZoneById` returns the first match.
     */
    val zones: MutableList<Zone> = mutableListOf()
    /**
     * Parser state shared with `XMLHandler`: `currentZone` is replaced at each Placemark start,
     * and the two flags are raised by a SimpleData start tag and cleared at its end.
     */
    var currentZone: Zone? = null
    var readingShortName = false
    var readingZoneNo = false

    /**
     * Collects every coordinate that `parseCoordinates` reads from all zones; it is built into
     * `latLngBounds` once the parse completes.
     */
    private val latLngBoundBuilder = LatLngBounds.Builder()
    private var latLngBounds: LatLngBounds? = null

    private var isInitialized = false

    /**
     * Stays -1 until `init` creates the native set; the handler's `createPolygon` calls need it
     * set before parsing begins.
     */
    var nativePolygonSet = -1
        private set

    /**
     * Is -1 whenever no temporary set exists, which is the state after every completed
     * `updateSelection`.
     */
    private var manualPolygonSet = -1
    private var manualSelection: List<ZonePolygon> = listOf()

    companion object {
        val METRO_ZONES = listOf(1001, 1002, 1003, 1004)
        /** check if a provided selection of zone Ids contains any Metro Zone Ids. */
        fun hasMetroZones(listOfZones: List<Int>): Boolean {
            // Returns at the first metro id found, so [1, 1003] gives true; an empty list gives
            // false.
            if (listOfZones.isEmpty()) return false
            listOfZones.forEach { currentZoneId ->
                if (METRO_ZONES.contains(currentZoneId)) return true
            }
            return false
        }
    }

    /**
     * Declared inner so the callbacks can write `zones`, `currentZone` and the reading flags of
     * the enclosing instance.
     */
    inner class XMLHandler : DefaultHandler() {
        private var elementOn = false
        private var stringBuffer = StringBuffer()

        override fun startElement(uri: String, localName: String, qName: String, attributes: Attributes) {
            elementOn = true
            // The buffer is cleared at each start tag, so an end tag sees only the text read since
            // the most recent start tag.
            stringBuffer.setLength(0)

            when (localName) {
                "Placemark" -> {
                    currentZone = Zone()
                }
                "SimpleData" -> {
                    // SHORTNAME text goes to `name`, while NatlZoneno text goes to both
                    // `shortName` and `simplifiedZoneName`; other SimpleData names raise no flag
                    // and their text is dropped.
                    attributes.getValue("name")?.let { attrValue ->
                        if (attrValue.contentEquals("SHORTNAME")) {
                            readingShortName = true
                        } else if (attrValue.contentEquals("NatlZoneno")) {
                            readingZoneNo = true
                        }
                    }
                }
            }
        }

        override fun endElement(uri: String, localName: String, qName: String) {
            elementOn = false

            when (localName) {
                "coordinates" -> {
                    // A fresh builder is passed, so per-zone bounds are discarded and only the
                    // class-wide builder keeps them. If parsing throws, `coordinates` is never
                    // assigned, and the zone is still added when its Placemark closes.
                    try {
                        currentZone?.let {
                            it.coordinates = parseCoordinates(stringBuffer.toString(), LatLngBounds.Builder())
                            // create polygons in native lib:
                            val polyId = NativePolyUtils.createPolygon(nativePolygonSet, it.coordinates!!)
                            it.nativePolyId = polyId
                            it.center = NativePolyUtils.findPolygonCenter(it.coordinates!!)
                        }
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                }
                "Placemark" -> {
                    // The bitmaps are drawn before the zone is added, so every zone in `zones`
                    // already carries its labels.
                    currentZone?.let {
                        generateBitmapsForZone(context, it)
                        zones.add(it)
                    }
                }
                "SimpleData" -> {
                    if (readingShortName) {
                        readingShortName = false
                        currentZone?.let {
                            it.name = stringBuffer.toString()
                        }
                    } else if (readingZoneNo) {
                        readingZoneNo = false
                        currentZone?.let {
                            it.shortName = stringBuffer.toString()
                            it.simplifiedZoneName = stringBuffer.toString()
                        }
                    }
                }
            }
        }

        /**
         * SAX may deliver one text node in several chunks, so the text is appended here rather
         * than assigned.
         */
        override fun characters(ch: CharArray, start: Int, length: Int) {
            stringBuffer.append(ch, start, length)
        }
    }

    /* public methods */

    /**
     * Parse KML file and create bitmap labels for all zones to display over the map.
     */
    fun init(onLoaded: (() -> Unit)?) {
        // A repeated call skips the parse and only runs the callback.
        if (isInitialized) {
            onLoaded?.invoke()
            return
        }

        val inputStream = context.resources.assets.open(kmlUrl)
        val xmlReader: XMLReader
        val inputSource = InputSource(inputStream)

        // The set is created before parsing because each polygon created during the parse is added
        // to this id.
        nativePolygonSet = NativePolyUtils.createPolygonSet()
        Timber.i("Created native PolygonSet id = $nativePolygonSet, init: $isInitialized")

        try {
            xmlReader = SAXParserFactory.newInstance().apply { isNamespaceAware = true }.newSAXParser().xmlReader

            val handler = XMLHandler()
            xmlReader.contentHandler = handler
            val parseStart = System.nanoTime()
            xmlReader.parse(inputSource)
            // Nanoseconds divided by 1,000,000 gives whole milliseconds; for example, 25,400,000
            // ns logs 25 ms.
            Timber.d("Parsing zones took ${((System.nanoTime() - parseStart) / 1_000_000)} ms")

            latLngBounds = latLngBoundBuilder.build()
            Timber.d("Parsed a total of ${zones.size} zones from kml file")

            // The job is queued only after the parse, so the set it precomputes already holds
            // every zone polygon; the id is passed under the key "nativePolygonSet".
            val work = OneTimeWorkRequestBuilder<PrecomputeNeighbourhoodWorker>().setInputData(Data.Builder().putInt("nativePolygonSet", nativePolygonSet).build()).build()
            WorkManager.getInstance(context).enqueue(work)

            // isInitialized is set whether or not a callback is given, so a later call does not
            // parse the asset again.
            isInitialized = true
            onLoaded?.invoke()
        } catch (e: Exception) {
            // On failure, `isInitialized` stays false and `onLoaded` is not called, so a later
            // `init` parses again.
            Timber.e(e)
        } finally {
            // The asset stream is closed on both success and failure.
            inputStream.close()
        }
    }

    /**
     * Native neighbour ids are mapped back to zone ids by scanning all zones, so the result
     * follows the order of `zones`. A null native result is logged and yields an empty list.
     */
    fun findNeighbourIds(target: Zone): List<Int> {
        val neighbourIds = ArrayList<Int>()
        Timber.i("findPolyNeighbourIds in set: $nativePolygonSet, for zone ${target.nativePolyId}")

        NativePolyUtils.findPolygonNeighbours(nativePolygonSet, target.nativePolyId)?.let { neighbours ->
            zones.forEach {
                if (neighbours.contains(it.nativePolyId)) neighbourIds += it.getZoneId()
            }
        } ?: Timber.e(IllegalStateException("findPolyNeighbourIds returned null"))

        return neighbourIds
    }

    /**
     * Given a point, find a zone that contains that point.
     * @return a [Zone] if [pos] falls inside any zone. Else null.
     */
    @Synchronized
    fun zoneAtPos(pos: LatLng): Zone? {
        // Returns the first zone in list order whose polygon contains `pos`. A zone without
        // coordinates is tested against an empty list, and any exception ends the whole search
        // with null instead of skipping that zone.
        for(zone in zones) {
            if (!isInitialized) return null
            try {
                if (NativePolyUtils.pointInPolygon(pos, zone.coordinates ?: arrayListOf(), false)) {
                    return zone
                }
            } catch (e: Exception) {
                return null
            }
        }

        return null
    }

    /**
     * Produces three bitmaps: the plain label, the `zoneLabelAdd` variant (minus = true), then the
     * `zoneLabelRemove` variant.
     */
    fun generateBitmapsForZone(context: Context, zone: Zone) {
        generateZoneLabel(context, zone)
        generateDrawableToZoneLabel(context, zone, true)
        generateDrawableToZoneLabel(context, zone)
    }

    fun getZoneById(zoneId: Int): Zone? {
        return try {
            zones.find { it.getZoneId() == zoneId }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * @param selection A set of Zone id's to analyse and convert to [ZonePolygon]'s
     *                  of which we can use in the UI when we let users pick zones.
     * @param removableZones A set of all currently selected zones that can be safely removed.
     * @param potentialZones A set of neighbouring zones that can be added to the selection.
     */
    fun updateSelection(selection: Set<Int>, removableZones: MutableSet<Int>, potentialZones: MutableSet<Int>) {
        // Because the id is reset to -1 at the end, a leftover set exists here only if an earlier
        // call stopped partway.
        if (manualPolygonSet != -1) NativePolyUtils.deletePolygonSet(manualPolygonSet)
        manualPolygonSet = NativePolyUtils.createPolygonSet()
        potentialZones.clear()
        removableZones.clear()
        // One ZonePolygon per selected id, in the set's iteration order; `isZoneRemovable` reads
        // this list.
        manualSelection = selection.map { zoneId -> ZonePolygon(zoneId = zoneId) }

        val zonePolygons = manualSelection

        // init zone polygons and create native polygons
        for (polygon in zonePolygons) {
            // Ids with no matching zone get no native polygon here.
            val zone = getZoneById(polygon.zoneId) ?: continue

            zone.coordinates?.apply {
                polygon.nativeId = NativePolyUtils.createPolygon(manualPolygonSet, this)
            }

            // Neighbours are gathered only while fewer than 8 zones are selected: 7 selected adds
            // neighbours, 8 adds none. Already selected ids and ids that `MapUtils.isBridge`
            // accepts are dropped, and the set collapses neighbours shared by several zones.
            if (zonePolygons.size < 8) {
                val test = findNeighbourIds(zone)
                    .filterNot { selection.contains(it) }
                    .filterNot { MapUtils.isBridge(it) }
                potentialZones.addAll(test)
            } else {
                Timber.e("Max number of zones picked")
            }
        }

        // Runs after every polygon is in the set and before any path query in `isZoneRemovable`.
        NativePolyUtils.precomputeNeighbourhood(manualPolygonSet)

        // Each selected zone is tested on its own; `isZoneRemovable` restores the set before the
        // next test.
        zonePolygons.forEach {
            getZoneById(it.zoneId)?.apply {
                if (isZoneRemovable(it)) {
                    removableZones.add(it.zoneId)
                }
            }
        }

        // The temporary set lives only for this call.
        NativePolyUtils.deletePolygonSet(manualPolygonSet)
        manualPolygonSet = -1
    }

    /**
     * A zone is removable if all other selected zones stay pairwise connected without it. In a
     * chain A–B–C, B fails because A has no path to C, while A passes because B and C still touch.
     * With one or two zones there are no remaining pairs, so the result is true.
     */
    private fun isZoneRemovable(targetZone: ZonePolygon): Boolean {
        // turn off this polygon in the native map
        // and make sure that every pair of polygons in the set are still connected.
        NativePolyUtils.setPolygonActive(manualPolygonSet, targetZone.nativeId, false)

        val neighbourhoodLessZone = ArrayList<ZonePolygon>().apply {
            addAll(manualSelection.filter { it != targetZone })
        }

        // iterate all polygons in the set and make sure they are connected
        var fail = false
        // Every ordered pair is checked, and both loops stop at the first missing path.
        for (current in neighbourhoodLessZone) {
            for (polygon in neighbourhoodLessZone) {
                if (current != polygon) {
                    if (!NativePolyUtils.hasPathBetweenPolygons(manualPolygonSet, current.nativeId, polygon.nativeId)) {
                        Timber.i("Zone-${current.zoneId} cannot connect to Zone-${polygon.zoneId} without ${targetZone.zoneId} in between")
                        fail = true
                        break
                    }
                }
            }

            if (fail) {
                break
            }
        }

        if (!fail) {
            Timber.i("Zone-${targetZone.zoneId} connects to all, even without it being in between:")
            neighbourhoodLessZone.forEach { Timber.d("  - ${it.zoneId}") }
        }

        // Reactivating the zone is required so that later checks on other zones see the complete
        // selection.
        NativePolyUtils.setPolygonActive(manualPolygonSet, targetZone.nativeId, true)
        return !fail
    }

    /**
     * Draws a 256×96 pill. With minus = true it fills `zoneLabelAdd` with a grey background, black
     * text and the plus icon; otherwise it fills `zoneLabelRemove` with the primary colour, white
     * text and the minus icon.
     */
    private fun generateDrawableToZoneLabel(context: Context, zone: Zone, minus: Boolean = false) {
        val labelStr = "${Translation.ticketconfig.zoneLabel} ${zone.simplifiedZoneName}"
        val bitmapHeight = 96
        val bitmapWidth = 256
        val bitmap: Bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val txtPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        val drawableRes: Int
        bgPaint.color = context.getColor(R.color.rejseGuidePrimary)
        txtPaint.color = context.getColor(dk.nodes.nstack.R.color.white)
        if (minus) {
            // The bitmap is stored before drawing; the canvas below draws into this same object.
            zone.zoneLabelAdd = bitmap
            bgPaint.color = context.getColor(R.color.manualPickerGrey)
            txtPaint.color = context.getColor(R.color.black)
            drawableRes = R.drawable.ic_plus
        } else {
            zone.zoneLabelRemove = bitmap
            drawableRes = R.drawable.ic_minus_white
        }

        val canvas = Canvas(bitmap)
        bgPaint.setShadowLayer(3f, 1f, 2f, context.getColor(R.color.black20))

        val textSize = 12f.getMdp()
        txtPaint.typeface = ResourcesCompat.getFont(context, R.font.dmsans_semibold)
        txtPaint.textSize = textSize

        val textBounds = Rect()
        val padding = 16
        txtPaint.getTextBounds(labelStr, 0, labelStr.length, textBounds)

        // A corner radius of half the height (48) gives fully rounded ends.
        canvas.drawRoundRect(RectF(0f, 0f, bitmapWidth.toFloat(), bitmapHeight.toFloat()), bitmapHeight / 2f, bitmapHeight / 2f, bgPaint)

        // the icon is vertically centered at the left padding; a missing icon takes no space
        val drawable: Drawable? = ContextCompat.getDrawable(context, drawableRes)
        var imageWidth = 0
        drawable?.let {
            imageWidth = it.intrinsicWidth
            val imageHeight = it.intrinsicHeight
            // Centres the icon vertically; for example, a 24 px icon gets top 48 − 12 = 36.
            val imageTop = bitmapHeight / 2 - imageHeight / 2
            it.setBounds(Rect(padding, imageTop, imageWidth + padding, imageHeight + imageTop))
            it.draw(canvas)
        }

        val textStart = imageWidth + padding
        // Text is centred in the space between the icon's right edge and 8 px before the bitmap's
        // end. With a 24 px icon, textStart is 40, so 120 px of text gives x = 40 + (256 − 8 − 40
        // − 120) / 2 = 84. The baseline is 48 plus half the text height.
        canvas.drawText(labelStr, (textStart + (bitmapWidth - 8 - textStart - textBounds.width()) / 2).toFloat(), (bitmapHeight / 2 + textBounds.height() / 2).toFloat(), txtPaint)
    }

    /* private methods */
    private fun generateZoneLabel(context: Context, zone: Zone) {
        val measurements = Rect()
        // A fixed 128×64 bitmap; the text is centred in it.
        zone.zoneLabel = Bitmap.createBitmap(128, 64, Bitmap.Config.ARGB_8888)
        val canvas = zone.zoneLabel?.let { Canvas(it) }.also {
            if (it == null)
                return
        }

        val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.background1)
            setShadowLayer(3f, 1f, 2f, context.getColor(R.color.black20))
        }

        val txtPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.black)
            typeface = ResourcesCompat.getFont(context, R.font.dmsans_medium)
            textSize = 10f.getMdp()
        }


        txtPaint.getTextBounds(zone.simplifiedZoneName, 0, zone.simplifiedZoneName.length, measurements)

        // one way to center text within the bitmap:
        //  - (bitmap.width - measurements.width()) / 2   <-- which gives us the empty pixel count from the left
        // then, determine our y-coord for the drawText()
        //  - (bitmap.height - measurements.height()) / 2 <-- (height of full text = height of bottom letter + height of top letter)
        val x = (zone.zoneLabel!!.width - measurements.width()) / 2
        // `y` is the text baseline: the top margin plus the text height. For 14 px text, y = (64 −
        // 14) / 2 + 14 = 39; for 60 px width, x = (128 − 60) / 2 = 34.
        val y = (zone.zoneLabel!!.height - measurements.height()) / 2 + measurements.height()

        // Top is the baseline and bottom is `y` minus the height, so top > bottom here. The
        // negative horizontal inset widens the box by 3 mdp on each side, and with this ordering
        // the positive vertical inset moves top and bottom 3 mdp further apart.
        val bgRect = RectF(x.toFloat(), y.toFloat(), x.toFloat() + measurements.width(), y.toFloat() - measurements.height()).apply {
            inset((-3f).getMdp(), 3f.getMdp())
        }

        canvas?.drawRoundRect(bgRect, 3f.getMdp(), 3f.getMdp(), bgPaint)
        canvas?.drawText(zone.simplifiedZoneName, x.toFloat(), y.toFloat(), txtPaint)
    }

    /**
     * KML tuples are "lng,lat[,alt]" separated by single spaces, and the order is swapped for
     * LatLng, so "12.5,55.6,0" becomes LatLng(55.6, 12.5).
     */
    private fun parseCoordinates(streamExtent: String, b: LatLngBounds.Builder): ArrayList<LatLng> {
        val locations: List<String> = streamExtent.trim().split(" ")
        // `split` always returns at least one element, so blank input reaches the loop as one
        // empty token and throws there.
        if (locations.isEmpty()) {
            throw IllegalArgumentException("empty input string")
        }
        val coordinate = ArrayList<LatLng>()
        for (i in locations.indices) {
            val locationParts = locations[i].split(",")
            if (locationParts.size == 2 || locationParts.size == 3) {
                val lng = locationParts[0].toDouble()
                val lat = locationParts[1].toDouble()
                val coord = LatLng(lat, lng)
                // Each point goes into both the class-wide builder and the caller's builder. If a
                // later tuple throws, the points already added remain in the class-wide builder.
                latLngBoundBuilder.include(coord)
                b.include(coord)
                coordinate.add(coord)
            } else {
                throw IllegalArgumentException("Could not parse coordinate pair: " + locations[i])
            }
        }

        return coordinate
    }
}
