/*
 * Outgoing holder for one submitted or replacement mark. It has setters only and no getters, so
 * its values leave only through serialization.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 提交的分数
 */
public class ScoreInfo {

    /**
     * Written to the server as JSON by field name. invalidscore holds the mark being replaced.
     */
    String comment;
    String examid;
    String flag_send;
    /**
     * queid and secretid are ints, so they serialize as JSON numbers, while every other field goes
     * out as a string.
     */
    int    queid;
    int    secretid;
    String signid;
    String subjectid;
    /**
     * The time spent is a string, not a number, so any caller must format it before setting it.
     */
    String usedtime;
    String score;
    String smallscore;
    /**
     * It stays null unless set, and nothing here requires it for a first mark.
     */
    String invalidscore;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public void setFlag_send(String flag_send) {
        this.flag_send = flag_send;
    }

    public void setQueid(int queid) {
        this.queid = queid;
    }

    public void setSecretid(int secretid) {
        this.secretid = secretid;
    }

    public void setSignid(String signid) {
        this.signid = signid;
    }

    public void setSubjectid(String subjectid) {
        this.subjectid = subjectid;
    }

    public void setUsedtime(String usedtime) {
        this.usedtime = usedtime;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setSmallscore(String smallscore) {
        this.smallscore = smallscore;
    }

    public void setInvalidscore(String invalidscore) {
        this.invalidscore = invalidscore;
    }
}
