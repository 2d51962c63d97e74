/*
 * Holds one day's group of ActivityWorksV250 and stamps each item with that day's formatted date
 * when the list is read.
 */
package net.cydaren.iyd.response.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import net.cydaren.iyd.utils.DateUtil;

public class WorksV250 implements Serializable {
	private long date;
	private String dateStr;

	private List<ActivityWorksV250> activityWorks;

	public String getDateStr() {

		// Formats once and caches the text. After dateStr is non-empty, a later setDate no longer
		// changes it. The format is FORMAT_SHORT_No_year_WITH_CHINESE when DateUtil.isCY(date) is
		// true, otherwise FORMAT_SHORT_WITH_PARENTHESIS.
		if(TextUtils.isEmpty(dateStr)){

			if(DateUtil.isCY(date)){
				dateStr = DateUtil.formatDateLong(date, DateUtil.FORMAT_SHORT_No_year_WITH_CHINESE);
			}else{
				dateStr = DateUtil.formatDateLong(date, DateUtil.FORMAT_SHORT_WITH_PARENTHESIS);
			}
		}

		return dateStr;
	}


	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	// 每个activityWork赋 dateStr
	public List<ActivityWorksV250> getActivityWorks() {

		String dateStr = getDateStr();

		if(activityWorks!=null){
			for (int i = 0; i < activityWorks.size(); i++) {
				ActivityWorksV250 work = activityWorks.get(i);
				work.setDateStr(dateStr);
				// Only the first item is flagged to show the date. The others keep whatever
				// needShowDate value they already had, since nothing here resets it to false.
				if(i==0){
					work.setNeedShowDate(true);
				}
			}
		}

		return activityWorks;
	}

	public void setActivityWorks(List<ActivityWorksV250> activityWorks) {
		this.activityWorks = activityWorks;
	}
}
