/*
 * Event wrapper holding a list of CreateStoryInfo. The constructor keeps the caller's list
 * reference rather than copying it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * eventBus,存储CSInfo,用于多选单图,多图
 */

public class CreateStoryInfoWrapper implements Serializable {

    private List<CreateStoryInfo> mCSfos;

    public CreateStoryInfoWrapper(List<CreateStoryInfo> mCSfos) {
        this.mCSfos = mCSfos;
    }


    public List<CreateStoryInfo> getCSInfos() {
        return mCSfos;
    }

}
