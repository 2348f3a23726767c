/*
 * Shared purchase-flow steps, each paired with the readable value that is reported for it.
 */
package dk.lanvenor.app.core.data.managers

enum class Step(val value: String) {
    Start("start"),
    SrcDst("departure/destination"),
    Route("route"),
    ZoneSelection("zone selection"),
    TypeSelection("type selection"),
    Configure("configuration"),
    Payed("payment confirmed")
}
