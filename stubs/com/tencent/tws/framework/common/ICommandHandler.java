/*
 * Stand-in for the host's message bus: a plug-in's handler of watch commands.
 */
package com.tencent.tws.framework.common;

public interface ICommandHandler {
    boolean doCommand(TwsMsg msg, Device device);
}
