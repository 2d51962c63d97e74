/*
 * Holds one story record that can be passed between Android components as a Parcelable or stored
 * with Java serialization. writeToParcel writes the eleven fields in one fixed order, and the
 * Parcel constructor reads them back in that same order. CREATOR is the entry point Android uses
 * to rebuild single instances and arrays from a Parcel.
 */
package net.cydaren.iyd.response.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Story implements Parcelable, Serializable {
    /**
     * Android's Parcel unmarshalling looks up this static CREATOR field by name. newArray only
     * allocates the array and leaves every slot null.
     */
    public static final Creator<Story> CREATOR = new Creator<Story>() {
        public Story createFromParcel(Parcel source) {
            return new Story(source);
        }

        public Story[] newArray(int size) {
            return new Story[size];
        }
    };

    private String content;
    private int uid;
    private int id;
    private String title;
    /**
     * update_time is kept as text while create_time is a long, and each is parceled with the
     * matching writeString or writeLong call.
     */
    private String update_time;
    private int activity_id;
    private int status;
    private long create_time;
    private int topic_info_id;
    private String url;
    private String title_page;

    public Story() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setTopic_info_id(int topic_info_id) {
        this.topic_info_id = topic_info_id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle_page(String title_page) {
        this.title_page = title_page;
    }

    public String getContent() {
        return content;
    }

    public int getUid() {
        return uid;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public int getStatus() {
        return status;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getTopic_info_id() {
        return topic_info_id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle_page() {
        return title_page;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order and types must mirror the Parcel constructor exactly. Swapping two int
        // writes, e.g. uid and id, would swap their values on the receiving side without any
        // error. A type mismatch would shift every later read.
        dest.writeString(this.content);
        dest.writeInt(this.uid);
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.update_time);
        dest.writeInt(this.activity_id);
        dest.writeInt(this.status);
        dest.writeLong(this.create_time);
        dest.writeInt(this.topic_info_id);
        dest.writeString(this.url);
        dest.writeString(this.title_page);
    }

    /**
     * Reached through CREATOR.createFromParcel. Each read must stay in lockstep with the matching
     * write in writeToParcel.
     */
    protected Story(Parcel in) {
        this.content = in.readString();
        this.uid = in.readInt();
        this.id = in.readInt();
        this.title = in.readString();
        this.update_time = in.readString();
        this.activity_id = in.readInt();
        this.status = in.readInt();
        this.create_time = in.readLong();
        this.topic_info_id = in.readInt();
        this.url = in.readString();
        this.title_page = in.readString();
    }
}
