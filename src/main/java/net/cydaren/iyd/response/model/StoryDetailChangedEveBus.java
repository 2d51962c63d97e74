/*
 * Wraps a single public boolean flag given at construction; the field stays writable afterwards.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class StoryDetailChangedEveBus implements Serializable {

	public boolean detailChange;

	public StoryDetailChangedEveBus(boolean detailChange) {
		this.detailChange = detailChange;
	}
}
