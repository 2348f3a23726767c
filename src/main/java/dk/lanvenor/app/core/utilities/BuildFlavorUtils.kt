package dk.lanvenor.app.core.utilities

object BuildFlavorUtils {

	/**
	 * These values are fixed, so isNonProd, isDevelopmentOrTest, isPreprod2 and isReleaseAndNonProd
	 * are always false.
	 */
	fun isProduction() = true
	val isDevelopment get() = false
	val isTest get() = false
	fun isDevelopmentOrTest() = isDevelopment || isTest
	fun isNonProd() = isProduction().not()
	val isNonProdAndNonLocal get() = isNonProd()
	fun isPreprod2() = false
	fun isReleaseAndNonProd() = isNonProd()

}
