package com.alvalin.tws.phoneside.store.util;

import qrom.component.log.QRomLog;

public class MarketVersionConvertUtil {
    /**
     * convert minversion to float.
     *
     * @param minVersionString minversion string , eg, 1.0 ,2.0
     * @return minversion after converted.
     */
    public static float convertMinVersion(String minVersionString) {
        // Falls back to 1.0 when the string cannot be parsed.
        return convertMinVersionString(minVersionString, 1.0f);
    }

    /**
     * convert minversion to float.
     *
     * @param minVersionString minversion string , eg, 1.0 ,2.0
     * @return minversion after converted.
     */
    public static float convertMinVersionWithDefault(String minVersionString) {
        // Falls back to 0.1 when the string cannot be parsed.
        return convertMinVersionString(minVersionString, 0.1f);
    }


    /**
     * Parses with Float.valueOf, so surrounding whitespace is accepted. A string that throws
     * NumberFormatException gets defaultVersion instead. Example: "2.0" gives 2.0; "1.0.1" gives
     * 1.0 from convertMinVersion and 0.1 from convertMinVersionWithDefault.
     */
    private static float convertMinVersionString(String minVersionString, float defaultVersion) {
        Float minVersion = null;
        try {
            minVersion = Float.valueOf(minVersionString);
        } catch (NumberFormatException e) {
            QRomLog.e("MarketMinVersionConvertUtil", "convertString = " + e + ", minVerStr = " + minVersionString);
        }

        minVersion = minVersion != null ? minVersion : defaultVersion;
        QRomLog.e("MarketMinVersionConvertUtil", "convertMinVerString minVerStr + " + minVersionString + ", minVer = "
                + minVersion);
        return minVersion;
    }
}
