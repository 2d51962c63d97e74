/*
 * Declares seven publish-kind constants; the enum has no fields or behavior.
 */
package net.cydaren.iyd.enums;

public enum PublishType {
    IMAGE, VIDEO,
    PUZZLE_STORY, VIDEO_STORY,
    EDIT_PUZZLE_STORY, UPDATE_TOPIC_ACTIVITY_ID,
    PUBLISH_MEDIA_FROM_HOME_PAGE
}
