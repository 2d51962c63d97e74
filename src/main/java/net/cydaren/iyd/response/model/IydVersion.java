/*
 * Holds version information for one app release as a serializable bean, with a download address, a
 * version string, a system type and an is_last_version flag. It has no constructor and no logic,
 * so values come only from the setters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 描述: IYD版本信息.
 */

public class IydVersion implements Serializable {

    /**
     * With no constructor, the String fields start as null, the long fields as 0 and the boolean
     * as false until their setters run.
     */
    private String down_url;//下载地址
    private long createtime;//创建时间
    private boolean is_last_version;
    private String description;//描述信息
    private long upgrade_ret;
    private long sys_type;//系统类型
    private String version;//版本号

    public void setDown_url(String down_url) {
        this.down_url = down_url;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public void setIs_last_version(boolean is_last_version) {
        this.is_last_version = is_last_version;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUpgrade_ret(long upgrade_ret) {
        this.upgrade_ret = upgrade_ret;
    }

    public void setSys_type(long sys_type) {
        this.sys_type = sys_type;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDown_url() {
        return down_url;
    }

    public long getCreatetime() {
        return createtime;
    }

    /**
     * The getter for a boolean field uses the "is" prefix, and because the field name itself
     * already begins with is_, the result is isIs_last_version.
     */
    public boolean isIs_last_version() {
        return is_last_version;
    }

    public String getDescription() {
        return description;
    }

    public long getUpgrade_ret() {
        return upgrade_ret;
    }

    public long getSys_type() {
        return sys_type;
    }

    public String getVersion() {
        return version;
    }
}
