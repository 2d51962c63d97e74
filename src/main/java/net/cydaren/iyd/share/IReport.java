/*
 * Declares a single callback for reporting a share's type, status, channel and success.
 */
package net.cydaren.iyd.share;

/**
 * 分享后向后台上报分享信息
 */
public interface IReport {

    void report(int type, int status, int channel, int success);
}
