package net.cydaren.iyd.response.model;

/**
 * A reply of which only status and msg are read (feedback, profile updates).
 */
public class OkStatus extends ResponseBean {
}
