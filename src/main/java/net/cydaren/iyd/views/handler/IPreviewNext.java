/*
 * Callback that Handler_VideoStory invokes when it handles a WHAT_NEXT message.
 */
package net.cydaren.iyd.views.handler;

public interface IPreviewNext {
    /***
     * 预览下一个
     */
    void previewNext();
}
