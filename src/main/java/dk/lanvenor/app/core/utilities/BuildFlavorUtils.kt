package dk.lanvenor.app.core.utilities

object BuildFlavorUtils {

	/**
	 * These values are fixed, so isNonProd and isDevelopmentOrTest are always false.
	 */
	val isProduction get() = true
	val isDevelopment get() = false
	val isTest get() = false
	val isDevelopmentOrTest get() = isDevelopment || isTest
	val isNonProd get() = isProduction.not()
	val isNonProdAndNonLocal get() = isNonProd

}
