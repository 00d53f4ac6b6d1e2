/*
 * Holds work-progress figures as plain fields: three group-level values and a larger set of
 * per-question counts, identifiers and averages. Each getter returns its field as stored and each
 * setter assigns it with no checks. Nothing in the class derives groupwanchenglv or reat from the
 * counts, so those doubles hold only what callers set. Counts start at 0 and strings at null. The
 * fields are package-private, so code in the same package can bypass the accessors.
 */
package com.FenveNia.NanHaoService.FormatBean;

/**
 * 工作进度
 */
public class WorkprogressInfo {

    /**
     * These three group fields are declared first but get their accessors at the end of the class.
     */
    int grouptaskcount;
    int groupwanchengcount;
    /**
     * A double stored as given, with no rounding or range check.
     */
    double groupwanchenglv;

    int    totalnum_1;
    int    totalnum_2;
    int    totalnum_3;
    int    totalnum_wc;
    int    totalnum_yc;
    String quename;
    /**
     * queid is a string, not a number, so it keeps whatever text is set, leading zeros included.
     */
    String queid;
    String flag_mode;
    int    taskcount;
    int    totalnum_3n;
    int    totalnum_wcn;
    int    totalnum_ycn;
    int    wanchengtotal;
    /**
     * Set directly by callers, not computed from taskcount or the totals above.
     */
    double reat;
    /**
     * avg and teaavg are kept as text, so no numeric check or formatting happens here, and they
     * read null until set.
     */
    String avg;
    String teaavg;
    /**
     * teacount and teayccount are separate ints that the class never compares or adds.
     */
    int    teacount;
    int    teayccount;

    public String getQueid() {
        return this.queid;
    }

    public void setQueid(String queid) {
        this.queid = queid;
    }

    public String getQuename() {
        return this.quename;
    }

    public void setQuename(String quename) {
        this.quename = quename;
    }

    public String getFlag_mode() {
        return this.flag_mode;
    }

    public void setFlag_mode(String flag_mode) {
        this.flag_mode = flag_mode;
    }

    public int getTaskcount() {
        return this.taskcount;
    }

    public void setTaskcount(int taskcount) {
        this.taskcount = taskcount;
    }

    public int getTotalnum_1() {
        return this.totalnum_1;
    }

    public void setTotalnum_1(int totalnum_1) {
        this.totalnum_1 = totalnum_1;
    }

    public int getTotalnum_2() {
        return this.totalnum_2;
    }

    public void setTotalnum_2(int totalnum_2) {
        this.totalnum_2 = totalnum_2;
    }

    public int getTotalnum_3() {
        return this.totalnum_3;
    }

    public void setTotalnum_3(int totalnum_3) {
        this.totalnum_3 = totalnum_3;
    }

    public int getTotalnum_wc() {
        return this.totalnum_wc;
    }

    public void setTotalnum_wc(int totalnum_wc) {
        this.totalnum_wc = totalnum_wc;
    }

    public int getTotalnum_yc() {
        return this.totalnum_yc;
    }

    public void setTotalnum_yc(int totalnum_yc) {
        this.totalnum_yc = totalnum_yc;
    }

    public int getTotalnum_3n() {
        return this.totalnum_3n;
    }

    public void setTotalnum_3n(int totalnum_3n) {
        this.totalnum_3n = totalnum_3n;
    }

    public int getTotalnum_wcn() {
        return this.totalnum_wcn;
    }

    public void setTotalnum_wcn(int totalnum_wcn) {
        this.totalnum_wcn = totalnum_wcn;
    }

    public int getTotalnum_ycn() {
        return this.totalnum_ycn;
    }

    public void setTotalnum_ycn(int totalnum_ycn) {
        this.totalnum_ycn = totalnum_ycn;
    }

    public int getWanchengtotal() {
        return this.wanchengtotal;
    }

    public void setWanchengtotal(int wanchengtotal) {
        this.wanchengtotal = wanchengtotal;
    }

    public double getReat() {
        return this.reat;
    }

    public void setReat(double reat) {
        this.reat = reat;
    }

    public String getAvg() {
        return this.avg;
    }

    public void setAvg(String avg) {
        this.avg = avg;
    }

    public int getTeacount() {
        return this.teacount;
    }

    public void setTeacount(int teacount) {
        this.teacount = teacount;
    }

    public int getTeayccount() {
        return this.teayccount;
    }

    public void setTeayccount(int teayccount) {
        this.teayccount = teayccount;
    }

    public String getTeaavg() {
        return this.teaavg;
    }

    public void setTeaavg(String teaavg) {
        this.teaavg = teaavg;
    }

    /**
     * Returns the stored value, 0 if the setter was never called.
     */
    public int getGrouptaskcount() {
        return grouptaskcount;
    }

    public void setGrouptaskcount(int grouptaskcount) {
        this.grouptaskcount = grouptaskcount;
    }

    public int getGroupwanchengcount() {
        return groupwanchengcount;
    }

    public void setGroupwanchengcount(int groupwanchengcount) {
        this.groupwanchengcount = groupwanchengcount;
    }

    /**
     * Returns the rate exactly as it was set; it is not recomputed from grouptaskcount and
     * groupwanchengcount.
     */
    public double getGroupwanchenglv() {
        return groupwanchenglv;
    }

    public void setGroupwanchenglv(double groupwanchenglv) {
        this.groupwanchenglv = groupwanchenglv;
    }
}
