/*
 * Plain mutable holder for a long face_id and a String number_plate, nested as the extend field of
 * RewardGroodsBean; unset values read as 0 and null.
 */
package net.cydaren.iyd.response.model;

public class ExtendBean {

    private long face_id;
    private String number_plate;

    public long getFace_id() {
        return face_id;
    }

    public void setFace_id(long face_id) {
        this.face_id = face_id;
    }

    public String getNumber_plate() {
        return number_plate;
    }

    public void setNumber_plate(String number_plate) {
        this.number_plate = number_plate;
    }
}
