/*
 * Holds one already-marked task record: an int secretid and six strings, each with a getter and
 * setter that store or return the value with no checks. The fields are package-private, so code in
 * this package can also read and write them directly. HistoryExamAdapter reads secretid, quename,
 * firstmark and submittime.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 已经做的评定任务题目
 */
public class AlreadymarklistInfo {

    /**
     * An int field, so it reads 0 until set, while the string fields read null.
     */
    int    secretid;
    String firstmark;
    String secondmark;
    String flagmode;
    String signname;
    String submittime;
    String quename;

    public void setSecretid(int secretid) {
        this.secretid = secretid;
    }

    public int getSecretid() {
        return this.secretid;
    }

    public void setFirstmark(String firstmark) {
        this.firstmark = firstmark;
    }

    public String getFirstmark() {
        return this.firstmark;
    }

    public void setSecondmark(String secondmark) {
        this.secondmark = secondmark;
    }

    public String getSecondmark() {
        return this.secondmark;
    }

    public void setFlagmode(String flagmode) {
        this.flagmode = flagmode;
    }

    public String getFlagmode() {
        return this.flagmode;
    }

    public void setSignname(String signname) {
        this.signname = signname;
    }

    public String getSignname() {
        return this.signname;
    }

    public void setSubmittime(String submittime) {
        this.submittime = submittime;
    }

    public String getSubmittime() {
        return this.submittime;
    }

    public void setQuename(String quename) {
        this.quename = quename;
    }

    public String getQuename() {
        return this.quename;
    }
}
