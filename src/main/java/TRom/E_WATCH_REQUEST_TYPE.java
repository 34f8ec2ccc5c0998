/*
 * Defines fourteen request-type constants with codes 1 to 14, each paired with its own name. The
 * static block creates every instance, and the constructor stores each one in a shared lookup
 * array at slot code minus one. The two convert methods find an instance by code or by name with a
 * linear scan over that array. value and toString read the code and the name back.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCH_REQUEST_TYPE implements Serializable
{
    /**
     * These int fields are compile-time constants, so they can serve as switch labels. Each one
     * equals value() of the instance with the same name.
     */
    public static final int _EWREQT_MYWATCHAPPLIST = 3;
    public static final int _EWREQT_MYWATCHDIALLIST = 1;
    public static final int _EWREQT_WATCHAPPBATCH = 9;
    public static final int _EWREQT_WATCHAPPDETAIL = 6;
    public static final int _EWREQT_WATCHAPPDETAILURL = 11;
    public static final int _EWREQT_WATCHAPPDETIALBYPKG = 13;
    public static final int _EWREQT_WATCHAPPMARKETLIST = 4;
    public static final int _EWREQT_WATCHBANNERLIST = 7;
    public static final int _EWREQT_WATCHDIALBANNERLIST = 8;
    public static final int _EWREQT_WATCHDIALBATCH = 10;
    public static final int _EWREQT_WATCHDIALDETAIL = 5;
    public static final int _EWREQT_WATCHDIALDETAILBYPKG = 14;
    public static final int _EWREQT_WATCHDIALDETAILURL = 12;
    public static final int _EWREQT_WATCHDIALMARKETLIST = 2;
    /**
     * Has 14 slots, one per instance built in the static block, and each slot index is the code
     * minus one. For example, slot 0 holds code 1 and slot 13 holds code 14.
     */
    private static E_WATCH_REQUEST_TYPE[] __values = new E_WATCH_REQUEST_TYPE[14];
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_MYWATCHDIALLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALMARKETLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_MYWATCHAPPLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPMARKETLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAIL;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETAIL;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHBANNERLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALBANNERLIST;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPBATCH;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALBATCH;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETAILURL;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAILURL;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHAPPDETIALBYPKG;
    public static final TRom.E_WATCH_REQUEST_TYPE EWREQT_WATCHDIALDETAILBYPKG;
    private String __T;
    private int __value;

    /**
     * Stores the new instance into its slot as a side effect, so only the static block calls it.
     * Each ordinal must be unique and below 14.
     */
    private E_WATCH_REQUEST_TYPE(int p_ordinal, int p_value, String p_name)
    {
        __T = new String();
        __T = p_name;
        __value = p_value;
        __values[p_ordinal] = this;
    }

    /**
     * Scans from slot 0, so convert(13) returns slot 12, EWREQT_WATCHAPPDETIALBYPKG. An unknown
     * code such as 0 or 15 gives null, or an AssertionError when assertions are on.
     */
    public static TRom.E_WATCH_REQUEST_TYPE convert(int p_value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == p_value)
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive: "ewreqt_watchappbatch"
     * matches nothing. A null argument also matches nothing and returns null.
     */
    public static TRom.E_WATCH_REQUEST_TYPE convert(String p_name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(p_name))
                return __values[i];

        assert false;
        return null;
    }

    /**
     * Returns the name given at construction, which is the key convert(String) compares against.
     */
    public String toString()
    {
        return __T;
    }

    public int value()
    {
        return __value;
    }

    static 
    {
        EWREQT_MYWATCHDIALLIST = new TRom.E_WATCH_REQUEST_TYPE(0, 1, "EWREQT_MYWATCHDIALLIST");
        EWREQT_WATCHDIALMARKETLIST = new TRom.E_WATCH_REQUEST_TYPE(1, 2, "EWREQT_WATCHDIALMARKETLIST");
        EWREQT_MYWATCHAPPLIST = new TRom.E_WATCH_REQUEST_TYPE(2, 3, "EWREQT_MYWATCHAPPLIST");
        EWREQT_WATCHAPPMARKETLIST = new TRom.E_WATCH_REQUEST_TYPE(3, 4, "EWREQT_WATCHAPPMARKETLIST");
        EWREQT_WATCHDIALDETAIL = new TRom.E_WATCH_REQUEST_TYPE(4, 5, "EWREQT_WATCHDIALDETAIL");
        EWREQT_WATCHAPPDETAIL = new TRom.E_WATCH_REQUEST_TYPE(5, 6, "EWREQT_WATCHAPPDETAIL");
        EWREQT_WATCHBANNERLIST = new TRom.E_WATCH_REQUEST_TYPE(6, 7, "EWREQT_WATCHBANNERLIST");
        EWREQT_WATCHDIALBANNERLIST = new TRom.E_WATCH_REQUEST_TYPE(7, 8, "EWREQT_WATCHDIALBANNERLIST");
        EWREQT_WATCHAPPBATCH = new TRom.E_WATCH_REQUEST_TYPE(8, 9, "EWREQT_WATCHAPPBATCH");
        EWREQT_WATCHDIALBATCH = new TRom.E_WATCH_REQUEST_TYPE(9, 10, "EWREQT_WATCHDIALBATCH");
        EWREQT_WATCHAPPDETAILURL = new TRom.E_WATCH_REQUEST_TYPE(10, 11, "EWREQT_WATCHAPPDETAILURL");
        EWREQT_WATCHDIALDETAILURL = new TRom.E_WATCH_REQUEST_TYPE(11, 12, "EWREQT_WATCHDIALDETAILURL");
        EWREQT_WATCHAPPDETIALBYPKG = new TRom.E_WATCH_REQUEST_TYPE(12, 13, "EWREQT_WATCHAPPDETIALBYPKG");
        EWREQT_WATCHDIALDETAILBYPKG = new TRom.E_WATCH_REQUEST_TYPE(13, 14, "EWREQT_WATCHDIALDETAILBYPKG");
    }
}
