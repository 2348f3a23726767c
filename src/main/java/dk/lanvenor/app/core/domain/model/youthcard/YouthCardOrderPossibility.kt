package dk.lanvenor.app.core.domain.model.youthcard

/**
 * A period a youth card can be ordered for: YouthCardPossibility, as the backend answers it.
 */
typealias YouthCardOrderPossibility = YouthCardPossibility
