/*
 * Stand-in for the host's WUP client: the phone's ROM identity sent with each market request. Its
 * QUA comes from the setting standin.phone.qua (a system property).
 */
package qrom.component.wup.apiv2;

import TRom.RomBaseInfo;

public class RomBaseInfoBuilder {
    public RomBaseInfo build() {
        RomBaseInfo info = new RomBaseInfo();
        info.sQUA = System.getProperty("standin.phone.qua", "TOS_PHONE_1.0.0");
        return info;
    }
}
