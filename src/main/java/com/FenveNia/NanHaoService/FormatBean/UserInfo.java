/*
 * Holds six private string fields about a user, each with a getter and setter that store or return
 * the value unchanged. Every field reads null until its setter is called.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 用户信息
 */
public class UserInfo {

    private String userid;
    private String username;
    private String userpower;
    private String usernowproject;
    private String usersubjectid;
    private String usersubject;

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return this.userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUserpower(String userpower) {
        this.userpower = userpower;
    }

    public String getUserpower() {
        return this.userpower;
    }

    /**
     * The accessor pair for usernowproject is spelled Usrenowproject, so callers must use that
     * spelling.
     */
    public void setUsrenowproject(String usernowproject) {
        this.usernowproject = usernowproject;
    }

    public String getUsrenowproject() {
        return this.usernowproject;
    }

    public void setUsersubjectid(String usersubjectid) {
        this.usersubjectid = usersubjectid;
    }

    public String getUsersubjectid() {
        return this.usersubjectid;
    }

    public void setUsersubject(String usersubject) {
        this.usersubject = usersubject;
    }

    public String getUsersubject() {
        return this.usersubject;
    }
}
