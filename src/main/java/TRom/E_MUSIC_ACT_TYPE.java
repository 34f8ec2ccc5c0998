/*
 * Enum-like class with two fixed instances, each carrying an int value and a name. The private
 * constructor stores each instance in __values at its index, so both convert methods can find it
 * by a linear scan.
 */
package TRom;

import java.io.Serializable;

/**
 * 音乐操作类型枚举
 */
public final class E_MUSIC_ACT_TYPE implements Serializable
{

	// 获取歌单
    public final static int _E_MUSIC_GET_SONGLIST = 0;

    // 获取音乐列表
    public final static int _E_MUSIC_GET_MUSICLIST = 1;

    // must be initialized before the instances below, whose constructors register into it
    private static E_MUSIC_ACT_TYPE __values[] = new E_MUSIC_ACT_TYPE[2];

    // 获取歌单
    public final static E_MUSIC_ACT_TYPE E_MUSIC_GET_SONGLIST = new E_MUSIC_ACT_TYPE(_E_MUSIC_GET_SONGLIST, 0, "E_MUSIC_GET_SONGLIST");

    // 获取音乐列表
    public final static E_MUSIC_ACT_TYPE E_MUSIC_GET_MUSICLIST = new E_MUSIC_ACT_TYPE(_E_MUSIC_GET_MUSICLIST, 1, "E_MUSIC_GET_MUSICLIST");

    public static E_MUSIC_ACT_TYPE convert(int value)
    {
        // Scans __values in order; for example, convert(1) matches E_MUSIC_GET_MUSICLIST.
        for(int i = 0; i < __values.length; i++)
            if(__values[i].value() == value)
                return __values[i];

        // Reached when no instance matches: with assertions on this throws AssertionError,
        // otherwise null is returned.
        assert false;
        return null;
    }

    public static E_MUSIC_ACT_TYPE convert(String name)
    {
        for(int i = 0; i < __values.length; i++)
            if(__values[i].toString().equals(name))
                return __values[i];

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

    private E_MUSIC_ACT_TYPE(int index, int value, String str)
    {
        __value = value;
        __T = str;
        // Each index must be unique and below the array length, or one instance overwrites another
        // or the store throws.
        __values[index] = this;
    }

    private String __T = new String();
    private int __value;
}
