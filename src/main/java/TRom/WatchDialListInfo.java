/*
 * Wraps one list of WatchDialBaseInfo records as a JCE struct with a single field at tag 0.
 * readFrom decodes that list using a shared prototype list created on first use. writeTo writes
 * the list only when it is not null. display, equals and clone all work on that one field.
 */
package TRom;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class WatchDialListInfo
        extends JceStruct
        implements Cloneable {
    static ArrayList<WatchDialBaseInfo> cache_vDialList;
    public ArrayList<WatchDialBaseInfo> vDialList = null;

    public WatchDialListInfo() {
    }

    /**
     * Keeps the caller's list by reference; it is not copied.
     */
    public WatchDialListInfo(ArrayList<WatchDialBaseInfo> vDialList) {
        this.vDialList = vDialList;
    }

    public String className() {
        return "TRom.WatchDialListInfo";
    }


    /**
     * Shallow copy: the clone shares the same vDialList object with the original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            Object cloned = super.clone();
            o = cloned;
        } catch (CloneNotSupportedException e) {
            assert false;
        }
        return o;
    }


    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.vDialList, "vDialList");
    }


    public void displaySimple(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).displaySimple(this.vDialList, false);
    }


    /**
     * An instanceof check guards the cast, so null or any other type gives false. The two lists
     * are compared with JceUtil.equals.
     */
    @Override
    public boolean equals(Object o) {
        boolean result;
        if (!(o instanceof WatchDialListInfo)) {
            result = false;
        } else {
            WatchDialListInfo info = (WatchDialListInfo) o;
            result = JceUtil.equals(this.vDialList, info.vDialList);
        }

        return result;
    }

    public String fullClassName() {
        return "TRom.WatchDialListInfo";
    }


    public ArrayList<WatchDialBaseInfo> getVDialList() {
        return this.vDialList;
    }


    /**
     * Prints a stack trace on every call and returns 0, so all instances share one hash value.
     */
    @Override
    public int hashCode() {
        int i;
        try {
            Exception exception = new Exception("Need define key first!");
            throw exception;
        } catch (Exception e) {
            e.printStackTrace();
            i = 0;
        }
        return i;
    }


    public void readFrom(JceInputStream stream) {
        // The prototype list holds one empty WatchDialBaseInfo, so the stream knows to decode
        // struct elements. It is created once and shared by every instance.
        if (cache_vDialList == null) {
            cache_vDialList = new ArrayList();
            WatchDialBaseInfo info = new WatchDialBaseInfo();
            cache_vDialList.add(info);
        }
        this.vDialList = ((ArrayList) stream.read(cache_vDialList, 0, false));
    }


    public void setVDialList(ArrayList<WatchDialBaseInfo> vDialList) {
        this.vDialList = vDialList;
    }


    public void writeTo(JceOutputStream stream) {
        if (this.vDialList != null) {
            stream.write(this.vDialList, 0);
        }
    }
}
