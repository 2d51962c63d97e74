/*
 * Carries one activity id in a public, non-final field that the constructor sets.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PublishAddEveBus implements Serializable {
    public long activityId;

    public PublishAddEveBus(long activityId) {
        this.activityId = activityId;
    }
}
