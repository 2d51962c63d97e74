/*
 * Groups second-level WorkTags under one titled module with an optional param and a position. The
 * module's own type comes only from the constructor. The declareAsType methods push a type onto
 * every sub-tag, so that WorkTag.getModuleTitle picks the matching text field for each one.
 */
package net.cydaren.iyd.response.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 二级标题组合
 */
public class TwoStageModule implements Serializable {

	public static final int TypeDefault = 0;
	public static final int TypeHot = 1;
	public static final int TypeMarathon = 2;
	public static final int TypeLoc = 3;

	/**
	 * Only set through the constructor; in this class it affects hasSubTags alone.
	 */
	private int moduleType = TypeDefault;

	String name;
	String param;
	ArrayList<WorkTag> subList;
	int mPos;

	/**
	 * 将所有二级标题的 type 设为 TypeHot
	 */
	public void declareAsTypeHot() {
		if (subList != null) {
			for (final WorkTag tag : subList) {
				tag.setType(TypeHot);
			}
		}
	}

	/**
	 * Same as declareAsTypeHot but with TypeLoc, so getModuleTitle then returns each tag's
	 * tag_name. A null list is a no-op.
	 */
	public void declareAsTypeLoc() {
		if (subList != null) {
			for (final WorkTag tag : subList) {
				tag.setType(TypeLoc);
			}
		}
	}

	public void declareAsTypeMarathon() {
		if (subList != null) {
			for (final WorkTag tag : subList) {
				tag.setType(TypeMarathon);
			}
		}
	}

	public TwoStageModule() {
	}

	public TwoStageModule(final int moduleType) {
		this.moduleType = moduleType;
	}

	public boolean isContainParam() {
		// TextUtils.isEmpty already treats null as empty, so this is true only for a non-null,
		// non-empty param.
		return param != null && !TextUtils.isEmpty(param);
	}

	public String getParam() {
		return param;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public ArrayList<WorkTag> getSubTags() {
		return subList;
	}

	public void setSubTags(ArrayList<WorkTag> subList) {
		this.subList = subList;
	}

	public boolean hasSubTags() {
		// A TypeHot module reports sub-tags even when the list is null or empty. For example, new
		// TwoStageModule(TypeHot) gives true, while the default module with an empty list gives
		// false.
		return moduleType == TypeHot || !(subList == null || subList.size() == 0);
	}

	/**
	 * getTitle and setTitle are aliases for name.
	 */
	public String getTitle() {
		return name;
	}

	public void setTitle(String title) {
		this.name = title;
	}

	public int getPos() {
		return mPos;
	}

	public void setPos(final int pos) {
		this.mPos = pos;
	}
}
