/*
 * Defines a fixed set of return codes, each pairing a signed int code with its own name. The
 * static block builds every instance and stores it by slot in a shared lookup array. convert maps
 * an int code or a name back to its instance by scanning that array, and value and toString read
 * the two parts back. The public int fields repeat the same codes as compile-time constants.
 */
package TRom;

import java.io.Serializable;

public final class E_WATCHMARKET_RTN_CODE implements Serializable
{
    public static final int _EWRC_AUTH_ILLEGAL = -2;
    public static final int _EWRC_AUTH_INVALID = -3;
    public static final int _EWRC_DETAIL_NOT_EXIST = -6;
    public static final int _EWRC_ERR_PARAM = -4;
    public static final int _EWRC_LIST_NOMORE = -5;
    public static final int _EWRC_MSG_DATA_NO_CHANGE = -9;
    public static final int _EWRC_NOT_FIND_DEVINCE_INFO = -7;
    public static final int _EWRC_NO_OPERATION_MSG = -8;
    public static final int _EWRC_SUCC = 0;
    public static final int _EWRC_SYS_ERR = -1;
    /**
     * Has one slot per instance, which the constructor fills. Its length must equal the number of
     * constants built in the static block, because convert reads every slot. Adding a constant
     * needs a larger array.
     */
    private static E_WATCHMARKET_RTN_CODE[] __values = new E_WATCHMARKET_RTN_CODE[10];
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_DETAIL_NOT_EXIST;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_LIST_NOMORE;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_ERR_PARAM;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_AUTH_INVALID;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_AUTH_ILLEGAL;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_SYS_ERR;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_SUCC;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_NOT_FIND_DEVINCE_INFO;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_NO_OPERATION_MSG;
    public static final TRom.E_WATCHMARKET_RTN_CODE EWRC_MSG_DATA_NO_CHANGE;
    private String __T;
    private int __value;

    /**
     * p_ordinal is the array slot and is separate from p_value. For example, EWRC_SUCC sits in
     * slot 6 with code 0, while EWRC_NOT_FIND_DEVINCE_INFO sits in slot 7 with code -7.
     */
    private E_WATCHMARKET_RTN_CODE(int p_ordinal, int p_value, String p_name)
    {
        __T = new String();
        __T = p_name;
        __value = p_value;
        __values[p_ordinal] = this;
    }

    /**
     * Scans in slot order, so convert(-7) checks slots 0 to 6 and then returns slot 7. With no
     * match it returns null, or throws AssertionError first when assertions are enabled.
     */
    public static TRom.E_WATCHMARKET_RTN_CODE convert(int p_value)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == p_value)
                return __values[i];

        assert false;
        return null;
    }

    public static TRom.E_WATCHMARKET_RTN_CODE convert(String p_name)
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
     * Runs after the array field above is initialized, which the constructor relies on when it
     * stores each instance.
     */
    static 
    {
        EWRC_DETAIL_NOT_EXIST = new TRom.E_WATCHMARKET_RTN_CODE(0, -6, "EWRC_DETAIL_NOT_EXIST");
        EWRC_LIST_NOMORE = new TRom.E_WATCHMARKET_RTN_CODE(1, -5, "EWRC_LIST_NOMORE");
        EWRC_ERR_PARAM = new TRom.E_WATCHMARKET_RTN_CODE(2, -4, "EWRC_ERR_PARAM");
        EWRC_AUTH_INVALID = new TRom.E_WATCHMARKET_RTN_CODE(3, -3, "EWRC_AUTH_INVALID");
        EWRC_AUTH_ILLEGAL = new TRom.E_WATCHMARKET_RTN_CODE(4, -2, "EWRC_AUTH_ILLEGAL");
        EWRC_SYS_ERR = new TRom.E_WATCHMARKET_RTN_CODE(5, -1, "EWRC_SYS_ERR");
        EWRC_SUCC = new TRom.E_WATCHMARKET_RTN_CODE(6, 0, "EWRC_SUCC");
        EWRC_NOT_FIND_DEVINCE_INFO = new TRom.E_WATCHMARKET_RTN_CODE(7, -7, "EWRC_NOT_FIND_DEVINCE_INFO");
        EWRC_NO_OPERATION_MSG = new TRom.E_WATCHMARKET_RTN_CODE(8, -8, "EWRC_NO_OPERATION_MSG");
        EWRC_MSG_DATA_NO_CHANGE = new TRom.E_WATCHMARKET_RTN_CODE(9, -9, "EWRC_MSG_DATA_NO_CHANGE");
    }
}
