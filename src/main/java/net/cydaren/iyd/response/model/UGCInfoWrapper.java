/*
 * Wraps a list of UGCInfo as one Serializable object. The getter returns the very list reference
 * given to the constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Companion of {@link UGCInfo}
 */
public class UGCInfoWrapper implements Serializable{
	private List<UGCInfo> mUGCInfos;

	public UGCInfoWrapper(List<UGCInfo> ugcInfos) {
		this.mUGCInfos = ugcInfos;
	}

	public List<UGCInfo> getUGCInfos() {
		return mUGCInfos;
	}

}
