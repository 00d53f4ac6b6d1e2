/*
 * Holder for one question assigned to the user: id, name, full mark, scoring points, and
 * small-question info and count. Every field has a setter, but only queid can be read back.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 阅卷任务题目
 */
public class UserTaskQueInfo {

    /**
     * One question the user marks; queid is passed to GetExamtaskinfo.
     */
    int    queid;
    String quename;
    String fullmark;
    String scorepoints;
    String smallqueinfo;
    /**
     * The count of small questions is kept as a string, not an int.
     */
    String smallquenum;

    public void setQueid(int queid) {
        this.queid = queid;
    }

    public int getQueid() {
        return this.queid;
    }

    public void setQuename(String quename) {
        this.quename = quename;
    }

    public void setFullmark(String fullmark) {
        this.fullmark = fullmark;
    }

    public void setScorepoints(String scorepoints) {
        this.scorepoints = scorepoints;
    }

    public void setSmallqueinfo(String smallqueinfo) {
        this.smallqueinfo = smallqueinfo;
    }

    public void setSmallquenum(String smallquenum) {
        this.smallquenum = smallquenum;
    }
}
