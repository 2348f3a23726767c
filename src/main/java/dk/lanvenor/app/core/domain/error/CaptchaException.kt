/*
 * Declares an unchecked exception whose message is the fixed text "Captcha".
 */
package dk.lanvenor.app.core.domain.error

class CaptchaException: RuntimeException("Captcha")
