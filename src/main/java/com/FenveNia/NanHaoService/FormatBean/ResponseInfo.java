package com.FenveNia.NanHaoService.FormatBean;

/**
 * 服务器应答
 */
public class ResponseInfo {

    /**
     * Gson fills it from one object of the answer's JSON array; codeid "0001" is success and
     * message is JSON text.
     */
    String codeid;
    String message;
    String authtoken;

    public String getCodeid() {
        return this.codeid;
    }

    public String getMessage() {
        return this.message;
    }

    public String getAuthtoken() {
        return this.authtoken;
    }
}
