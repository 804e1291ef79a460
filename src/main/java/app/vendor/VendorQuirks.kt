package app.vendor

import android.os.Build
import java.util.Locale

/** 厂商特判：这些厂商会拦下后台自启动，设置页需给出“自启动”入口。 */
object VendorQuirks {
    private val vendors = listOf("xiaomi", "redmi", "huawei", "honor", "oppo", "realme", "oneplus", "vivo", "iqoo", "meizu")

    @JvmStatic
    fun isSpecialVendor(): Boolean {
        val maker = (Build.MANUFACTURER + " " + Build.BRAND).lowercase(Locale.ROOT)
        return vendors.any { it in maker }
    }
}
