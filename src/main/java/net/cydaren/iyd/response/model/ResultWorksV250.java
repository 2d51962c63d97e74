/*
 * Flattens date-grouped works (WorksV250) into one list of ActivityWorksV250. Each group stamps
 * its date text and first-item flag on its items while the list is built.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 按日期分组的作品列表，getActivityWorksV250s 将其展开为一个列表
 */
public class ResultWorksV250 implements Serializable{
	private List<WorksV250> works;

	private List<ActivityWorksV250> mActivityWorksV250s;

	/**
	 * Builds a new list on every call and stores it in mActivityWorksV250s. A null works gives an
	 * immutable empty list.
	 */
	public List<ActivityWorksV250> getActivityWorksV250s() {
		if (works == null) {
			return Collections.emptyList();
		} else {
			mActivityWorksV250s = new ArrayList<>();
			for (WorksV250 worksV250 : works) {
				// Each group's getActivityWorks must return a non-null list here, since addAll
				// throws NullPointerException on null.
				mActivityWorksV250s.addAll(worksV250.getActivityWorks());
			}
			return mActivityWorksV250s;
		}
	}

	public List<WorksV250> getWorks() {
		return works;
	}

	public void setWorks(List<WorksV250> works) {
		this.works = works;
	}
}
