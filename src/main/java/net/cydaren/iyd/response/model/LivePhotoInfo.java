/*
 * Pairs one Photo with a web URL and a game number, both plain strings; every field starts null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class LivePhotoInfo implements Serializable {
    private String web_url;
    /**
     * Held as a String, so no numeric parsing or range check happens here.
     */
    private String game_number;
    private Photo photo;

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getGame_number() {
        return game_number;
    }

    public void setGame_number(String game_number) {
        this.game_number = game_number;
    }

    public Photo getPhoto() {
        return photo;
    }

    public void setPhoto(Photo photo) {
        this.photo = photo;
    }
}
