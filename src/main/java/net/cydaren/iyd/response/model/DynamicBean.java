package net.cydaren.iyd.response.model;

/**
 * Reply of the personal dynamic (home) fragment request; only status and msg are read.
 */
public class DynamicBean extends ResponseBean {
}
