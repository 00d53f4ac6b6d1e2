/*
 * Read-only holder for one marked paper: its image and ids, its question's name, full mark,
 * scoring points and small-question data, and the user's earlier mark. It has getters only and no
 * setters.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 已评试卷详情
 */
public class AlreadyMarkInfo {

    /**
     * One marked paper with its question and the user's mark (firstmark, firstsmallmark).
     */
    String imgurl;
    /**
     * The full mark and the other marks are kept as strings, so any arithmetic must parse them
     * first.
     */
    String fullmark;
    int    queid;
    String quename;
    String scorepoints;
    String smallqueinfo;
    String smallquenum;
    String examid;
    String flag_send;
    /**
     * secretid is the paper number that tests compare with values such as 1002.
     */
    int    secretid;
    String firstmark;
    String firstsmallmark;

    public String getImgurl() {
        return this.imgurl;
    }

    public String getFullmark() {
        return this.fullmark;
    }

    public int getQueid() {
        return this.queid;
    }

    public String getQuename() {
        return this.quename;
    }

    public String getScorepoints() {
        return this.scorepoints;
    }

    public String getSmallqueinfo() {
        return this.smallqueinfo;
    }

    public String getSmallquenum() {
        return this.smallquenum;
    }

    public String getExamid() {
        return this.examid;
    }

    public String getFlag_send() {
        return this.flag_send;
    }

    public int getSecretid() {
        return this.secretid;
    }

    public String getFirstmark() {
        return this.firstmark;
    }

    public String getFirstsmallmark() {
        return this.firstsmallmark;
    }
}
