/*
 * Stand-in for the host's watch protocol structs (com.tencent.tws.proto), written from the
 * plug-in's callers; the stand-in watch reads and writes the same tags.
 */
package com.tencent.tws.proto;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** The head of a watch answer: the id of the phone's message it answers. */
public class RespondHead extends JceStruct {
    public long CmdIdRespondTo = 0;

    public RespondHead() {
    }

    public RespondHead(long cmdIdRespondTo) {
        CmdIdRespondTo = cmdIdRespondTo;
    }

    public long getCmdIdRespondTo() {
        return CmdIdRespondTo;
    }

    public void writeTo(JceOutputStream os) {
        os.write(CmdIdRespondTo, 0);
    }

    public void readFrom(JceInputStream is) {
        CmdIdRespondTo = is.read(CmdIdRespondTo, 0, true);
    }
}
