package app.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream

object CommonUtils {
    /** "13812345678" becomes "138****5678"; anything shorter than 11 characters is left as it is. */
    @JvmStatic
    fun maskMobile(mobile: String?): String {
        if (mobile == null) return ""
        // Null gives "". The first three and last four characters stay, so "123456789012" becomes
        // "123****9012".
        if (mobile.length < 11) return mobile
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length - 4)
    }

    @JvmStatic
    fun formatPhone(phone: String): String = maskMobile(phone)

    /** Only the last four digits show: "**** **** **** 1234". */
    @JvmStatic
    fun formatBankCard(card: String): String {
        // Four characters or fewer are returned unchanged.
        if (card.length <= 4) return card
        return "**** **** **** " + card.substring(card.length - 4)
    }

    @JvmStatic
    fun bitmap2Byte(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        // JPEG at quality 100. JPEG has no alpha, so transparent pixels are not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
        return out.toByteArray()
    }

    /**
     * NO_WRAP gives one line with no line breaks.
     */
    @JvmStatic
    fun byte2Base64(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
