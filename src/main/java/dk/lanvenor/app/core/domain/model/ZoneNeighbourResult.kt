package dk.lanvenor.app.core.domain.model

/**
 * The id of a zone the backend lists as a neighbour (GET ZoneNeighbours answers a list of ids).
 */
typealias ZoneNeighbourResult = Int
