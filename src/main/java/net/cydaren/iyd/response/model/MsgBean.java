/*
 * Here result is the message list itself, with no wrapper object, and it is null when the reply
 * has none.
 */
package net.cydaren.iyd.response.model;

import java.util.List;

/**
 * Reply of the user's message list: result holds the messages.
 */
public class MsgBean extends ResponseBean {

    private List<Message> result;

    public List<Message> getResult() {
        return result;
    }
}
