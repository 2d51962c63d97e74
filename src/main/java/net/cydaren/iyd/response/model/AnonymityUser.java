/*
 * Holds only the numeric uid from the guest-login reply.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * The user the backend creates for an anonymous (guest) login.
 */
public class AnonymityUser implements Serializable {

    private long uid;

    public long getUid() {
        return uid;
    }
}
