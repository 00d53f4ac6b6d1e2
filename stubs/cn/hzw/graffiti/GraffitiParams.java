package cn.hzw.graffiti;

/**
 * Stand-in for the graffiti library's GraffitiParams (no registry serves it): the paint size
 * that HistoryFragment sets.
 */
public class GraffitiParams {
    public float mPaintSize;
}
