/*
 * Mutable holder for one paper waiting to be marked: exam id, send flag, image URL and an int
 * paper number, with a getter and a setter for each.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 阅卷任务
 */
public class ExamTaskInfo {

    /**
     * One paper to mark; secretid is an int, as in AlreadymarklistInfo.
     */
    String examid;
    String flag_send;
    String imgurl;
    /**
     * This stays 0 until it is set; tests read it to tell which paper is current, for example 1003
     * right after sign-in.
     */
    int    secretid;

    public void setExamid(String examid) {
        this.examid = examid;
    }

    public String getExamid() {
        return this.examid;
    }

    public void setFlag_send(String flag_send) {
        this.flag_send = flag_send;
    }

    public String getFlag_send() {
        return this.flag_send;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getImgurl() {
        return this.imgurl;
    }

    public void setSecretid(int secretid) {
        this.secretid = secretid;
    }

    public int getSecretid() {
        return this.secretid;
    }
}
