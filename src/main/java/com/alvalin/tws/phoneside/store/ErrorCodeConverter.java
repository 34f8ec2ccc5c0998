/*
 * Translates an error code received in a store callback into a local error code, choosing the
 * mapping by stage and, for stage 3, by store type, and logs every conversion before returning it.
 */
package com.alvalin.tws.phoneside.store;

import qrom.component.log.QRomLog;

public class ErrorCodeConverter {

    /**
     * received callback error code and convert to local error code
     */
    public static int convertErrorCode(int stage, int storeType, int errorCode) {
        // Stays 3 for any stage other than 2 or 3, and for stage 3 when storeType is not 1 or the
        // code is unlisted; e.g. stage 3, storeType 2, code 8 returns 3.
        int newErrorCode = 3;
        if (stage == 2) {
            switch (errorCode) {
                case 0:
                    newErrorCode = 0;
                    break;
                case 1:
                case 17:
                case 18:
                    newErrorCode = 3;
                    break;
                case 11:
                    newErrorCode = 5;
                    break;
                default:
                    newErrorCode = 3;
                    break;
            }

        } else if (stage == 3) {
            if (storeType == 1) {
                switch (errorCode) {
                    case 3:
                    case 5:
                    case 6:
                    case 7:
                        newErrorCode = 4;
                        break;
                    // Codes map differently per stage: stage 3, type 1, code 8 gives 9, while
                    // stage 2 with code 8 falls to the default 3.
                    case 8:
                        newErrorCode = 9;
                        break;
                    case 9:
                        newErrorCode = 4;
                        break;
                    case 11:
                        newErrorCode = 5;
                        break;
                    case 12:
                        newErrorCode = 6;
                        break;
                    case 0:
                        newErrorCode = 0;
                        break;
                    default:
                        break;
                }
            }
        }

        QRomLog.w("StoreError", "convertErrorCode stage = " + stage + ", storeType = " + storeType
                + ", errorCode = " + errorCode + ", newErrorCode = " + newErrorCode);
        return newErrorCode;
    }
}
