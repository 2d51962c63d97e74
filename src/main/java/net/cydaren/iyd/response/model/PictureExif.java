/*
 * Holds picture metadata, named after EXIF tags, as plain Strings, so numbers such as width,
 * height and orientation are stored as text and are never parsed here. Setters assign to the
 * capitalized field names without this, which works only because each parameter is spelled in a
 * different case from its field. A static SYSTEM string sits beside the instance fields; being
 * static, it is shared by all instances and is not part of an instance's serialized state.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class PictureExif implements Serializable {
	private String localId;
	private String DateTime;
	private String DateTimeOriginal;
	private String MD5Original;
	private String ImageWidth;
	private String ImageHeight;
	/**
	 * Inside this class, the simple name System refers to this String field rather than
	 * java.lang.System, so a call such as System.out must be written as java.lang.System.out here.
	 */
	private String System;
	private String Version;
	private String Make;
	private String Model;
	private String Orientation;
	private String GPSLatitude;
	private String GPSLatitudeRef;
	private String GPSLongitude;
	private String GPSLongitudeRef;
	private String Stamp;
	
	public String getLocalId() {
		return localId;
	}
	public void setLocalId(String localId) {
		this.localId = localId;
	}
	public String getDateTime() {
		return DateTime;
	}
	/**
	 * Works without this because dateTime differs in case from DateTime; giving the parameter the
	 * field's exact name would turn this line into a self-assignment that leaves the field
	 * unchanged.
	 */
	public void setDateTime(String dateTime) {
		DateTime = dateTime;
	}
	public String getDateTimeOriginal() {
		return DateTimeOriginal;
	}
	public void setDateTimeOriginal(String dateTimeOriginal) {
		DateTimeOriginal = dateTimeOriginal;
	}
	public String getMD5Original() {
		return MD5Original;
	}
	public void setMD5Original(String md5Original) {
		MD5Original = md5Original;
	}
	/**
	 * Height accessors come before width, unlike the field order, but this has no effect on
	 * behaviour.
	 */
	public String getImageHeight() {
		return ImageHeight;
	}
	public void setImageHeight(String imageHeight) {
		ImageHeight = imageHeight;
	}
	public String getImageWidth() {
		return ImageWidth;
	}
	public void setImageWidth(String imageWidth) {
		ImageWidth = imageWidth;
	}
	public String getSystem() {
		return System;
	}
	public void setSystem(String system) {
		System = system;
	}
	public String getVersion() {
		return Version;
	}
	public void setVersion(String version) {
		Version = version;
	}
	public String getMake() {
		return Make;
	}
	public void setMake(String make) {
		Make = make;
	}
	public String getModel() {
		return Model;
	}
	public void setModel(String model) {
		Model = model;
	}
	public String getOrientation() {
		return Orientation;
	}
	public void setOrientation(String orientation) {
		Orientation = orientation;
	}
	public String getGPSLatitude() {
		return GPSLatitude;
	}
	/**
	 * Like the other setters, this relies on the parameter gPSLatitude being spelled differently
	 * from the field GPSLatitude.
	 */
	public void setGPSLatitude(String gPSLatitude) {
		GPSLatitude = gPSLatitude;
	}
	public String getGPSLatitudeRef() {
		return GPSLatitudeRef;
	}
	public void setGPSLatitudeRef(String gPSLatitudeRef) {
		GPSLatitudeRef = gPSLatitudeRef;
	}
	public String getGPSLongitude() {
		return GPSLongitude;
	}
	public void setGPSLongitude(String gPSLongitude) {
		GPSLongitude = gPSLongitude;
	}
	public String getGPSLongitudeRef() {
		return GPSLongitudeRef;
	}
	public void setGPSLongitudeRef(String gPSLongitudeRef) {
		GPSLongitudeRef = gPSLongitudeRef;
	}
	public String getStamp() {
		return Stamp;
	}
	public void setStamp(String stamp) {
		Stamp = stamp;
	}
	
	/**
	 * Static and not final, so any reassignment is seen by every caller; it is a separate value
	 * from the per-instance System field.
	 */
	public static String SYSTEM = "android";
}
