/*
 * Enum-like class with four fixed instances whose values run from 1 to 4 while their array slots
 * run from 0 to 3. The constructor files each instance in __values so that convert can look it up
 * by value or by name.
 */
package TRom;

import java.io.Serializable;

/**
 * 用户操作类型枚举
 */
public final class E_USER_ACTION_TYPE implements Serializable
{

	// 安装拨号
    public final static int _EUAT_INSTALL_DAIL = 1;

    // 安装APP
    public final static int _EUAT_INSTALL_APP = 2;

    // 卸载拨号
    public final static int _EUAT_UNSTALL_DAIL = 3;

    // 卸载APP
    public final static int _EUAT_UNSTALL_APP = 4;

    // must be initialized before the instances below, whose constructors register into it
    private static E_USER_ACTION_TYPE __values[] = new E_USER_ACTION_TYPE[4];

    // 安装拨号
    public final static E_USER_ACTION_TYPE EUAT_INSTALL_DAIL = new E_USER_ACTION_TYPE(0, 1, "EUAT_INSTALL_DAIL");

    // 安装APP
    public final static E_USER_ACTION_TYPE EUAT_INSTALL_APP = new E_USER_ACTION_TYPE(1, 2, "EUAT_INSTALL_APP");

    // 卸载拨号
    public final static E_USER_ACTION_TYPE EUAT_UNSTALL_DAIL = new E_USER_ACTION_TYPE(2, 3, "EUAT_UNSTALL_DAIL");

    // 卸载APP
    public final static E_USER_ACTION_TYPE EUAT_UNSTALL_APP = new E_USER_ACTION_TYPE(3, 4, "EUAT_UNSTALL_APP");

    public static E_USER_ACTION_TYPE convert(int value)
    {
        // Matches on value, not slot: convert(1) returns EUAT_INSTALL_DAIL from slot 0, and
        // convert(0) matches nothing.
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        assert false;
        return null;
    }

    public static E_USER_ACTION_TYPE convert(String name)
    {
        // Name matching is exact and case-sensitive through String.equals; a null name matches
        // nothing.
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

        // With assertions enabled, a failed lookup throws AssertionError; otherwise the caller
        // gets null.
        assert false;
        return null;
    }

    public int value()
    {
        return __value;
    }

    public String toString()
    {
        return __T;
    }

    private E_USER_ACTION_TYPE(int index, int value, String str)
    {
        __value = value;
        __T = str;
        __values[index] = this;
    }

    /**
     * This initializer runs before the constructor body, which then replaces the value with the
     * given name.
     */
    private String __T = new String();
    private int __value;
}
