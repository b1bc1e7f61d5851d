package com.bradania.android.sdk.probe;

/**
 * One probe batch for ProbeCommandsManager.runCommand: the command text
 * "PROBE|id=X<CMD>NAME|k=v...<CMD>...", the flags ("logc": upload the result) and the timeout of
 * the whole batch in seconds.
 */
public class ProbeCommand {
    public String id;
    public String clientVersion;
    public String timestamp;
    public String command;
    public String flags = "";
    public long delay;
    public long timeout;
    public int priority;
    public String extras;
    public boolean allowRoaming;
}
