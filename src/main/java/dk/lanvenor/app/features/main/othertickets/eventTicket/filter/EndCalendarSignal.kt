/*
 * Pushes a Unit signal into the view model's end-calendar channel.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

internal suspend fun FilteringViewModel.sendOpenEndCalendar() {
    this@sendOpenEndCalendar._openEndCalendar.send(Unit)
}
