package app.util

/**
 * Version strings with the dots already removed ("123") as numbers, for comparing versions.
 */
object VersionUtils {
    @JvmStatic
    fun versionCode(version: String): Int {
        return try {
            // Trimmed, so " 123 " gives 123. Text with dots, such as "1.2.3", or any non-number
            // gives 0.
            version.trim().toInt()
        } catch (e: NumberFormatException) {
            0
        }
    }

    @JvmStatic
    fun toVersionNumber(version: String): Int = versionCode(version)

    @JvmStatic
    fun stringToInt(version: String): Int = versionCode(version)

    @JvmStatic
    fun parseVersion(version: String): Int = versionCode(version)
}
