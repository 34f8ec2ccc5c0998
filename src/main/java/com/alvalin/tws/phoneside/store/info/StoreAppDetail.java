/*
 * Detail page for a store app, holding a StoreAppDetailInfo2 as its base info.
 */
package com.alvalin.tws.phoneside.store.info;

/**
 * 应用详情
 */
public class StoreAppDetail extends AppDetailBase {

    public StoreAppDetailInfo2 getAppDetailInfo() {
        return (StoreAppDetailInfo2) baseInfo;
    }

    /**
     * The parameter type already fixes the class, so only null fails the check and throws.
     */
    public void setAppDetailInfo(StoreAppDetailInfo2 baseInfo) {
        if (baseInfo instanceof StoreAppDetailInfo2) {
            this.baseInfo = baseInfo;
        } else {
            throw new RuntimeException("can not set " + baseInfo + " to StoreAppDetailInfo");
        }
    }
}
