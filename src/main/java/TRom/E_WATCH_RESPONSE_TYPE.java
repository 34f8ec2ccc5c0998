/*
 * Defines five response-type constants with codes 1 to 5, and the static block stores each one in
 * a lookup array at slot code minus one. convert finds an instance by code or by name with a
 * linear scan. It returns null when nothing matches, or fails the assert first when assertions are
 * enabled.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCH_RESPONSE_TYPE implements Serializable
{
    public static final int _EWRSPT_WATCHAPPDETAILINFO = 4;
    public static final int _EWRSPT_WATCHAPPLISTINFO = 2;
    public static final int _EWRSPT_WATCHBANNERLISTINFO = 5;
    public static final int _EWRSPT_WATCHDIALDETAILINFO = 3;
    public static final int _EWRSPT_WATCHDIALLISTINFO = 1;
    /**
     * Sized to exactly the five instances of the static block. An extra constructor call with
     * ordinal 5 would throw during class initialization.
     */
    private static E_WATCH_RESPONSE_TYPE[] __values = new E_WATCH_RESPONSE_TYPE[5];
    public static final TRom.E_WATCH_RESPONSE_TYPE EWRSPT_WATCHDIALLISTINFO;
    public static final TRom.E_WATCH_RESPONSE_TYPE EWRSPT_WATCHAPPLISTINFO;
    public static final TRom.E_WATCH_RESPONSE_TYPE EWRSPT_WATCHDIALDETAILINFO;
    public static final TRom.E_WATCH_RESPONSE_TYPE EWRSPT_WATCHAPPDETAILINFO;
    public static final TRom.E_WATCH_RESPONSE_TYPE EWRSPT_WATCHBANNERLISTINFO;
    private String __T;
    private int __value;

    private E_WATCH_RESPONSE_TYPE(int p_ordinal, int p_value, String p_name)
    {
        __T = new String();
        __T = p_name;
        __value = p_value;
        __values[p_ordinal] = this;
    }

    /**
     * For example, convert(4) checks slots 0 to 2 and then returns slot 3,
     * EWRSPT_WATCHAPPDETAILINFO.
     */
    public static TRom.E_WATCH_RESPONSE_TYPE convert(int p_value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == p_value)
                return __values[i];

        assert false;
        return null;
    }

    public static TRom.E_WATCH_RESPONSE_TYPE convert(String p_name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(p_name))
                return __values[i];

        assert false;
        return null;
    }

    public String toString()
    {
        return __T;
    }

    public int value()
    {
        return __value;
    }

    /**
     * Must stay below the array field, so that the array exists when each constructor stores
     * itself.
     */
    static 
    {
        EWRSPT_WATCHDIALLISTINFO = new TRom.E_WATCH_RESPONSE_TYPE(0, 1, "EWRSPT_WATCHDIALLISTINFO");
        EWRSPT_WATCHAPPLISTINFO = new TRom.E_WATCH_RESPONSE_TYPE(1, 2, "EWRSPT_WATCHAPPLISTINFO");
        EWRSPT_WATCHDIALDETAILINFO = new TRom.E_WATCH_RESPONSE_TYPE(2, 3, "EWRSPT_WATCHDIALDETAILINFO");
        EWRSPT_WATCHAPPDETAILINFO = new TRom.E_WATCH_RESPONSE_TYPE(3, 4, "EWRSPT_WATCHAPPDETAILINFO");
        EWRSPT_WATCHBANNERLISTINFO = new TRom.E_WATCH_RESPONSE_TYPE(4, 5, "EWRSPT_WATCHBANNERLISTINFO");
    }
}
