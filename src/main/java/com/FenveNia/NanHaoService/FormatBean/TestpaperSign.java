package com.FenveNia.NanHaoService.FormatBean;

/**
 * 试卷标记
 */
public class TestpaperSign {

    /**
     * A paper sign; signid "0" in a ScoreInfo means none.
     */
    String signid;

    public String getSignid() {
        return this.signid;
    }
}
