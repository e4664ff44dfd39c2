package app.util

/**
 * Mainland mobile numbers: 11 digits starting with 1 and a second digit from 3 to 9.
 */
object PhoneUtils {
    /**
     * The whole string must match, so spaces, dashes or a country prefix make it fail.
     */
    private val MOBILE = Regex("^1[3-9]\\d{9}$")

    @JvmStatic
    fun isPhoneNumber(phone: String): Boolean = MOBILE.matches(phone)

    @JvmStatic
    fun checkMobileNumber(phone: String): Boolean = isPhoneNumber(phone)

    @JvmStatic
    fun isMobile(phone: String): Boolean = isPhoneNumber(phone)
}
