package com.bradania.android.sdk.data;

/**
 * The serving cell as the config request sends it: eNB, cell id and TAC, each as
 * "mcc-mnc-value".
 */
public class CellInfo2 {

    private final String enb;
    private final String cid;
    private final String tac;

    /**
     * For example, a cid of "310-260-12345": MCC, MNC and value joined by dashes.
     */
    public CellInfo2(String enb, String cid, String tac) {
        this.enb = enb;
        this.cid = cid;
        this.tac = tac;
    }

    public String getEnb() {
        return enb;
    }

    public String getCid() {
        return cid;
    }

    public String getTac() {
        return tac;
    }

    /** Counted events of the SDK's result store: stored, sent and cleared uploads per log. */
    public enum DataEventType {
        DB_LOG_C, SENT_LOG_C, DB_CLEAR_LOG_C, DB_CLEAR_LOG_S, DB_CLEAR_LOG_PM
    }
}
